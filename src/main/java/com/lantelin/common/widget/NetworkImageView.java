package com.lantelin.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that ImageHelper loads from the network; it records the state of the load.
 */
public class NetworkImageView extends AppCompatImageView {

	public enum StatusEnum {
		NONE, LOADING, FAILED
	}

	private StatusEnum status = StatusEnum.NONE;

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public StatusEnum getStatus() {
		return status;
	}
}
