/*
 * Loads a paged list of invite-read books and the details of one invite-read entry. Each call goes
 * through HttpManagerHolder.sendRequest, registers its result with addEntry and passes the result
 * to the attached InvitationView. Failures reach onError with 1 for the list and 2 for the
 * details.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.InviteReadInfoRequest
import com.jalteria.read.app.android.entity.request.InviteReadListRequest
import com.jalteria.read.app.android.entity.response.CInvitationResponse
import com.jalteria.read.app.android.entity.response.InviteReadResponse
import com.jalteria.read.app.android.view2.InvitationView

class InviteReadPresenter : BaseCache<InvitationView>() {

    /**
     * type goes to the request constructor and page to its page builder.
     */
    fun loadInviteReadList(page: Int, type: Int) {
        addEntry(HttpManagerHolder.sendRequest(InviteReadListRequest(type).page(page), CInvitationResponse::class.java,
        { list ->
            view?.showInvitationBook(list)
        },
        { err ->
            view?.onError(1, err)
        }))
    }

    fun loadInviteReadInfo(id: String) {
        addEntry(HttpManagerHolder.sendRequest(InviteReadInfoRequest(id), InviteReadResponse::class.java,
        { data ->
            view?.showInviteReadData(data)
        },
        { err ->
            view?.onError(2, err)
        }))
    }
}
