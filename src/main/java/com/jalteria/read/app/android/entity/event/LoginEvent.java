/*
 * Announces a login result on the default EventBus so other pages can react.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 登入成功后，通知其他页面做一些其他处理 */
public class LoginEvent {
    /**
     * Boxed, so setLogin could store null; post always passes a primitive, so events built through
     * post never hold null.
     */
    public Boolean isLogin = false;

    public LoginEvent() {
    }

    public Boolean getLogin() {
        return isLogin;
    }

    /**
     * Returns this, which lets post build and set the event in one expression.
     */
    public LoginEvent setLogin(Boolean login) {
        isLogin = login;
        return this;
    }

    public static void post(boolean isLogin) {
        EventBus.getDefault().post(new LoginEvent().setLogin(isLogin));
    }

}
