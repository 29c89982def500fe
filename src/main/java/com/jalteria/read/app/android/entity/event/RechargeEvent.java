/*
 * A marker event with no fields, posted on the default EventBus after a balance top-up succeeds.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus
 * 余额充值成功后通知
 */

public class RechargeEvent {

    public RechargeEvent() {
    }


    public static void post() {
        EventBus.getDefault().post(new RechargeEvent());
    }
}
