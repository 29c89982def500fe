/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a url, or a drawable resource of the app. */
public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
