/*
 * A marker event with no fields; subscribers on the default EventBus react to its type alone.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

public class AwardEvent {
    public static void post() {
        EventBus.getDefault().post(new AwardEvent());
    }
}
