// Stand-in for the Umeng social share SDK's share image: holds the drawable or the address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends ShareMedia {
    private final String source;

    public UMImage(Context context, int drawableRes) {
        source = "res:" + drawableRes;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    @Override
    public String toString() {
        return "UMImage " + source;
    }
}
