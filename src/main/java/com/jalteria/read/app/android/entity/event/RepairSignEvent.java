/*
 * Posts the day picked for a missed sign-in to subscribers on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 选择要补签的时间 */
public class RepairSignEvent {
    /**
     * Kept as the caller's string; this class neither parses nor checks it.
     */
    public String day;

    public RepairSignEvent(String day) {
        this.day = day;
    }

    public static void post(String day) {
        EventBus.getDefault().post(new RepairSignEvent(day));
    }
}
