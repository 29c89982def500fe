/*
 * Sends the withdrawal-info edit and fetch requests and routes their results to the current
 * WithdrawalDataView. Both failures go through onWithdrawalDataError and are told apart only by
 * its first argument, 2 for a failed edit and 1 for a failed load.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.WithdrawalInfoModifyRequest
import com.jalteria.read.app.android.entity.request.WithdrawalInfoRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.WithdrawalDataResponse
import com.jalteria.read.app.android.view2.WithdrawalDataView

class WithdrawalPresenter : BaseCache<WithdrawalDataView>() {

    fun modifyWithdrawalInfo(nickname: String, realname: String, mobile: String, alipy: String) {
        // On success the response is not read at all; the view is only told to clear its
        // withdrawal data.
        addEntry(HttpManagerHolder.sendRequest(
                request = WithdrawalInfoModifyRequest(nickname, realname, mobile, alipy),
                resClass = BaseResponse::class.java,
                onSuccess = { response ->
                    getCurrent()?.clearWithdrawalData()
                },
                onError = { errorMsg ->
                    getCurrent()?.onWithdrawalDataError(2, errorMsg)
                }
        ))
    }

    fun loadWithdrawalInfo() {
        // A loaded WithdrawalDataResponse goes straight to showWithdrawalData, and nothing happens
        // if no view is current when it arrives.
        addEntry(HttpManagerHolder.sendRequest(
                request = WithdrawalInfoRequest(),
                resClass = WithdrawalDataResponse::class.java,
                onSuccess = { response ->
                    getCurrent()?.showWithdrawalData(response)
                },
                onError = { errorMsg ->
                    getCurrent()?.onWithdrawalDataError(1, errorMsg)
                }
        ))
    }

}
