package com.jalteria.read.app.android.activity.wxapi;

import android.os.Bundle;

import com.jalteria.read.app.android.application.ReadApplication;
import com.jalteria.read.app.android.entity.user.LoginResponse;
import com.jalteria.read.app.android.presenter.LoginPresenter;
import com.jalteria.read.app.android.view2.LoginView;
import com.jalteria.read.app.util.Logger;
import com.jalteria.read.app.util.ToastUtil;
import com.tencent.b.a.b.a_2;
import com.tencent.b.a.d.g;
import com.tencent.b.a.f.b_2;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the results of its own a(...) callbacks and reports the login outcome through
 * LoginView.
 */
public class WXEntryActivity extends WXCallbackActivity implements LoginView, b_2 {

    private LoginPresenter loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginHelper = new LoginPresenter();
        // Attached before the intent is handled, because handling it may call login straight away.
        loginHelper.attachView(this);

        // ReadApplication.wxApi stays null until initThirdParty runs, one second after application
        // start.
        ReadApplication.wxApi.a(getIntent(), this);
    }

    @Override
    public void a(com.tencent.b.a.b.b_2 resp) {
        switch (resp.a) {
            case 0:
                switch (resp.a()) {
                    case 1:
                        // The cast is made only when resp.a() is 1; a response of another class
                        // would throw ClassCastException.
                        String code = ((g) resp).e;
                        Logger.debug("jalteria+WXEntryActivity+onResp+", "code = " + code);
                        // finish() follows at once, so the login result arrives later through
                        // onLoginResult or onError.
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
                // Only resp.a() == 2 gets the share message; every other type is reported as a
                // login failure.
                if (2 == resp.a())
                    ToastUtil.showShortUncached("分享失败");
                else
                    ToastUtil.showShortUncached("登录失败");
                finish();
        }
    }

    @Override
    public void a(a_2 req) {

    }

    @Override
    public void onLoginResult(LoginResponse loginEntity) {
        ToastUtil.showShortUncached("登录成功！");
        // Both outcomes detach the presenter, so it keeps no further reference to this view.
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
