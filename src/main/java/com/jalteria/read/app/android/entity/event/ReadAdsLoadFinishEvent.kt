/*
 * Signal with no payload, posted on the default EventBus. Subscribers react only to its type.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class ReadAdsLoadFinishEvent private constructor() {
    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(ReadAdsLoadFinishEvent())
        }
    }
}
