/*
 * Signals a comment submission on the default EventBus. Unlike its siblings, its constructor is
 * public.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

class CommentSubmitEvent {
    var isUsed = false

    companion object {
        @JvmStatic
        fun post() {
            EventBus.getDefault().post(CommentSubmitEvent())
        }
    }
}
