/*
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize.bean;

/** The platforms the app shares to. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
