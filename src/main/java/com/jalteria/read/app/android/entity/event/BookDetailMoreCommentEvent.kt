/*
 * Posts an event with no payload on the default EventBus. Its constructor is public, and isUsed
 * starts false for subscribers to set.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

/**
 * 说明:打开点评更多事件
 */

class BookDetailMoreCommentEvent {
    var isUsed: Boolean = false// 事件是否被使用了



    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(BookDetailMoreCommentEvent())
        }
    }
}
