/*
 * Loads the withdrawable amount and submits a withdrawal request through HttpManagerHolder, giving
 * each result to the attached WithdrawalView. The entries go to the inherited addEntry. Both calls
 * parse their reply as WithdrawalsResponse.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.WithdrawalDoSubmitRequest
import com.jalteria.read.app.android.entity.request.WithdrawalMoneyRequest
import com.jalteria.read.app.android.entity.response.WithdrawalsResponse
import com.jalteria.read.app.android.view2.WithdrawalView

/**
 * 提现
 */
class WithdrawalPresenter2 : BaseCache<WithdrawalView>() {

    /**
     * 加载可提现金额信息
     */
    fun loadWithdrawalMoney() {

        val request = WithdrawalMoneyRequest()

        val entry = HttpManagerHolder.request(request, WithdrawalsResponse::class.java, {
            view?.showWithdrawalMoney(it)
        }, {
            // Code 1 marks a failed amount load and 2 a failed submission.
            view?.onError(1, it)
        })
        addEntry(entry)
    }

    /**
     *  提交提现申请
     */
    fun submitWithdrawal(money: String) {

        // money is sent as the given string; this method does not check or convert it.
        val request = WithdrawalDoSubmitRequest(money)

        val entry = HttpManagerHolder.request(request, WithdrawalsResponse::class.java, {
            view?.withdrawalSuccess(it)
        }, {
            view?.onError(2, it)
        })
        addEntry(entry)
    }

}
