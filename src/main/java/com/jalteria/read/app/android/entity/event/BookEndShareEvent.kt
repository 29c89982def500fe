/*
 * Broadcasts an event with no payload on the default EventBus. The private constructor means
 * instances come only from post().
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class BookEndShareEvent private constructor() {
    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(BookEndShareEvent())
        }
    }
}
