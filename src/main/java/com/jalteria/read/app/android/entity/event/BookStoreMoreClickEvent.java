/*
 * Carries a box id and name for subscribers on the default EventBus when the "more" entry of a
 * store box is clicked.
 */
package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/* 书库 箱子更多点击 */
public class BookStoreMoreClickEvent {
    public String boxId;
    public String name;
    public boolean isUsed;

    public BookStoreMoreClickEvent(String boxId, String name) {
        this.boxId = boxId;
        this.name = name;
    }

    /**
     * Converts the int id to text before posting, so 12 arrives as "12"; callers using the
     * constructor directly pass the string themselves.
     */
    public static void post(int boxId, String name) {
        EventBus.getDefault().post(new BookStoreMoreClickEvent(boxId + "", name));

    }
}
