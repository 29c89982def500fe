/*
 * Posts a click event with an integer type on the default EventBus. The constructor is private, so
 * post is the only way to create one, and subscribers can set isUsed to mark it handled.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

/**
 * 说明:打开简介更多事件
 */

class BookDetailMoreClickEvent private constructor(type: Int) {
    var isUsed: Boolean = false// 事件是否被使用了
    var type: Int = 0


    init {
        this.type = type
    }


    companion object {
        @JvmStatic
        fun post(type: Int) {
            EventBus.getDefault().post(BookDetailMoreClickEvent(type))
        }
    }
}
