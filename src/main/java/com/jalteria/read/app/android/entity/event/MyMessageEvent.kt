/*
 * Posts a count of messages on the default EventBus.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class MyMessageEvent private constructor(val msgNum: Int = 0) {
    companion object {
        fun post(integer: Int?) {
            // Null or negative counts become 0, so msgNum is never negative. For example, post(-3)
            // and post(null) both deliver 0.
            EventBus.getDefault().post(MyMessageEvent(if (integer != null && integer >= 0) integer else 0))
        }
    }
}
