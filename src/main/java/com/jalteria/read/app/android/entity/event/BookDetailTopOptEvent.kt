/*
 * Posts a top-bar click on the default EventBus and tags it with one of the four OptType
 * constants. OptType is an IntDef, so lint flags other integers passed to post, the constructor or
 * the type field. Nothing checks these values at runtime.
 */
package com.jalteria.read.app.android.entity.event

import android.support.annotation.IntDef
import org.greenrobot.eventbus.EventBus

/**
 * 说明:书籍详情顶部操作栏，点击事件
 */

class BookDetailTopOptEvent private constructor(@OptType type: Int) {
    var isUsed: Boolean = false// 事件是否被使用了
    @field:OptType
    var type: Int = 0// 0:月票 1:推荐 2:打赏 3:分享

    init {
        this.type = type
    }

    @IntDef(OptType.TYPE_MONTH_VOTE, OptType.TYPE_RECOMMEND, OptType.TYPE_REWARD, OptType.TYPE_SHARE)
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class OptType {
        companion object {
            const val TYPE_MONTH_VOTE = 0
            const val TYPE_RECOMMEND = 1
            const val TYPE_REWARD = 2
            const val TYPE_SHARE = 3
        }
    }

    companion object {
        fun post(@OptType type: Int) {
            EventBus.getDefault().post(BookDetailTopOptEvent(type))
        }
    }
}
