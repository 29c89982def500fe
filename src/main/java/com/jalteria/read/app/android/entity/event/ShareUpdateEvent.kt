/*
 * Posts a new ShareUpdateEvent on each call. It carries only an isUsed flag, which starts false.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class ShareUpdateEvent {
    var isUsed = false

    companion object {
        fun post() {
            EventBus.getDefault().post(ShareUpdateEvent())
        }
    }
}
