/*
 * Handles WeChat callbacks delivered to this activity. onCreate attaches a LoginPresenter to this
 * view, then hands the launching intent to the shared ReadApplication.wxApi, which calls back
 * onReq or onResp. A successful type 1 response passes its code to the presenter's login, and the
 * presenter later reports through onLoginResult or onError; each shows a toast and detaches the
 * presenter. Type 2 responses and the two listed error codes only show a toast and finish.
 */
package com.jalteria.read.app.android.activity.wxapi;

import android.os.Bundle;

import com.jalteria.read.app.android.application.ReadApplication;
import com.jalteria.read.app.android.entity.user.LoginResponse;
import com.jalteria.read.app.android.presenter.LoginPresenter;
import com.jalteria.read.app.android.view2.LoginView;
import com.jalteria.read.app.util.Logger;
import com.jalteria.read.app.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the results of its own onResp(...) callbacks and reports the login outcome through
 * LoginView.
 */
public class WXEntryActivity extends WXCallbackActivity implements LoginView, IWXAPIEventHandler {

    private LoginPresenter loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginHelper = new LoginPresenter();
        // Attached before the wxApi check, so the presenter is attached even on the early-finish
        // path.
        loginHelper.attach(this);

        // wxApi is created lazily by ReadApplication, so it can still be null here; the activity
        // then closes without handling the intent.
        if (ReadApplication.wxApi == null) {
            finish();
            return;
        }
        ReadApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                switch (resp.getType()) {
                    case 1:
                        // The cast is made only when resp.getType() is 1; a response of another class
                        // would throw ClassCastException.
                        String code = ((SendAuth.Resp) resp).code;
                        Logger.debug("jalteria+WXEntryActivity+onResp+", "code = " + code);
                        // finish() follows right away; the login result arrives later through
                        // onLoginResult or onError on this LoginView.
                        loginHelper.login(code);
                        finish();
                        break;
                    case 2:
                        ToastUtil.showShortUncached("分享成功");
                        finish();
                        break;
                }
            break;

            case -2:
            case -4:
                // Only resp.getType() == 2 gets the share message; every other type is reported as a
                // login failure.
                if (2 == resp.getType())
                    ToastUtil.showShortUncached("分享失败");
                else
                    ToastUtil.showShortUncached("登录失败");
                finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onLoginResult(LoginResponse loginEntity) {
        ToastUtil.showShortUncached("登录成功！");
        // Detaching ends the presenter's link to this activity once it has reported its single
        // result.
        if (loginHelper != null)
            loginHelper.detach();
    }

    @Override
    public void onError(int errorCode, @NotNull String msg) {
        ToastUtil.showShortUncached("登录失败!\n" + msg);
        if (loginHelper != null)
            loginHelper.detach();
    }
}
