/*
 * Two abstract callbacks, both required: render a WithdrawalsListResponse, or report an error code
 * with its message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.WithdrawalsListResponse

interface WithdrawalsListView : CacheItem {
    /**
     * 渲染提现列表
     */
    fun showWithdrawalsList(data: WithdrawalsListResponse)

    /**
     * 错误
     */
    fun onWithdrawalsListError(errorCode: Int, errorMessage: String)

}
