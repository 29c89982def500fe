/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share service. It answers as on a device without WeChat. */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No platform's app is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
