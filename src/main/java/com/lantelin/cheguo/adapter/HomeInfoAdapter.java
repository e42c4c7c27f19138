/*
 * Feeds a RecyclerView whose rows are an optional ad pager at position 0, then an optional notice
 * row, then the rows counted by the parent SwipeRefreshAdapter shown as car info rows.
 * setAdBeanList and setNotice change which leading rows exist and refresh the whole list, while
 * setAdTitle only stores the number text for info rows and refreshes nothing. getItemCount,
 * getItemViewType and onBindViewHolder2 must all apply the same offsets from hasHeader and
 * hasNotice. Closing the notice stores a flag in AppConfig, clears the notice and removes its row.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.AdBean;
import com.lantelin.cheguo.bean.HomeBean;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.view.CirclePageIndicator;
import com.lantelin.cheguo.view.CustomerMarqueeTextView;
import com.lantelin.cheguo.view.CustomerTextView;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class HomeInfoAdapter extends SwipeRefreshAdapter<HomeBean> implements View.OnClickListener {
    private final HomeAdAdapter adAdapter;
    private String adTitle;
    private String notice;

    /**
     * View type for the notice row; the ad row uses Integer.MIN_VALUE, so neither may collide with
     * a type the parent returns, or onCreateViewHolder2 would build the wrong holder.
     */
    public static final int TYPE_NOTICE = -9999;

    public HomeInfoAdapter(Context context) {
        super(context);

        adAdapter = new HomeAdAdapter(context);
    }

    public void setAdBeanList(List<AdBean> adBeanList) {
        adAdapter.setAdBeanList(adBeanList);
        this.notifyDataSetChanged();
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setNotice(String notice) {
        this.notice = notice;
        this.notifyDataSetChanged();
    }

    /**
     * The ad row appears only when the ad adapter has pages and getCount() is above zero, so an
     * empty list shows no ad pager even if ads are loaded.
     */
    public boolean hasHeader() {
        return adAdapter.getCount() > 0 && getCount() > 0;
    }

    public boolean hasNotice() {
        return !StringUtils.isEmpty(notice);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header and one for the notice to the parent's count; for example 5
        // parent rows with both present gives 7.
        return super.getItemCount() + (hasHeader() ? 1 : 0) + (!hasNotice() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the ad row when there is a header; the notice sits at 0 without a header
        // or at 1 with one, and every other position uses the parent's type. With both present,
        // position 1 gives TYPE_NOTICE and position 2 goes to super.
        return position == 0 && hasHeader() ? Integer.MIN_VALUE
                : ((position == 0 && !hasHeader()) || (position == 1 && hasHeader())) && hasNotice() ? TYPE_NOTICE
                : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Any type other than the two markers becomes an info row inflated from home_carinfo.
        return viewType == Integer.MIN_VALUE ? new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_ad, parent, false))
                : viewType == TYPE_NOTICE ? new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_info_notice, parent, false))
                : new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_carinfo, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            onBindAdViewHolder(holder, position);
        } else if (holder instanceof NoticeViewHolder) {
            ((NoticeViewHolder) holder).noticeTv.setText(notice);
            ((NoticeViewHolder) holder).closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "home_close_notice");

                    // Saves home_notice_inview as true; clearing notice then makes hasNotice
                    // false, so counts and offsets drop by one before the removal is announced.
                    AppConfig.getAppConfig(context).setProperties("home_notice_inview", "true");
                    notice = null;
                    // position is the value captured when this row was bound, 1 with a header and
                    // 0 without.
                    notifyItemRemoved(position);
                }
            });
        } else {
            // Subtracts the header and notice rows to get the parent's item index; with both
            // present, position 3 becomes index 1.
            onBindInfoViewHolder(holder, position - (hasHeader() ? 1 : 0) - (!hasNotice() ? 0 : 1));
        }
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder) holder;

        // Each bind gives the pager the shared ad adapter before linking the indicator to that
        // pager and starting auto scroll.
        viewHolder.viewPager.setAdapter(adAdapter);
        viewHolder.indicator.setViewPager(viewHolder.viewPager);
        viewHolder.indicator.setAutoScroll(true);
    }

    private void onBindInfoViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder viewHolder = (InfoViewHolder) holder;
        viewHolder.carLoansBtn.setOnClickListener(this);

        // "##,###" groups thousands and keeps no decimals, so an adTitle of "12345.6" shows as
        // 12,346.
        DecimalFormat df = new DecimalFormat("##,###");
        viewHolder.carLoansNum.setText(df.format(StringUtils.parseFloat(adTitle)));
    }


    @Override
    public void onClick(View v) {
        // Only the car loans button is handled: it logs an analytics event, then opens
        // CarSelectActivity.
        switch (v.getId()) {
            case R.id.car_loans_btn:
                MobclickAgent.onEvent(context, "home_favourite_car_btn");
                CarSelectActivity.startActivity(context);
                break;
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so their types must match the
     * views in the inflated layout.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_tv)
        CustomerMarqueeTextView noticeTv;
        @Bind(R.id.close_tv)
        TextView closeTv;

        NoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.car_loans_num)
        CustomerTextView carLoansNum;
        @Bind(R.id.car_loans_btn)
        TextView carLoansBtn;

        InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewPager)
        ViewPager viewPager;
        @Bind(R.id.indicator)
        CirclePageIndicator indicator;

        AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
