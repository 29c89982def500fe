/*
 * Sends a toolbar alpha value, worked out from the banner state, to subscribers on the default
 * EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 根据Banner状态，改变ToolBar的alpha值 */
public class UpdateTitleEvent {

    /**
     * Boxed Float, so post can pass null, and subscribers must handle a missing value.
     */
    public Float alpha;

    public UpdateTitleEvent(Float alpha) {
        this.alpha = alpha;
    }

    public static void post(Float alpha) {
        EventBus.getDefault().post(new UpdateTitleEvent(alpha));
    }
}
