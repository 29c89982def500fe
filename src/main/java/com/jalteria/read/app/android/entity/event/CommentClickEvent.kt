/*
 * Posts a clicked CommentBean on the default EventBus, wrapped in a new event object for each
 * post.
 */
package com.jalteria.read.app.android.entity.event

import com.jalteria.read.app.android.entity.bean.CommentBean
import org.greenrobot.eventbus.EventBus

class CommentClickEvent private constructor(var comment: CommentBean) {
    /**
     * Starts false on every posted event. EventBus delivers the same instance to all subscribers,
     * so one subscriber can set it to mark the event handled.
     */
    var isUsed = false

    companion object {
        @JvmStatic
        fun post(comment: CommentBean) {
            EventBus.getDefault().post(CommentClickEvent(comment))
        }
    }
}
