package com.jalteria.read.app.android.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalteria.read.app.android.entity.event.IntegralBalanceEvent;
import com.jalteria.read.app.config.AppConstants;
import com.jalteria.read.app.util.Logger;
import com.tencent.b.a.f.a_2;
import com.tencent.b.a.f.b_2;
import com.tencent.b.a.f.e;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses its own instance, separate from ReadApplication.wxApi, which stays null until one
        // second after startup.
        wxApi = e.a(this, AppConstants.WECHAT_ID);
        wxApi.a(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent when this activity is reused.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.a.b.a_2 req) {
        Logger.debug("jalteria+WXPayEntryActivity+onReq+", "+module+");
    }

    @Override
    public void a(com.tencent.b.a.b.b_2 resp) {
        Logger.debug("jalteria+WXPayEntryActivity+onResp+", "+module+onResp");
        // Only resp.a() == 5 posts the event. Its second argument is true when resp.a is 0.
        if (resp.a() == 5) {
            EventBus.getDefault().post(new IntegralBalanceEvent(true, resp.a == 0));
            finish();
        }
    }
}
