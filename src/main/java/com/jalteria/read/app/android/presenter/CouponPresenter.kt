/*
 * Fetches coupon lists, redeems a coupon for VIP and loads the coupon rules, passing each
 * HttpManagerHolder request's return value to addEntry and each outcome to the attached
 * CouponView. Errors from the three calls all go to onCouponError with codes 1, 2 and 3, so the
 * view can tell which request failed.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.read.app.android.entity.request.CouponListRequest
import com.jalteria.read.app.android.entity.request.CouponUseVipRequest
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponListResponse
import com.jalteria.read.app.android.entity.response.CouponRuleResponse
import com.jalteria.read.app.android.entity.response.CouponUseVipResponse
import com.jalteria.read.app.android.view2.CouponView

class CouponPresenter : BaseCache<CouponView>() {
    fun loadCoupons(page: Int, @CouponBean.CouponStatus status: Int, type: String) {
        addEntry(HttpManagerHolder.request(CouponListRequest(status, type).page(page) as BaseRequest, CouponListResponse::class.java,
                {
                    view?.showCouponList(it)
                }, {
            view?.onCouponError(1, it)
        }))
    }

    fun useVipCoupon(tid: String) {
        addEntry(HttpManagerHolder.request(CouponUseVipRequest(tid) as BaseRequest, CouponUseVipResponse::class.java, {
            // The reply's data must be non-null and an AccountInfoResponse, or the !! or the cast
            // throws inside the success callback.
            view?.showAccountInfo(it.data!! as AccountInfoResponse)
        }, {
            view?.onCouponError(2, it)
        }))
    }

    fun loadRules() {
        // Built straight from BaseRequest by path, with no page, status or type set.
        addEntry(HttpManagerHolder.request(BaseRequest("user/discountsTicketRole"),
                CouponRuleResponse::class.java, { view?.showCouponRule(it) }, { view?.onCouponError(3, it) }))
    }
}
