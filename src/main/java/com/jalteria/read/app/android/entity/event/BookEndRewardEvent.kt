/*
 * Posts a marker event with no payload on the default EventBus. Only post can create one, and
 * @JvmStatic lets Java call it without Companion.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

/**
 * 说明:阅读末尾打赏事件
 */

class BookEndRewardEvent private constructor() {

    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(BookEndRewardEvent())
        }
    }
}
