/*
 * Sends an int view id from a bookshelf top-area click to subscribers on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

public class BookShelfTopClickEvent {

    public int vId;

    private BookShelfTopClickEvent(int vId) {
        this.vId = vId;
    }

    /**
     * The id goes through unchanged; subscribers compare it to decide which control was clicked.
     */
    public static void post(int vId) {
        EventBus.getDefault().post(new BookShelfTopClickEvent(vId));
    }
}
