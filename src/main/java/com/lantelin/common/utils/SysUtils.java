/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.lantelin.common.utils;

import android.content.Context;

public final class SysUtils {

	private SysUtils() {
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
