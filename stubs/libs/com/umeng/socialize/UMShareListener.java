/*
 * Stand-in for Umeng share's UMShareListener (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Hears how a share went: onStart, then one of onResult, onError or onCancel. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
