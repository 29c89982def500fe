/*
 * Posts the outcome of phone binding on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 手机绑定 是否成功 */
public class PhoneBindEvent {

    /**
     * An int rather than a boolean, passed through unchanged; the values it may take are decided
     * by the poster and its subscribers.
     */
    public int isSuccess;

    public PhoneBindEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public static void post(int isSuccess) {
        EventBus.getDefault().post(new PhoneBindEvent(isSuccess));

    }
}
