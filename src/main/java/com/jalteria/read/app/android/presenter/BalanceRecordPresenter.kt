/*
 * Requests one page of balance records for a log type and passes the result, or the error text
 * with code 0, to the current BalanceView when there is one.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.RecordBalanceListRequest
import com.jalteria.read.app.android.entity.response.BalanceRecordResponse
import com.jalteria.read.app.android.view2.BalanceView

class BalanceRecordPresenter : BaseCache<BalanceView>() {

    fun loadRecords(logtype: String, page: Int) {
        // The Call from sendRequest, which may be null, is handed to addEntry.
        addEntry(HttpManagerHolder.sendRequest(
                request = RecordBalanceListRequest(logtype).page(page),
                resClass = BalanceRecordResponse::class.java,
                onSuccess = { response ->
                    getCurrent()?.showBalanceRecords(response)
                },
                onError = { errorMsg ->
                    getCurrent()?.onError(0, errorMsg)
                }
        ))
    }

}
