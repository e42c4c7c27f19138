/*
 * Shows adviser entries in a RecyclerView built on SwipeRefreshAdapter, with a single row type.
 * Binding fills the type name, the formatted user name and the star rating from each DataEntity.
 * It then shows the remote head picture, or a drawable chosen by type name, and wires the phone
 * icon to a confirmation dialog. Confirming dials the entry's number through UIHelper.callPhone.
 */
package com.lantelin.cheguo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.MineAdviserBean;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.common.adapter.SwipeRefreshAdapter;
import com.lantelin.common.helper.ImageHelper;
import com.lantelin.common.utils.StringUtils;
import com.lantelin.common.widget.NetworkImageView;

public class MineAdviserAdapter extends SwipeRefreshAdapter<MineAdviserBean.DataEntity> {

    public MineAdviserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_adviser_item, parent, false));
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // final so the phone listener below can still read this entry after binding returns.
        final MineAdviserBean.DataEntity dataEntity = getItem(position);

        viewHolder.adviserTypeName.setText(dataEntity.getTypename());
        viewHolder.adviserUserName.setText(context.getString(R.string.mine_adviser_name, dataEntity.getName()));
        // The star value arrives as text and StringUtils.parseFloat turns it into the rating.
        viewHolder.adviserStar.setRating(StringUtils.parseFloat(dataEntity.getStar()));


        // Default avatar kept when the type name matches none of the three known names; the first
        // matching name wins.
        int headResId = R.drawable.mainmenu_body_people_none_n;
        if (StringUtils.isSame(dataEntity.getTypename(), context.getString(R.string.mine_adviser_name1))) {
            headResId = R.drawable.mainmenu_body_people1_n;
        } else if (StringUtils.isSame(dataEntity.getTypename(), context.getString(R.string.mine_adviser_name2))) {
            headResId = R.drawable.mainmenu_body_people2_n;
        } else if (StringUtils.isSame(dataEntity.getTypename(), context.getString(R.string.mine_adviser_name3))) {
            headResId = R.drawable.mainmenu_body_people3_n;
        }

        // An empty headpic keeps the drawable chosen above; otherwise ImageHelper loads the
        // picture into the NetworkImageView.
        if (StringUtils.isEmpty(dataEntity.getHeadpic())) {
            viewHolder.adviserHead.setImageResource(headResId);
        } else {
            ImageHelper.load(context, dataEntity.getHeadpic(), viewHolder.adviserHead);
        }


        // A new listener replaces the old one on every bind, so a recycled row dials the number of
        // the entry it now shows.
        viewHolder.adviserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCall(dataEntity.getPhone());
            }
        });
    }

    /**
     * Shows the number as the message; only the positive button places the call, after dismissing
     * the dialog, while the negative one just closes it.
     */
    private void dialogCall(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(phone)
                .setTitle(R.string.mine_adviser_phone_call)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        UIHelper.callPhone(context, phone);
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor and must keep the types of the
     * views in mine_adviser_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.adviser_head)
        NetworkImageView adviserHead;
        @Bind(R.id.adviser_type_name)
        TextView adviserTypeName;
        @Bind(R.id.adviser_user_name)
        TextView adviserUserName;
        @Bind(R.id.adviser_star)
        RatingBar adviserStar;
        @Bind(R.id.adviser_phone)
        ImageView adviserPhone;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
