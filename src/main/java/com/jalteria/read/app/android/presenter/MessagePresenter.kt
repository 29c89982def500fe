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
    fun updateStatus(all:Boolean,ids:String? = null){
        // Marking single messages needs ids; with all true, null or empty ids are still sent.
        if (!all && TextUtils.isEmpty(ids)){
            return
        }
        // Type 2 marks every message read and 1 the given ids; failures likewise report code 2 or
        // 3, apart from loadPage's 1.
        addEntry(
            HttpManagerHolder.get().request(
                MyMessageUpdateRequest(if (all) 2 else 1,ids),
                BaseResponse::class.java,
                {
                    view?.onMarkedRead(all)
                },
                {
                    view?.onError(if (all) 2 else 3, it)
                }
            )
        )
    }
}
