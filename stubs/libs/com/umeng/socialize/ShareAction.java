/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web page to a platform. share() reports to the callback: onStart, then onError
 * when UMShareAPI finds no WeChat installed; otherwise it hands the page to WeChat through the
 * WeChat SDK (a chat for WEIXIN, the moments for WEIXIN_CIRCLE) under the id given to
 * PlatformConfig.setWeixin, and reports onResult once WeChat has taken it (onError if not).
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
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onError(platform, new Throwable(platform + " app is not installed"));
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(media.getUrl()));
        message.title = media.getTitle();
        message.description = media.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (WXAPIFactory.createWXAPI(activity, PlatformConfig.getWeixinId(), false).sendReq(req)) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Throwable("WeChat did not take the share"));
        }
    }
}
