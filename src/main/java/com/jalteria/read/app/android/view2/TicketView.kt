/*
 * Ticket and reward callbacks on a CacheItem; only onError is abstract, and the rest default to
 * doing nothing.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.RewardBean
import com.jalteria.read.app.android.entity.response.RewardCommitBean
import com.jalteria.read.app.android.entity.response.TicketInfoResponse

interface TicketView : CacheItem {
    fun onError(code: Int, message: String)
    /**
     * Both ticket callbacks pass an Int code alongside the response, while the two reward
     * callbacks accept null beans.
     */
    fun ticketInfo(response: TicketInfoResponse, code: Int) {}
    fun ticketVote(response: TicketInfoResponse, code: Int) {}
    fun reward(rewardBean: RewardBean?) {}
    fun rewardCommit(rewardCommitBean: RewardCommitBean?) {}
}
