/*
 * A marker event with no fields, posted on the default EventBus to open the winner list screen.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知去 中奖名单 界面
 */

public class WinnerListEvent {
    public static void post() {
        EventBus.getDefault().post(new WinnerListEvent());
    }
}
