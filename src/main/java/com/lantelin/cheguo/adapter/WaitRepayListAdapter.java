/*
 * Lists bills still waiting to be repaid, one row per WaitRepayBean, with the bank name, card
 * tail, user name and bank logo. The base SwipeRefreshAdapter calls onCreateViewHolder2 to inflate
 * a row and onBindViewHolder2 to fill it from getItem. Tapping a row opens WaitRepayDetailActivity
 * with that row's bean.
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
import com.lantelin.cheguo.bean.WaitRepayBean;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;

/**
 * 待还列表数据
 */
public class WaitRepayListAdapter extends SwipeRefreshAdapter<WaitRepayBean> {

    public WaitRepayListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wait_repay_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        WaitRepayBean entry = getItem(position);

        viewHolder.waitrepayBankName.setText(entry.getBankName());
        // Shows only the last four characters of the card number, so a number ending in 1234 shows
        // 1234. When StringUtils.isEmpty reports the number as empty, an empty string is passed
        // instead.
        viewHolder.waitrepayBankNum.setText(context.getString(R.string.wait_repay_bank_tail,
                StringUtils.isEmpty(entry.getBankNo())?"":entry.getBankNo().substring(entry.getBankNo().length()-4,entry.getBankNo().length())));
        viewHolder.waitrepayBankUser.setText(entry.getUserName());
        ImageHelper.load(context, entry.getBankLogo(), viewHolder.waitrepayBankIcon);
        // The bean is stored on the row view and read back in onClick. The click therefore acts on
        // whichever entry was bound last to this recycled row.
        viewHolder.itemView.setTag(R.id.tag_first, entry);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaitRepayBean entry = (WaitRepayBean) v.getTag(R.id.tag_first);

                // 跳转
                WaitRepayDetailActivity.startActivity(context,entry, 0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.waitrepay_bank_icon)
        ImageView waitrepayBankIcon;
        @Bind(R.id.waitrepay_bank_name)
        TextView waitrepayBankName;
        @Bind(R.id.waitrepay_bank_num)
        TextView waitrepayBankNum;
        @Bind(R.id.waitrepay_bank_user)
        TextView waitrepayBankUser;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
