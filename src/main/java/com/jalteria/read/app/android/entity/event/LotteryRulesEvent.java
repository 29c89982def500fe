/*
 * A marker event with no fields, posted on the default EventBus to open the activity rules screen.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 去 活动规则界面
 */
public class LotteryRulesEvent {
    public static void post() {
        EventBus.getDefault().post(new LotteryRulesEvent());
    }
}
