/*
 * Shows gallery entries, each with a title, an optional icon, a "new" badge and a click count, and
 * routes taps to the right screen. A tap records an analytics event. If the entry needs login and
 * the user is logged out, changeLoginClick opens the login screen with a LoginType matching the
 * entry's action. Otherwise changeClick opens the target directly. Action 1 first fetches the
 * user's pending repayments over HTTP, and startWaitPay then picks the detail or list screen from
 * the response.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.api.GetWaitRepayApi;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.GalleryListBean;
import com.lantelin.cheguo.bean.WaitRepayListBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.SettleFunActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WaitRepayListActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class GalleryAdapter extends SwipeRefreshAdapter<GalleryListBean.DataEntity> {

    public GalleryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder vh, int position) {
        final ViewHolder viewHolder = (ViewHolder) vh;
        final GalleryListBean.DataEntity bean = getItem(position);
        viewHolder.itemName.setText(bean.getTitle());
        // An order of 999999 hides the icon even when an image address is present.
        if (bean.getImg() != null && bean.getOrder() != 999999) {
            viewHolder.itemIcon.setVisibility(View.VISIBLE);
            ImageHelper.load(context,bean.getImg(), viewHolder.itemIcon);
        } else {
            viewHolder.itemIcon.setVisibility(View.GONE);
        }
        L.d("GalleryAdapter",position+"===="+bean.getNewicon());
        if (!StringUtils.isEmpty(bean.getNewicon())) {
            // The badge image loads from its address, with assignment_bady_new_n passed as both
            // fallback drawables.
            ImageHelper.load(context,bean.getNewicon(), viewHolder.newIcon,R.drawable.assignment_bady_new_n,R.drawable.assignment_bady_new_n);
            viewHolder.newIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newIcon.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getClicknum())) {
            // Counts above 10000 are shown in units of 万 with one decimal. For example, "12345"
            // gives 12345 / 10000 = 1.2345, which is formatted as "1.2万". "10000" itself is not
            // above the limit, so it is shown unchanged.
            if (StringUtils.parseInt(bean.getClicknum()) > 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                viewHolder.itemClicknum.setText(context.getString(R.string.gallery_click_num, df.format(StringUtils.parseDouble(bean.getClicknum()) / 10000) + "万"));
            } else {
                viewHolder.itemClicknum.setText(context.getString(R.string.gallery_click_num, bean.getClicknum()));
            }
        } else {
            // The text is cleared explicitly because a recycled holder may still show an earlier
            // row's count.
            viewHolder.itemClicknum.setText("");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "service-" + bean.getTitle());
                // The login check only applies to entries that require it; all other entries go
                // straight to changeClick.
                if (bean.isNeedlogin()) {
                    if (AppConfig.getAppConfig(context).isLogin()) {
                        changeClick(bean);
                    } else {
                        changeLoginClick(bean);
                    }
                } else {
                    changeClick(bean);
                }
            }
        });
    }

    private void changeClick(GalleryListBean.DataEntity galleryListBean) {
        // Action codes outside 0–3 match no case, so the tap does nothing.
        switch (galleryListBean.getAction()) {
            case 0://webview
                WebViewActivity.startActivity(context, galleryListBean.getTitle(), "", galleryListBean.getUrl());
                break;
            case 1://待还金额
                mineRepay();
                break;
            case 2://赔偿流程
                // The claims process page uses its title and address from string resources, not
                // from the entry.
                WebViewActivity.startActivity(context, context.getString(R.string.claims_text), "", context.getString(R.string.claims_intro_url), 1);
                break;
            case 3://结算发票
                // The settlement address gets the logged-in account appended as its phone query
                // parameter.
                SettleFunActivity.startActivity(context, galleryListBean.getUrl() + "?phone=" + AppConfig.getAppConfig(context).getAccount());
                break;
        }
    }

    private void changeLoginClick(GalleryListBean.DataEntity galleryListBean) {
        // Mirrors changeClick's action codes. Each code opens LoginActivity with the matching
        // LoginType, plus the title and address where that type uses them. Action 1 passes
        // neither.
        switch (galleryListBean.getAction()) {
            case 0://webview
                LoginActivity.startActivity(context, UIHelper.LoginType.WEBVIEW, galleryListBean.getTitle(), "", galleryListBean.getUrl());
                break;
            case 1://待还金额
                LoginActivity.startActivity(context, UIHelper.LoginType.WAITREPAY);
                break;
            case 2://赔偿流程
                LoginActivity.startActivity(context, UIHelper.LoginType.CLAIMSSERVICES, galleryListBean.getTitle(), "", galleryListBean.getUrl());
                break;
            case 3://结算发票
                LoginActivity.startActivity(context, UIHelper.LoginType.SETTLEMENT, galleryListBean.getTitle(), "", galleryListBean.getUrl());
                break;
        }
    }

    /**
     * Requests the pending repayments for the stored account. loadingRequest is given a loading
     * message, and failures go to the client's own error listener. Only a successful response
     * reaches startWaitPay.
     */
    public void mineRepay() {
        String phone = AppConfig.getAppConfig(context).getAccount();
        final HttpClient httpClient = HttpClient.newInstance(context);
        GetWaitRepayApi request = new GetWaitRepayApi();
        request.setPhone(phone);
        httpClient.loadingRequest(request, new BeanRequest.SuccessListener<WaitRepayListBean>() {
            @Override
            public void onResponse(WaitRepayListBean response) {
                startWaitPay(response);

            }
        }, httpClient.getErrorListener(), context.getString(R.string.loading));
    }

    private void startWaitPay(WaitRepayListBean waitRepayListBean) {
        // Exactly one repayment opens its detail screen directly. Zero or several open the list
        // screen with the whole response.
        if (waitRepayListBean.getData().size() == 1) {
            WaitRepayDetailActivity.startActivity(context, waitRepayListBean.getData().get(0), 0);
        } else {
            WaitRepayListActivity.startActivity(context, waitRepayListBean);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_icon)
        ImageView itemIcon;
        @Bind(R.id.new_icon)
        ImageView newIcon;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_clicknum)
        TextView itemClicknum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
