/*
 * Posts a select-all or clear-all choice on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

public class CommentMineSelectEvent {
    /**
     * True means select all, false means clear the selection; post passes the caller's value
     * through unchanged.
     */
    public boolean isSelectAll;

    public CommentMineSelectEvent(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public static void post(boolean selectAll) {
        EventBus.getDefault().post(new CommentMineSelectEvent(selectAll));
    }
}
