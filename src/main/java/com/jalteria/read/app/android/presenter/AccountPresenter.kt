/*
 * Sends the account-info and invitation-code requests through the shared HTTP manager and hands
 * each pending call to addEntry. Outcomes reach the attached AccountView through view?, so they
 * are dropped when no view is attached.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.AccountInfoRequest
import com.jalteria.read.app.android.entity.request.InviteCodeRequest
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.view2.AccountView

class AccountPresenter : BaseCache<AccountView>() {
    fun loadAccountInfo() {
        addEntry(
            HttpManagerHolder.get().request(
                AccountInfoRequest(),
                AccountInfoResponse::class.java,
                {
                    // saveData runs before the view check, so the fetched account info is stored
                    // even when no view is attached.
                    it.saveData()
                    view?.accountInfo(it)
                },
                {
                    view?.onError(2, it)
                }
            )
        )
    }

    fun commitInvitationCode(code: String) {
        addEntry(
            HttpManagerHolder.get().request(
                InviteCodeRequest(code),
                BaseResponse::class.java,
                {
                    // The view gets back the submitted code, not the response body.
                    view?.invitationCodeCommit(code)
                },
                {
                    view?.onError(1, it)
                }
            )
        )

    }
}
