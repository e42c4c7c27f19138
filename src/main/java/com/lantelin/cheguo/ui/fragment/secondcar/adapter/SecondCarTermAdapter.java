/*
 * Shows the active search terms as a list of rows, each taken from a map whose "key" names the
 * term type and whose "value" gives its content. The row label comes from the value: sort codes
 * get a fixed label, keywords are shortened, and other types show the value as it is. Tapping a
 * row makes it the single selected row and reveals its clear icon. Tapping that icon posts events
 * on the default EventBus, read by other code, to drop that term. setData must supply the list
 * before rows appear, because the count stays zero while the list is null.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.adapter;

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
import com.lantelin.cheguo.ui.fragment.secondcar.events.ClearEvent;
import com.lantelin.cheguo.ui.fragment.secondcar.events.TermEvent;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class SecondCarTermAdapter extends RecyclerView.Adapter{
    protected final Context context;
    /**
     * Stays null until setData is called; onBindViewHolder reads it without a check, which relies
     * on getItemCount returning zero before then.
     */
    private List<Map<String, String>> list;
    /**
     * Adapter position of the one selected row, or -1 when no row is selected; only that row shows
     * its clear icon.
     */
    private  int selectItem=-1;

    public SecondCarTermAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.second_car_term_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        Map<String,String> map=list.get(position);
        // For sort terms the value is a code that picks a fixed label; a code not listed leaves
        // the text unchanged.
        if (StringUtils.isSame(map.get("key"),"SequeEvent")){
             switch (map.get("value")){
                 case "regdesc":
                     vh.termItemTv.setText("上牌时间降序");
                     break;
                 case "regasc":
                     vh.termItemTv.setText("上牌时间升序");
                     break;
                 case "prcdesc":
                     vh.termItemTv.setText("价格降序");
                     break;
                 case "prcasc":
                     vh.termItemTv.setText("价格升序");
                     break;
                 case "kmdesc":
                     vh.termItemTv.setText("里程降序");
                     break;
                 case "kmasc":
                     vh.termItemTv.setText("里程升序");
                     break;
                 default:
                     break;
             }
        } else if (StringUtils.isSame(map.get("key"),"KeyWordEvent")){
            // Keyword text is passed through StringUtils.substrGB with a limit of 10 before it is
            // shown.
            vh.termItemTv.setText(StringUtils.substrGB(map.get("value"),10));
        } else {
            vh.termItemTv.setText(map.get("value"));
        }
        // The tag stores the term type, so the shared click handler can tell which term to clear
        // from the clicked view alone.
        vh.clearTv.setTag(map.get("key"));
        vh.clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.d("SecondCarTermAdapter", "SecondCarTermAdapter==" + v.getTag().toString());
                // Each listed type posts an empty TermEvent of its own type and drops the
                // selection; every type except keyword also posts a ClearEvent with that type's
                // code. Any other tag does nothing.
                switch (v.getTag().toString()) {
                    case "KeyWordEvent":
                        EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.keyword));
                        selectItem=-1;
                        break;
                    case "SourceEvent":
                        EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.source));
                        selectItem=-1;
                        EventBus.getDefault().post(new ClearEvent(1001));
                        break;
                    case "SequeEvent":
                        EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.seque));
                        selectItem=-1;
                        EventBus.getDefault().post(new ClearEvent(1000));
                        break;
                    case "BrandEvent":
                        EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.brand));
                        selectItem=-1;
                        EventBus.getDefault().post(new ClearEvent(1002));
                        break;
                    case "MileageEvent":
                        EventBus.getDefault().post(new TermEvent("", "", TermEvent.TermType.mileage));
                        selectItem=-1;
                        EventBus.getDefault().post(new ClearEvent(1004));
                        break;
                    case "PriceEvent":
                        EventBus.getDefault().post(new TermEvent("","",TermEvent.TermType.price));
                        selectItem=-1;
                        EventBus.getDefault().post(new ClearEvent(1003));
                        break;
                    default:
                        break;
                }
            }
        });

        // Example: after row 2 is tapped, selectItem is 2, so row 2 shows its icon and selected
        // state, and every other row hides its icon.
        if (selectItem==position){
            vh.clearTv.setVisibility(View.VISIBLE);
            vh.termItemTv.setSelected(true);
        } else {
            vh.clearTv.setVisibility(View.GONE);
            vh.termItemTv.setSelected(false);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears the selection, and tapping any other row moves
                // it there. notifyDataSetChanged rebinds all rows, which lets the row selected
                // before hide its icon.
                if (selectItem==position){
                    selectItem=-1;
                }else{
                    selectItem=position;
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public void setData(List<Map<String, String>> list){
        this.list=list;
        // The selection is reset because the old position may point to a different term in the new
        // list.
        selectItem=-1;
    }

    /**
     * ButterKnife.bind fills both fields through the matching ViewBinder when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.term_item_tv)
        TextView termItemTv;
        @Bind(R.id.clear_tv)
        ImageView clearTv;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
