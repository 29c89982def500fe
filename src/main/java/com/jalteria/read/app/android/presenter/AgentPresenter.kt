/*
 * Requests agent, coupon and invitation data from the server and hands each result to the attached
 * AgencyView. Every method builds a request, sends it through HttpManagerHolder.sendRequest with
 * the class to parse the response into, and passes what that returns to addEntry. On success the
 * matching show method on the view is called, and on failure onError gets a number that identifies
 * the call. The callbacks use view?. so nothing is shown when no view is attached.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.event.VipUpdateEvent
import com.jalteria.read.app.android.entity.request.CouponExchaneRequest
import com.jalteria.read.app.android.entity.request.InvitationListRequest
import com.jalteria.read.app.android.entity.request.LowerAgentRequest
import com.jalteria.read.app.android.entity.request.MyCouponRequest
import com.jalteria.read.app.android.entity.request.MyFriendListRequest
import com.jalteria.read.app.android.entity.response.InvitationFriendListResponse
import com.jalteria.read.app.android.entity.response.InvitationListResponse
import com.jalteria.read.app.android.entity.response.LowerAgencyResponse
import com.jalteria.read.app.android.entity.response.MyCouponResponse
import com.jalteria.read.app.android.entity.vo.CouponExchangeVo
import com.jalteria.read.app.android.view2.AgencyView

class AgentPresenter : BaseCache<AgencyView>() {

    /**
     * The page number goes straight to the request's page builder, and failures report code 1.
     */
    fun loadFriendList(page: Int) {
        addEntry(HttpManagerHolder.sendRequest(MyFriendListRequest().page(page), InvitationFriendListResponse::class.java,
        { response ->
            view?.showFriendList(response)
        }, { err ->
            view?.onError(1, err)
        }))
    }

    /**
     * On success the session's VIP day count and end time are written before VipUpdateEvent is
     * posted, so listeners read the new values, and only then is the view told the exchange
     * finished. Failures report code 2.
     */
    fun exchangeCoupon(couponid: String) { 
        addEntry(HttpManagerHolder.sendRequest(CouponExchaneRequest(couponid), CouponExchangeVo::class.java,
        { response ->
            UserSession.manager.setVipDayCount(response.vipdaycount)
            UserSession.manager.setVipEndTime(response.vipetime)
            VipUpdateEvent.post()
            view?.onComplete()
        }, { err ->
            view?.onError(2, err)
        }))
    }

    fun loadMyCoupons() {
        addEntry(HttpManagerHolder.sendRequest(MyCouponRequest(), MyCouponResponse::class.java,
        { response ->
            view?.showMyCoupons(response)
        }, { err ->
            view?.onError(3, err)
        }))
    }

    fun loadInvitations(page: Int) {
        addEntry(HttpManagerHolder.sendRequest(InvitationListRequest().page(page), InvitationListResponse::class.java,
                { response ->
                    view?.showInvitationList(response)
                }, { err ->
                    view?.onError(4, err)
                }))
    }

    /**
     * type goes to the request constructor and page to its page builder. Failures report code 4,
     * the same number loadInvitations uses, so onError's first argument cannot tell the two apart.
     */
    fun loadLowerAgents(page: Int, type: Int) {
        addEntry(HttpManagerHolder.sendRequest(LowerAgentRequest(type).page(page),
                LowerAgencyResponse::class.java, { r ->
            view?.showLowerAgency(r)
        }, { err ->
                    view?.onError(4, err)
                }))
    }
}
