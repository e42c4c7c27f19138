/*
 * Shows used-car listings in a RecyclerView, optionally framed by a company header row and a
 * footer row. A nonzero constructor type turns the header on, and setStatus(TYPE_DEFAULT) turns
 * the footer on. getItemCount and getItemViewType use these two flags to map adapter positions to
 * header, footer or data. onCreateViewHolder2 inflates one layout per view type, and
 * onBindViewHolder2 shifts positions back to data indexes before filling a row. The setters do not
 * refresh the list, so callers must notify the adapter after changing them.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.SecondCarBean;
import com.lantelin.cheguo.ui.SecondCarInfoActivity;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class SecondCarListAdapter extends SwipeRefreshAdapter<SecondCarBean> {


    private String companyName;
    private String total;
    public static final int TYPE_DEFAULT = -10;
    /**
     * Footer switch: the footer row exists only while this equals TYPE_DEFAULT; it starts at 0, so
     * there is no footer until setStatus passes that value.
     */
    private int status;
    /**
     * Nonzero adds the header row at position 0 and is appended to the analytics event name on
     * item clicks; the one-argument constructor leaves it at 0.
     */
    private int type;

    public SecondCarListAdapter(Context context) {
        super(context);
    }

    public SecondCarListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setCompanyValue(String companyName, String total) {
        this.companyName = companyName;
        this.total = total;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemCount() {
        // Data rows plus one footer and one header row; for example, type 1 with the footer on and
        // 3 beans gives 5 rows: header at 0, beans at 1 to 3, footer at 4.
        return super.getItemCount() + (status == TYPE_DEFAULT ? 1 : 0) + (type == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as the footer type, which is kept only for the last position while the footer is
        // on; Integer.MIN_VALUE marks the header, and every other position takes the base
        // adapter's type.
        int viewType = TYPE_DEFAULT;
        if (type != 0 && position == 0)
            viewType = Integer.MIN_VALUE;
        else if (status != TYPE_DEFAULT || position < getItemCount() - 1)
            viewType = super.getItemViewType(position);
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == Integer.MIN_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.second_car_company_top, parent, false);
            holder = new TopViewHolder(view);
        } else if (viewType == TYPE_DEFAULT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.second_car_company_bottom, parent, false);
            holder = new BottomViewHolder(view);
        } else
            holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.second_car_item, parent, false));
        return holder;
    }

    /**
     * 顶部提示的ViewHolder
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.content_icon)
        TextView contentIcon;
        @Bind(R.id.content_text)
        TextView contentText;
        @Bind(R.id.content_right)
        TextView contentRight;

        TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 底部提示的ViewHolder
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.clear_tv)
        TextView clearTv;

        BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 实例ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        RoundedImageView image;
        @Bind(R.id.car_name)
        TextView carName;
        @Bind(R.id.car_time)
        TextView carTime;
        @Bind(R.id.car_mileage)
        TextView carMileage;
        @Bind(R.id.car_price_now)
        TextView carPriceNow;
        @Bind(R.id.car_price_old)
        TextView carPriceOld;
        @Bind(R.id.image_top)
        ImageView imageTop;
        @Bind(R.id.status_icon)
        LinearLayout statusIcon;
        @Bind(R.id.image_top2)
        ImageView imageTop2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder hol = (TopViewHolder) holder;
            // The header shows the total followed by the vehicle measure word, and the company
            // name.
            hol.contentRight.setText(total + "辆");
            hol.contentText.setText(companyName);
        } else if (holder instanceof BottomViewHolder) {
            return;
        } else {
            // Undo the header offset: with the header on, adapter position 1 is bean 0.
            position = type == 0 ? position : (position - 1);
            // Skips binding when the footer is on and the shifted index lies past the data, so
            // getItem is not called for a missing bean.
            if (status == TYPE_DEFAULT && position >= getData().size())
                return;
            ViewHolder hol = (ViewHolder) holder;
            final SecondCarBean bean = getItem(position);

            ImageHelper.load(context, bean.getImageurl(), hol.image);
            hol.carName.setText(bean.getCartype());
            hol.carMileage.setText(Html.fromHtml(context.getString(R.string.secondcar_oncard, bean.getDistance(), context.getString(R.string.secondcar_mileage_text))));
            hol.carTime.setText(Html.fromHtml(context.getString(R.string.secondcar_oncard, bean.getOntime(), context.getString(R.string.secondcar_oncard_text))));
            hol.carPriceNow.setText(context.getString(R.string.secondcar_price, bean.getCarprice()));
            hol.carPriceOld.setText(context.getString(R.string.secondcar_price, bean.getNewcarprice()));
            // setFlags replaces all paint flags with strike-through and anti-aliasing, so the
            // original price is drawn crossed out.
            hol.carPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Sale status 2 shows the status badge; any other value removes it from the layout.
            if (bean.getSalestatus() == 2)
                hol.statusIcon.setVisibility(View.VISIBLE);
            else
                hol.statusIcon.setVisibility(View.GONE);

            // Value "2" shows both badges. Any other value, such as "1", hides them but keeps
            // their space, as a new row has them.
            if (!StringUtils.isSame(bean.getAuthsource(), "2")) {
                hol.imageTop.setVisibility(View.INVISIBLE);
                hol.imageTop2.setVisibility(View.INVISIBLE);
            } else {

                hol.imageTop.setVisibility(View.VISIBLE);
                hol.imageTop2.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind, so a recycled row opens the bean it currently
            // shows rather than an earlier one.
            hol.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name carries the type, so type 1 logs secondcar_iteminfo1; the
                    // details screen gets the id as a string plus brand, auth source and sale
                    // status.
                    MobclickAgent.onEvent(context, "secondcar_iteminfo" + type);
                    SecondCarInfoActivity.startActivity(context, "" + bean.getId(), bean.getCarbrand(), bean.getAuthsource(), bean.getSalestatus());
                }
            });
        }
    }


}
