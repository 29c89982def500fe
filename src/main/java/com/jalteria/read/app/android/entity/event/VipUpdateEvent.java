package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The session's VIP fields changed.
 */
public class VipUpdateEvent {

    public static void post() {
        EventBus.getDefault().post(new VipUpdateEvent());
    }
}
