/*
 * A marker event with no fields, posted on the default EventBus to request the sign-in rules.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

public class SignRulesEvent {
    public static void post() {
        EventBus.getDefault().post(new SignRulesEvent());
    }
}
