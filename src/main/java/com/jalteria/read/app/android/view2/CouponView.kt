/*
 * Coupon callbacks on a CacheItem, where only the error handler is abstract.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponListResponse
import com.jalteria.read.app.android.entity.response.CouponRuleResponse

interface CouponView : CacheItem {
    /**
     * This is the only required member; the three show callbacks default to empty bodies, so an
     * implementer overrides only the ones it needs.
     */
    fun onCouponError(errorCode: Int, errorMessage: String)
    fun showCouponRule(response: CouponRuleResponse) {}
    fun showAccountInfo(response: AccountInfoResponse) {}
    fun showCouponList(response: CouponListResponse) {}
}
