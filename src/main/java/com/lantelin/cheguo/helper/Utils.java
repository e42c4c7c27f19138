package com.lantelin.cheguo.helper;

import android.content.Context;

public class Utils {

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
