/*
 * Tells subscribers on the default EventBus that a prize was accepted, with an optional state
 * string; both post helpers build and send a new instance.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取奖品后通知
 */
public class AcceptPrizeEvent {
    public String state;

    public AcceptPrizeEvent(String state) {
        this.state = state;
    }

    public static void post(String state) {
        EventBus.getDefault().post(new AcceptPrizeEvent(state));
    }

    /**
     * Sends the event with a null state, so subscribers must handle state being null.
     */
    public static void post() {
        EventBus.getDefault().post(new AcceptPrizeEvent(null));
    }
}
