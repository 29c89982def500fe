/*
 * Issues a book's ticket and reward calls through HttpManagerHolder and routes each parsed reply
 * to the attached TicketView. Each request goes to addEntry, and its callbacks reach the view only
 * through a safe call. The onError codes are 1 for a vote, 2 for the ticket list, 3 for the reward
 * list and 4 for a reward submission.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.view2.TicketView
import com.jalteria.read.app.android.entity.request.RewardListRequest
import com.jalteria.read.app.android.entity.request.RewardSubmitRequest
import com.jalteria.read.app.android.entity.request.TicketListRequest
import com.jalteria.read.app.android.entity.request.TicketSubmitRequest
import com.jalteria.read.app.android.entity.response.RewardCommitResponse
import com.jalteria.read.app.android.entity.response.RewardInfoResponse
import com.jalteria.read.app.android.entity.response.TicketInfoResponse

// The first argument of onError tells the view which request failed.
class TicketRewardPresenter : BaseCache<TicketView>() {

    /**
     * pos goes into the request and is also passed back unchanged with the reply.
     */
    fun loadTicketList(bookid: String, pos: Int) {
        addEntry(HttpManagerHolder.request(TicketListRequest(bookid, pos), TicketInfoResponse::class.java, {
            view?.ticketInfo(it, pos)
        }, {
            view?.onError(2, it)
        }))
    }

    /**
     * A vote reply is parsed as the same TicketInfoResponse type as the ticket list.
     */
    fun submitTicketVote(bookid: String, num: String, pos: Int) {
        addEntry(HttpManagerHolder.request(TicketSubmitRequest(bookid, num, pos), TicketInfoResponse::class.java, {
            view?.ticketVote(it, pos)
        }, {
            view?.onError(1, it)
        }))
    }

    /**
     * Only the reply's data field reaches the view.
     */
    fun loadRewardList(bookid: String) {
        addEntry(HttpManagerHolder.request(RewardListRequest(bookid), RewardInfoResponse::class.java, {
            view?.reward(it.data)
        }, {
            view?.onError(3, it)
        }))
    }

    fun submitReward(bookid: String, giftid: String) {
        addEntry(HttpManagerHolder.request(RewardSubmitRequest(bookid, giftid), RewardCommitResponse::class.java, {
            view?.rewardCommit(it.data)
        }, {
            view?.onError(4, it)
        }))
    }
}
