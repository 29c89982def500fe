/*
 * Receives WeChat payment callbacks. It creates its own IWXAPI with AppConstants.WECHAT_ID and
 * passes each launching or new intent to handleIntent. For a type 5 response it posts an
 * IntegralBalanceEvent on the default EventBus and finishes.
 */
package com.jalteria.read.app.android.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalteria.read.app.android.entity.event.IntegralBalanceEvent;
import com.jalteria.read.app.config.AppConstants;
import com.jalteria.read.app.util.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_ID);
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback intent; wxApi is already
        // set because onCreate ran on this instance before any onNewIntent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        Logger.debug("jalteria+WXPayEntryActivity+onReq+", "+module+");
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        Logger.debug("jalteria+WXPayEntryActivity+onResp+", "+module+onResp");
        // Only resp.getType() == 5 posts the event. Its second argument is true when resp.errCode is 0.
        if (resp.getType() == 5) {
            // The first constructor argument is true on every post, so only the second carries the
            // result.
            EventBus.getDefault().post(new IntegralBalanceEvent(true, resp.errCode == 0));
            finish();
        }
    }
}
