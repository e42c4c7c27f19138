/*
 * Debug-only logging: each method forwards to android.util.Log only while the static debug flag is
 * true, so nothing is written until a caller sets it.
 */
package com.lantelin.common.utils;

import android.util.Log;

/**
 * Log that writes only while debug is on.
 */
public final class L {

	public static boolean debug = false;

	private static final String TAG = "cheguo";

	private L() {
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (debug) {
			// A null message is passed to Log as the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, Throwable t) {
		if (debug) {
			Log.d(tag, String.valueOf(t.getMessage()), t);
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
