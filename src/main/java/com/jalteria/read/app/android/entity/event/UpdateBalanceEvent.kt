/*
 * Signal with no payload on the default EventBus. @JvmStatic lets Java call
 * UpdateBalanceEvent.post() directly.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class UpdateBalanceEvent private constructor() {
    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(UpdateBalanceEvent())
        }
    }
}
