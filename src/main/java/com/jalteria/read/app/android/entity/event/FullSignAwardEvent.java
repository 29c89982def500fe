/*
 * A marker event with no fields, posted on the default EventBus once the full-attendance award is
 * claimed.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 全勤奖已经领取 */
public class FullSignAwardEvent {
    public static void post() {
        EventBus.getDefault().post(new FullSignAwardEvent());
    }
}
