/*
 * Sends the two phone-binding requests through HttpManagerHolder and forwards each result to the
 * attached BindMobileView. The entry each call returns goes to the inherited addEntry. Callbacks
 * read view with ?., so they do nothing when no view is set.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.BindMobileCodeRequest
import com.jalteria.read.app.android.entity.request.BindMobileConfirmRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.view2.BindMobileView

/**
 * 手机绑定
 */
class BindMobilePresenter : BaseCache<BindMobileView>() {

    /**
     * 获取验证码
     */
    fun sendMobileCode(mobile: String) {
        val request = BindMobileCodeRequest(mobile)
        val entry = HttpManagerHolder.request(request, BaseResponse::class.java, {
            view?.sendCode()
        }, {
            // Code 2 here and 1 in confirmMobile let the view tell the two failures apart.
            view?.onError(2, it)
        })
        addEntry(entry)
    }

    /**
     * 确认绑定
     */
    fun confirmMobile(code: String) {
        val request = BindMobileConfirmRequest(code)
        val entry = HttpManagerHolder.request(request, BaseResponse::class.java, {
            view?.bindMobile()
        }, {
            view?.onError(1, it)
        })
        addEntry(entry)
    }
}
