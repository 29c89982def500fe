package com.jalteria.read.app.android.presenter

import android.text.TextUtils
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.MyMessageListRequest
import com.jalteria.read.app.android.entity.request.MyMessageUpdateRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.MessagListResponse
import com.jalteria.read.app.android.view2.MessageView

/**
 * View callbacks go through view?, so results that arrive with no view attached are dropped.
 */
class MessagePresenter : BaseCache<MessageView>() {
    fun loadPage(page: Int) {
        addEntry(
            HttpManagerHolder.get().request(
                MyMessageListRequest().page(page),
                MessagListResponse::class.java,
                {
                    view?.showMessages(it)
                },
                {
                    view?.onError(1, it)
                }
            )
        )
    }

    /**
     * 修改消息状态
     */
    fun updateStatus(read:Boolean,ids:String? = null){
        // Marking as unread needs ids; with read true, null or empty ids are still sent.
        if (!read && TextUtils.isEmpty(ids)){
            return
        }
        // Status 2 means read and 1 otherwise; failures likewise report code 2 or 3, apart from
        // loadPage's 1.
        addEntry(
            HttpManagerHolder.get().request(
                MyMessageUpdateRequest(if (read) 2 else 1,ids),
                BaseResponse::class.java,
                {
                    view?.setHasUnread(read)
                },
                {
                    view?.onError(if (read) 2 else 3, it)
                }
            )
        )
    }
}
