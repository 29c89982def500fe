/*
 * Signal with no payload, posted on the default EventBus. The private constructor leaves post() as
 * the only way to create it.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class ShareClickEvent private constructor() {
    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(ShareClickEvent())
        }
    }
}
