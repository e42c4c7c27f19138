/*
 * Builds a settings-style row from customer_contentitem: an optional left icon, a title, a right
 * value with an optional trailing drawable, and two badges. initView reads the starting icons and
 * texts once from the CustomerContentItem styleable attributes. The public setters and badge
 * methods change the inflated children after that.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.common.utils.StringUtils;

public class CustomerContentItem extends RelativeLayout {

	//左边的图标
	private int leftIcon;
	//标题文字
	private int titleContent;
	//右边右几文字
	private int rightText; 
	//右边的图标
	private int righticon ;
	
	//左边的图标
	private TextView contentIcon;

	//标题文字
	private TextView contentText ;
	
	//右边的文字
	private TextView contentRight;
	//红点小图片
	private ImageView contentMes;

	/**
	 * Text badge shown by showNewBadge and hidden by hideNewBadge; contentMes is the separate
	 * image badge.
	 */
	private TextView contentMesNew;
	/**
	 * All constructors chain into the three-argument one, so every way of creating the view
	 * reaches initView.
	 */
	public CustomerContentItem(Context context) {
		this(context, null);
	}

	public CustomerContentItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomerContentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Inflating with this view as the root attaches the layout's children directly to this
		// RelativeLayout, which is why the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.customer_contentitem,
				this);
		contentIcon = (TextView) findViewById(R.id.content_icon);
		contentText = (TextView) findViewById(R.id.content_text);
		contentRight = (TextView) findViewById(R.id.content_right);
		contentMes=(ImageView)findViewById(R.id.content_mes);
		contentMesNew=(TextView)findViewById(R.id.content_mes_new);

		TypedArray mArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomerContentItem);
		// A missing attribute yields -1 or 0, which the checks below treat as unset.
		leftIcon = mArray.getResourceId(R.styleable.CustomerContentItem_itemLeftIcon, -1);
		titleContent = mArray.getResourceId(R.styleable.CustomerContentItem_itemTitle, 0);
		rightText = mArray.getResourceId(R.styleable.CustomerContentItem_itemValue, 0);
		righticon = mArray.getResourceId(R.styleable.CustomerContentItem_itemRightIcon, 0);
		// The attribute array is recycled right after the four reads and is not touched again.
		mArray.recycle();
		
		//是否设置左边图片
		if(leftIcon > 0){
			// The left icon is applied as the background of a TextView. Without the attribute, the
			// view is set to GONE instead.
			contentIcon.setBackgroundResource(leftIcon);
		}else{
			contentIcon.setVisibility(View.GONE);
		}
		//右边图片
		if(righticon > 0){
			Drawable mDrawable = getResources().getDrawable(righticon);
			// setCompoundDrawables uses the bounds the drawable already has, so they are set here
			// to the drawable's minimum size.
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			contentRight.setCompoundDrawables(null, null, mDrawable, null);
		}
		else{
			contentRight.setCompoundDrawables(null, null, null, null);
		}
		
		//标题文句
		if(titleContent > 0){
			// A title resource id of 0 means the attribute was not given, and the text is cleared.
			contentText.setText(getResources().getString(titleContent));
		}else{
			contentText.setText("");
		}

		//右边文句
		if(rightText > 0){
			contentRight.setText(getResources().getString(rightText));
		}else{
			contentRight.setText("");
		}

	}
	/**
	 * 右列标题
	 */
	public void setRightText(String title) {
		contentRight.setText(title);
	}

	/**
	 * 左列标题
	 */
	public void setLeftText(String title) {
		contentText.setText(title);
	}
	
	/**
	 * 右列标题
	 */
	public String getRightText() {
		return contentRight.getText().toString();
	}
	
	/**
	 * 右列标题（HTML）
	 */
	public void setRightHtml(String title) {
		// Html.fromHtml turns the markup in title into styled text before it is shown.
		contentRight.setText(Html.fromHtml(title));
	}

	/**
	 * 更改右列图标
	 */
	public void setRightIcon(int rightIcon){
		// Zero clears the trailing drawable, matching the default of 0 that initView uses for
		// itemRightIcon.
		if (rightIcon == 0) {
			contentRight.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable mDrawable = getResources().getDrawable(rightIcon);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			contentRight.setCompoundDrawables(null, null, mDrawable, null);
		}
	}
	
	/**
	 * 更改左列图标
	 */
	public void setLeftIcon(int imgid){
		// Does not change visibility, so an item inflated without itemLeftIcon keeps its icon view
		// GONE.
		contentIcon.setBackgroundResource(imgid);
	}
	
	/**
	 * 显示未读状态
	 */
	public void showBadge(){
		contentMes.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏未读状态
	 */
	public void hideBadge(){
		contentMes.setVisibility(View.GONE);
	}
	
	/**
	 * 显示红点未读
	 */
	public void showNewBadge(){
		contentMesNew.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏红点未读
	 */
	public void hideNewBadge(){
		contentMesNew.setVisibility(View.GONE);
	}
	
	/**
	 * 设置角标
	 */
	public void showNewBadge(String text){
		// Empty text keeps whatever text the badge had before; the badge is shown in both cases.
		if(!StringUtils.isEmpty(text)){
			contentMesNew.setText(text);
		}
		this.showNewBadge();
	}
}
