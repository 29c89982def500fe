/*
 * Three abstract callbacks: show a WithdrawalDataResponse, report an error code with its message,
 * or clear the shown data with no argument.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.WithdrawalDataResponse

interface WithdrawalDataView : CacheItem {

    fun onWithdrawalDataError(errorCode: Int, errorMessage: String)
    fun showWithdrawalData(data: WithdrawalDataResponse)
    fun clearWithdrawalData()
}
