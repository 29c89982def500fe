/*
 * Posts a RankReaderBean, which may be null, on the default EventBus. Calling post() with no
 * argument sends an event whose reader is null.
 */
package com.jalteria.read.app.android.entity.event

import com.jalteria.read.app.android.entity.bean.RankReaderBean
import org.greenrobot.eventbus.EventBus

class RankReaderClickEvent private constructor(var reader: RankReaderBean?) {
    /**
     * Subscribers can set this flag to claim the event, since every subscriber receives the same
     * instance.
     */
    var isUsed = false

    companion object {
        @JvmStatic
        fun post(bean: RankReaderBean? = null) {
            EventBus.getDefault().post(RankReaderClickEvent(bean))
        }
    }
}
