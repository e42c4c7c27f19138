/*
 * Shows a notice dialog with no title on a transparent window; its only action, the btn_tv button,
 * dismisses it.
 */
package com.lantelin.cheguo.ui.fragment.notice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.common.app.BaseDialogFragment;

public class MainNewAppNoticeFragment extends BaseDialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so these calls
        // come before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.main_new_app_notice_fragment, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_tv)
    public void btnClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView.
        ButterKnife.unbind(this);
    }
}
