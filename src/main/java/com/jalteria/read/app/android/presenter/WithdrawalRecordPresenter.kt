/*
 * Loads one page of withdrawal records of a given type through HttpManagerHolder. It passes the
 * parsed list to the attached WithdrawalsListView, or reports failure via onWithdrawalsListError
 * with code 0, and gives the entry to the inherited addEntry.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.RecordWithdrawalListRequest
import com.jalteria.read.app.android.entity.response.WithdrawalsListResponse
import com.jalteria.read.app.android.view2.WithdrawalsListView

/**
 * 提现记录
 */
class WithdrawalRecordPresenter : BaseCache<WithdrawalsListView>() {

    /**
     * 加载提现记录
     */
    fun loadRecords(type: String, page: Int) {
        // page is attached by chaining page(page) onto the request, and type is passed through
        // unchanged.
        val request = RecordWithdrawalListRequest(type).page(page)
        val entry = HttpManagerHolder.request(request,
            WithdrawalsListResponse::class.java, {
            view?.showWithdrawalsList(it)
        }, {
            view?.onWithdrawalsListError(0, it)
        })
        addEntry(entry)
    }
}
