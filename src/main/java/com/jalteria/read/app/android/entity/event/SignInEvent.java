/*
 * Tells subscribers on the default EventBus that a sign-in succeeded, giving the day and a patch
 * marker.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 签到成功后通知 */
public class SignInEvent {

    public String day;
    /**
     * A string rather than a boolean; this class passes it through unchanged without interpreting
     * it.
     */
    public String isPatch;

    public SignInEvent(String day, String isPatch) {
        this.day = day;
        this.isPatch = isPatch;
    }

    public static void post(String day, String isPatch) {
        EventBus.getDefault().post(new SignInEvent(day, isPatch));
    }
}
