/*
 * Shows a bottom-anchored, full-width share dialog. Each share tap records an analytics event with
 * MobclickAgent, passes an index from 0 to 3 to the listener given at construction, and then
 * dismisses the dialog. The constructor sets up the window before any content exists. onCreate
 * then inflates share_dialog_fragment and routes clicks from all five text views to onClick.
 */
package com.lantelin.cheguo.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.helper.UmengShareHelper;
import com.umeng.analytics.MobclickAgent;

public class CustomShareDialog extends Dialog implements android.view.View.OnClickListener{
	public Activity activity;
	TextView shareWechat;
	TextView shareWxcircle;
	TextView shareWeibo;
	TextView shareQqzone;
	TextView shareCancel;
	/**
	 * Receives the chosen index in onClick and is called there without a null check, so it must be
	 * non-null whenever a share item can be tapped.
	 */
	private UmengShareHelper.ShareClickListener shareClickListener;

	public CustomShareDialog(Activity a, UmengShareHelper.ShareClickListener shareClickListener) {
		super(a, R.style.Theme_Light_Dialog);
		this.activity = a;
		this.shareClickListener = shareClickListener;
		// Title removal has to be requested before a content view is set, so it happens here,
		// ahead of setContentView in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window w = getWindow();
	    w.setGravity(Gravity.BOTTOM);//菜单出现的位置。
	    w.setWindowAnimations(R.style.dialogStyle);//进入退出动画
	    w.getDecorView().setPadding(0, 0, 0, 0);//边侧不留白
	    // A MATCH_PARENT width together with the zero decor padding above lets the sheet span the
	    // screen edge to edge, while its height follows the inflated content.
	    WindowManager.LayoutParams lp = w.getAttributes();
	    lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
	    lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
	    w.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_dialog_fragment);
		
		shareWechat = (TextView)findViewById(R.id.share_wechat);
		shareWxcircle = (TextView)findViewById(R.id.share_wxcircle);
		shareWeibo = (TextView)findViewById(R.id.share_weibo);
		shareQqzone = (TextView)findViewById(R.id.share_qqzone);
		shareCancel = (TextView)findViewById(R.id.share_cancel);

		shareWechat.setOnClickListener(this);
		shareWxcircle.setOnClickListener(this);
		shareWeibo.setOnClickListener(this);
		shareQqzone.setOnClickListener(this);
		shareCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Indices follow the ids: share_wechat 0, share_wxcircle 1, share_weibo 2, share_qqzone 3.
		// share_cancel matches no case and only reaches dismiss below.
		switch (v.getId()) {
		case R.id.share_wechat:
			MobclickAgent.onEvent(activity, "android_car_share_wx_url");
			this.shareClickListener.shareItemClick(0);
			break;
		case R.id.share_wxcircle:
			MobclickAgent.onEvent(activity, "android_car_share_wxcircle_url");
			this.shareClickListener.shareItemClick(1);
			break;
		case R.id.share_weibo:
			MobclickAgent.onEvent(activity, "android_car_share_sina_url");
			this.shareClickListener.shareItemClick(2);
			break;
		case R.id.share_qqzone:
			MobclickAgent.onEvent(activity, "android_car_share_qqzone_url");
			this.shareClickListener.shareItemClick(3);
			break;
		}
		// Runs after every click, so both a share choice and cancel close the dialog.
		dismiss();
	}
}
