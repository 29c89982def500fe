/*
 * Posts an enter flag on the default EventBus, false by default. @JvmField exposes it to Java as a
 * plain field.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class SplashEvent private constructor(@JvmField val enter: Boolean) {
    companion object {

        fun post(enter: Boolean = false) {
            EventBus.getDefault().post(SplashEvent(enter))
        }
    }
}
