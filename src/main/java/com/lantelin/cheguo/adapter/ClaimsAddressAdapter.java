package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.ClaimsAddressBean;
import com.lantelin.cheguo.view.RecyclerViewDragHolder;
import com.lantelin.common.adapter.SwipeRefreshAdapter;

/**
 * Address list whose rows have a background menu view under a draggable top view.
 */
public class ClaimsAddressAdapter extends SwipeRefreshAdapter<ClaimsAddressBean> {


    private ClaimsAddressItemClickListener itemClickListener;

    public ClaimsAddressAdapter(Context context, ClaimsAddressItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View mybg;
        // Inflated with no parent, so the XML root's layout params are dropped and explicit ones
        // are set right after. The menu wraps its width and fills the row height. The top view
        // fills the row.
        mybg = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_claims_address_bg_menu, null);
        mybg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_claims_address_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The RecyclerView gets the drag holder's own holder. onBindViewHolder2 recovers this
        // ViewHolder through RecyclerViewDragHolder.getHolder.
        return new ClaimsAddressAdapter.ViewHolder(context, mybg, view, 2).getDragViewHolder();
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final ClaimsAddressAdapter.ViewHolder viewHolder = (ClaimsAddressAdapter.ViewHolder) RecyclerViewDragHolder
                .getHolder(holder);
        final ClaimsAddressBean bean = getItem(position);
        // isdefault 1 uses text_input colors and 0 uses primary_dark_color. Any other value keeps
        // the colors from the row's previous binding.
        switch (bean.getIsdefault()) {
            case 0:
                viewHolder.addressName.setTextColor(context.getResources().getColor(R.color.primary_dark_color));
                viewHolder.addressPhone.setTextColor(context.getResources().getColor(R.color.primary_dark_color));
                viewHolder.addressInfo.setTextColor(context.getResources().getColor(R.color.primary_dark_color));
                break;
            case 1:
                viewHolder.addressName.setTextColor(context.getResources().getColor(R.color.text_input));
                viewHolder.addressPhone.setTextColor(context.getResources().getColor(R.color.text_input));
                viewHolder.addressInfo.setTextColor(context.getResources().getColor(R.color.text_input));
                break;
        }
        viewHolder.addressName.setText(bean.getRecipients());
        viewHolder.addressPhone.setText(bean.getPhone());
        // Area and detail address are joined with no separator, and a null part prints as "null".
        viewHolder.addressInfo.setText(bean.getAreaname() + bean.getDetailaddr());
        // Each bind replaces all three click listeners, so a recycled row acts on its current
        // bean. With a null listener the taps do nothing.
        viewHolder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemEditClick(bean);
                }
            }
        });
        viewHolder.addressRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(bean);
                }
            }
        });
        // The label names the action. A default address (1) offers 取消默认, and any other value
        // offers 设置默认.
        if (bean.getIsdefault() == 1) {
            viewHolder.isDefault.setText("取消默认");
        } else {
            viewHolder.isDefault.setText("设置默认");
        }
        viewHolder.isDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.itemDefaultClick(bean);
                }
            }
        });

    }

    /**
     * Callbacks for tapping the row body, the default toggle and the edit icon.
     */
    public interface ClaimsAddressItemClickListener {
        void itemClick(ClaimsAddressBean bean);

        void itemDefaultClick(ClaimsAddressBean bean);

        void itemEditClick(ClaimsAddressBean bean);
    }

    class ViewHolder extends RecyclerViewDragHolder {
        @Bind(R.id.address_name)
        TextView addressName;
        @Bind(R.id.address_phone)
        TextView addressPhone;
        @Bind(R.id.address_icon)
        ImageView addressIcon;
        @Bind(R.id.address_info)
        TextView addressInfo;
        @Bind(R.id.address_root)
        LinearLayout addressRoot;
        @Bind(R.id.is_default)
        TextView isDefault;

        public ViewHolder(Context context, View bgView, View topView) {
            super(context, bgView, topView);

        }

        public ViewHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);

        }

        @Override
        public void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
