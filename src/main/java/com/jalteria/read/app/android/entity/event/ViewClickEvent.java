/*
 * Posts an int key on the default EventBus so a single subscriber can tell several buttons apart.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 多按钮点击后，透传一个KEY进行区分 */
public class ViewClickEvent {

    /**
     * Compared by subscribers against known view ids to pick which click to handle.
     */
    public int vId;

    private ViewClickEvent(int vId) {
        this.vId = vId;
    }

    public static void post(int vId) {
        EventBus.getDefault().post(new ViewClickEvent(vId));
    }
}
