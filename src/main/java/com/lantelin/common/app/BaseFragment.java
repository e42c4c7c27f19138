package com.lantelin.common.app;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lantelin.common.R;

/**
 * Base of the app's fragments. Subclasses register EventBus and bind their views themselves.
 */
public class BaseFragment extends Fragment {

	/**
	 * Back arrow on the toolbar: goes back to the previous fragment, or closes the screen when
	 * there is none.
	 */
	protected void setUpButton(Toolbar toolbar) {
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!getFragmentManager().popBackStackImmediate()) {
					getActivity().finish();
				}
			}
		});
	}

	/**
	 * Replaces this fragment in its container with f; back returns here.
	 */
	protected void startFragment(Fragment f) {
		getFragmentManager().beginTransaction().replace(getId(), f).addToBackStack(null).commit();
	}
}
