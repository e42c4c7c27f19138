/*
 * Builds a titleless notice dialog on a transparent window and fills its text from the fragment
 * arguments. Both buttons share one click handler, which dismisses the dialog after any click.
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
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.app.BaseDialogFragment;
import com.lantelin.common.utils.StringUtils;

/**
 * 首页公告弹窗。Shows the notice MainActivity passes as arguments "title", "content" and "url";
 * the detail button opens the url and is hidden when there is none.
 */
public class HomeNoticeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so the window
        // setup comes before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.home_notice_dialog_fragment, container);
        ((TextView) view.findViewById(R.id.notice_title_tv)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.notice_content_tv)).setText(getArguments().getString("content"));
        View detail = view.findViewById(R.id.notice_detail_tv);
        // An empty url hides the detail button, so a detail click normally comes with a url to
        // open.
        detail.setVisibility(StringUtils.isEmpty(getArguments().getString("url")) ? View.GONE : View.VISIBLE);
        detail.setOnClickListener(this);
        view.findViewById(R.id.notice_close_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_detail_tv) {
            // The detail button opens the url in the web page screen, titled with the notice
            // title, and then falls through to the dismiss that both buttons share.
            WebViewActivity.startActivity(getActivity(), getArguments().getString("title"), "", getArguments().getString("url"));
        }
        dismiss();
    }
}
