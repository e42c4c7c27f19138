/*
 * Turns a FrameLayout into a tab with a label, an optional top icon and a message marker image,
 * filled from the tab_item layout. The tabTitle and tabIcon XML attributes are read once during
 * construction and turned into text and a drawable on the label. After that, callers drive the tab
 * through setSelected, show and hide.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantelin.cheguo.R;

public class TabItem extends FrameLayout{
	private TextView tabTv;
	private ImageView tabMes;
	private int tabTitle;
	private int tabIcon;
	public TabItem(Context context) {
		super(context);
		initView(context, null);
	}
	public TabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	public TabItem(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	private void initView(Context context,AttributeSet attrs){
		View view = LayoutInflater.from(context).inflate(R.layout.tab_item, this);
		tabTv = (TextView) view.findViewById(R.id.tab_tv);
		tabMes = (ImageView) view.findViewById(R.id.tab_mes);
		// With null attrs (the one-argument constructor), both ids fall back to 0, so the tab
		// shows empty text and no icon.
		TypedArray	array = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
		// 0 means the attribute was not set.
		tabTitle = array.getResourceId(R.styleable.TabItem_tabTitle, 0);
		tabIcon = array.getResourceId(R.styleable.TabItem_tabIcon, 0);
		// Both ids must be read before the recycle call, because the TypedArray can't be used
		// after it.
		array.recycle();
		
		if(tabTitle > 0){
			tabTv.setText(getResources().getString(tabTitle));
		}else{
			tabTv.setText("");
		}
		if(tabIcon > 0){
			Drawable drawable = getResources().getDrawable(tabIcon);
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
			// size is used.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tabTv.setCompoundDrawables(null,drawable,null,null);
		}else{
			tabTv.setCompoundDrawables(null,null,null,null);
		}
	}
	@Override
	public void setSelected(boolean isselector){
		// super is not called, so only the label's selected state changes (for example, colour
		// selectors), not this layout or the marker.
		tabTv.setSelected(isselector);
	}
	public void show(){
		tabMes.setVisibility(View.VISIBLE);
	}
	public void hide(){
		// GONE also frees the marker's layout space, not just its pixels.
		tabMes.setVisibility(View.GONE);
	}
}
