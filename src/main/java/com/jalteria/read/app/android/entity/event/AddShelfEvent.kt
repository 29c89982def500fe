/*
 * Posts whether something was added on the default EventBus, and the private constructor makes
 * post the only source.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

data class AddShelfEvent private constructor(var isAdd: Boolean) {
    companion object {
        @JvmStatic
        fun post(isAdd: Boolean = false) {
            EventBus.getDefault().post(AddShelfEvent(isAdd))
        }
    }
}
