/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web page to a platform. share() reports to the callback: onStart, then onError,
 * since UMShareAPI finds no platform app installed to share through.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        // as UMShareAPI.isInstall answers: no platform app to share through
        callback.onError(platform, new Throwable(platform + " app is not installed"));
    }
}
