/*
 * Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view), a social share
 * and sign-in service no registry serves: only the members this app calls.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

/**
 * The activity WeChat answers into. It registers with the WeChat SDK under the id given to
 * PlatformConfig.setWeixin and hands each later intent (onNewIntent) to the SDK, which calls back
 * onReq or onResp. The intent that starts the activity is left to the subclass's onCreate, which
 * hands it to the SDK itself; handing it here as well would deliver each answer twice.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getWeixinId(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /** Nothing is asked of this app from WeChat; the activity just closes. */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /** Without a subclass to read the answer, the activity just closes. */
    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
