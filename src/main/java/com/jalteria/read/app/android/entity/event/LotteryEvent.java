/*
 * A marker event with no fields, posted on the default EventBus after a lottery draw.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 开奖后发送的通知
 */
public class LotteryEvent {

    public LotteryEvent() {
    }

    public static void post() {
        EventBus.getDefault().post(new LotteryEvent());
    }
}
