/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

/** Keeps the WeChat app id and secret the app registers. */
public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    /** For WXCallbackActivity, which registers with the WeChat SDK under this id. */
    public static synchronized String getWeixinId() {
        return weixinId;
    }
}
