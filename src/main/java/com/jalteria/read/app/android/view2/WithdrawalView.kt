/*
 * Withdrawal callbacks on a CacheItem; showWithdrawalMoney has an empty default body, while
 * withdrawalSuccess and onError are abstract and required of every implementer.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.WithdrawalsResponse

interface WithdrawalView : CacheItem {
    /**
     * 显示提现相关
     */
    fun showWithdrawalMoney(response: WithdrawalsResponse) {}

    /**
     * 提现成功
     */
    fun withdrawalSuccess(data: WithdrawalsResponse)

    /**
     * 错误
     */
    fun onError(errorCode: Int, errorMessage: String)
}
