/*
 * Wraps a clicked BookSimpleBean for subscribers on the default EventBus; the private constructor
 * leaves post as the only way to build one.
 */
package com.jalteria.read.app.android.entity.event;

import com.jalteria.read.app.android.entity.bean.BookSimpleBean;

import org.greenrobot.eventbus.EventBus;

public class BookShelfClickEvent {

    public BookSimpleBean book;
    /**
     * Defaults to false and is never set here; subscribers receiving the same instance can set it.
     */
    public boolean isUsed;

    private BookShelfClickEvent(BookSimpleBean v) {
        this.book = v;
    }

    public static void post(BookSimpleBean v) {
        EventBus.getDefault().post(new BookShelfClickEvent(v));
    }

}
