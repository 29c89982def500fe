/*
 * Requests one page of earnings records per call through HttpManagerHolder and passes the result
 * to addEntry. The records are then shown on the attached EarningsView, or the failure is reported
 * with code 0; with no view attached, either outcome is dropped.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.request.RecordEarningListRequest
import com.jalteria.read.app.android.entity.response.EarningsRecordResponse
import com.jalteria.read.app.android.view2.EarningsView

class EarningsPresenter : BaseCache<EarningsView>() {
    fun loadEarnings(page: Int) {
        addEntry(HttpManagerHolder.request(RecordEarningListRequest().page(page) as BaseRequest, EarningsRecordResponse::class.java, {
            view?.showEarningsRecord(it)
        }, {
            view?.onEarningsError(0, it)
        }))
    }
}
