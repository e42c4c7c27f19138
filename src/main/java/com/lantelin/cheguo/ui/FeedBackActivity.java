/*
 * Collects free-text feedback, caps it at 240 characters, rejects surrogate-pair characters such
 * as emoji, keeps a live remaining-count label, and posts the text to the server. onCreate
 * inflates the layout and binds the views, then initView sets up the toolbar, the counter watcher
 * and the input filters. submitClick refuses empty text and attaches the logged-in user's id, or 0
 * for a guest. It sends the request through an HttpClient created on first use; on success it
 * toasts the server's message and closes the screen.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.FeedApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.CenterTitleToolbar;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.toolbar) CenterTitleToolbar toolbar;
    @Bind(R.id.feed_text) EditText feedText;
    @Bind(R.id.text_size) TextView textSize;
    /**
     * Starts equal to MAX_LENGTH, so the label shows the full allowance before any typing; it is
     * recomputed from the box length on every change.
     */
    private int Rest_Length = 240;// 剩余字数，用于提示
    private int MAX_LENGTH = 240;// 最大字数
    private HttpClient httpClient;
    /**
     * If any char in the inserted chunk is a UTF-16 surrogate, the whole chunk is replaced with an
     * empty string; returning null accepts the input unchanged. Pasting "ab" followed by an emoji
     * therefore inserts nothing, not just "ab".
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle(R.string.feed_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        // Shows the starting count before any edit; the string resource takes the count as a
        // format argument and is parsed as HTML.
        textSize.setText(Html.fromHtml(getString(R.string.feed_back_text_size, Rest_Length)));
        feedText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining = 240 minus the current length, so 10 typed characters give 230; the
                // LengthFilter set below keeps the length at or under 240, so the value does not
                // drop below 0.
                if (Rest_Length >= 0) {
                    Rest_Length = MAX_LENGTH - feedText.getText().length();
                }
                textSize.setText(Html.fromHtml(getString(R.string.feed_back_text_size, Rest_Length)));
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        // 表情过滤
        feedText.setFilters(new InputFilter[] { EMOJI_FILTER, new InputFilter.LengthFilter(MAX_LENGTH) });
    }

    @OnClick(R.id.feed_submit) public void submitClick() {
        if (StringUtils.isEmpty(feedText.getText().toString())) {
            UIHelper.ToastMessage(this, R.string.feed_notice);
        } else {
            // 0 is sent as the user id when nobody is logged in.
            int userId = 0;
            if (AppConfig.getAppConfig(this).isLogin()) {
                UserBean userBean = AppConfig.getAppConfig(this).getUserInfo();
                userId = userBean.getUserid();
            }
            FeedApi api = new FeedApi();
            api.setSuggestion(feedText.getText().toString());
            api.setUserid(userId);
            // Created once and reused on later submissions.
            if (httpClient == null) {
                httpClient = HttpClient.newInstance(this);
            }
            // Only the success path finishes the activity; errors go to the client's own error
            // listener, and the loading text is shown while the request runs.
            httpClient.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override public void onResponse(BaseBean baseBean) {
                    UIHelper.ToastMessage(FeedBackActivity.this, baseBean.getMessage());
                    finish();
                }
            }, httpClient.getErrorListener(), getString(R.string.to_loading));
        }
    }
}
