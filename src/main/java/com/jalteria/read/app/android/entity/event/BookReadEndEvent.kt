/*
 * Carries the end-of-reading details for one book on the default EventBus. It is built only
 * through post(), which gives defaults for everything except bookId.
 */
package com.jalteria.read.app.android.entity.event

import com.jalteria.read.app.android.entity.response.TicketInfoBean
import org.greenrobot.eventbus.EventBus

class BookReadEndEvent private constructor(val data: TicketInfoBean?,val  bookId : String, val chapterOrderNo:String?,
val chapterName:String?,val progress:String?, val is_add:String?,val vipChapterCount:Int) {
    companion object {
        fun post(bean: TicketInfoBean? = null, bookId: String, chapterOrderNo: Int=0, progress: String?=null, isAdd: String?=null, chapterName: String?=null, vipChapterCount: Int=0) {
            // chapterOrderNo is turned into a string, so the default 0 arrives as "0" and is never
            // null. post() takes progress, isAdd and chapterName in a different order from the
            // constructor, so pass them by name.
            EventBus.getDefault().post(BookReadEndEvent(bean, bookId, chapterOrderNo.toString(),chapterName,progress,isAdd,vipChapterCount))
        }
    }
}
