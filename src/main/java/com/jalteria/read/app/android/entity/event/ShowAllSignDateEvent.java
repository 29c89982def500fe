/*
 * A marker event with no fields, posted when the button to show all days open for a missed sign-in
 * is pressed.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 点击 该月您可以补签的日期 的“查看全部”按钮 */
public class ShowAllSignDateEvent {
    public static void post() {
        EventBus.getDefault().post(new ShowAllSignDateEvent());
    }
}
