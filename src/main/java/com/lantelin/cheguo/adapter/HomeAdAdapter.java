/*
 * Feeds the home banner pager from a list of ads. Each page is an ImageView loaded from the ad's
 * banner address. A tap logs an analytics event and routes by the ad's action code: 1 to coupons,
 * 2 to claims, 3 to car matching. Any other code opens the ad's address in a web view, with a
 * login step when the ad requires it and the user is logged out.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AdBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.ui.ClaimsServicesActivity;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.RegUserActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 广告栏适配器
 *
 */
public class HomeAdAdapter extends PagerAdapter {
    /**
     * Null until setAdBeanList is called. getCount reports 0 in that case, so the pager asks for
     * no pages.
     */
    private List<AdBean> adBeanList;
    private final Context context;

    public HomeAdAdapter(Context context) {
        this.context = context;
    }

    public void setAdBeanList(List<AdBean> adBeanList) {
        this.adBeanList = adBeanList;
        // Tells the pager the page count may have changed so it rebuilds its pages.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return adBeanList == null?0:adBeanList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The layout is inflated without attaching and then added at index 0. The cast requires
        // home_ad_item's root to be an ImageView.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_ad_item, container, false);
        final ImageView imageView = (ImageView) view;
        AdBean adBean = adBeanList.get(position);
        ImageHelper.load(context,adBean.getBanneraddr(), imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is captured. The ad is read from the list at tap time, so a
                // list set later is the one consulted.
                onAdClick(position);
            }
        });
        container.addView(view, 0);
        return view;
    }

    private void onAdClick(int position) {
        final AdBean bean = adBeanList.get(position);
        if (bean != null)
            bannerClick(bean);
    }

    private void bannerClick(AdBean bean) {
        // The action string is parsed to an int, and any value other than 1, 2 or 3 falls to the
        // default branch.
        switch (StringUtils.parseInt(bean.getAction())) {
            case 1://使用优惠券
                MobclickAgent.onEvent(context,"home_banner1");
                // Logged-out users are sent to registration here, while the claims branch sends
                // them to login.
                if (isLogin())
                    UserCouponActivity.startActivity(context);
                else
                    RegUserActivity.startActivity(context);
                break;
            case 2://我要申请
                MobclickAgent.onEvent(context,"home_banner2");
                if (isLogin())
                    ClaimsServicesActivity.startActivity(context);
                else
                    LoginActivity.startActivity(context, UIHelper.LoginType.CLAIMSSERVICES);
                break;
            case 3://车型匹配
                MobclickAgent.onEvent(context,"home_banner3");
                CarSelectActivity.startActivity(context);
                break;
            default:
                // An ad with an empty address does nothing in the default branch, though the tap
                // was still received.
                if (!StringUtils.isEmpty(bean.getUrl())) {
                    if (bean.isNeedlogin()) {
                        if (isLogin()) {
                            // The event carries the ad's address under "banner_url". Logged-out
                            // taps on ads that need login go to login without an event.
                            HashMap<String,String> map =new HashMap<>();
                            map.put("banner_url",bean.getUrl());
                            MobclickAgent.onEvent(context,"home_banner4",map);
                            WebViewActivity.startActivity(context, bean.getTitle(), bean.getBanneraddr(), bean.getUrl());
                        } else {
                            LoginActivity.startActivity(context, UIHelper.LoginType.WEBVIEW, bean.getTitle(), bean.getBanneraddr(), bean.getUrl());
                        }
                    } else {
                        HashMap<String,String> map =new HashMap<>();
                        map.put("banner_url",bean.getUrl());
                        MobclickAgent.onEvent(context,"home_banner_btn",map);
                        WebViewActivity.startActivity(context, bean.getTitle(), bean.getBanneraddr(), bean.getUrl());
                    }
                }
                break;
        }
    }

    private boolean isLogin() {
        return AppConfig.getAppConfig(context).isLogin();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removes the same view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

}
