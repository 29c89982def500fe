package com.jalteria.read.app.android.entity.event;

import org.greenrobot.eventbus.EventBus;

/**
 * A book was tapped; the first subscriber that handles it sets isUsed.
 */
public class BookClickEvent {

    public String bookId;
    public boolean isUsed;

    private BookClickEvent(String bookId) {
        this.bookId = bookId;
    }

    public static void post(String bookId) {
        EventBus.getDefault().post(new BookClickEvent(bookId));
    }
}
