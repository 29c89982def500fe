/*
 * Drives recharging by fetching recharge options, account info and coupons, and by starting WeChat
 * or account payments. Each is one request through the shared HTTP manager, registered with
 * addEntry. Every outcome goes to the attached RechargeView via view?, so it is dropped when no
 * view is attached. Failures report a distinct code per call, from 1 to 5, so a single onError
 * handler can tell them apart.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.AccountInfoRequest
import com.jalteria.read.app.android.entity.request.CouponList4RechargeRequest
import com.jalteria.read.app.android.entity.request.RechargeAccountRequest
import com.jalteria.read.app.android.entity.request.RechargeInfoRequest
import com.jalteria.read.app.android.entity.request.RechargeWechatRequest
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponList4RechargeResponse
import com.jalteria.read.app.android.entity.response.RechargeListResponse
import com.jalteria.read.app.android.entity.response.WechatPaymentInfoResponse
import com.jalteria.read.app.android.view2.RechargeView

class RechargePresenter : BaseCache<RechargeView>() {
    /**
     * type and returnDataType go unchanged into RechargeInfoRequest, and the list response is
     * handed whole to rechargeList.
     */
    fun loadRechargeInfo(type: String, returnDataType: String) {
        addEntry(
            HttpManagerHolder.get().request(
                RechargeInfoRequest(type, returnDataType),
                RechargeListResponse::class.java,
                {
                    view?.rechargeList(it)
                },
                {
                    view?.onError(1, it)
                }
            )
        )
    }

    /**
     * inviteCode and couponNo may be null, and mobile defaults to null when left out. All five
     * values go straight into RechargeWechatRequest.
     */
    fun requestWechatPayment(
        cuxiaoId: String,
        moneyNum: Int,
        inviteCode: String?,
        couponNo: String?,
        mobile: String? = null
    ) {
        addEntry(
            HttpManagerHolder.get().request(
                RechargeWechatRequest(cuxiaoId, moneyNum, inviteCode, couponNo, mobile),
                WechatPaymentInfoResponse::class.java,
                {
                    view?.wechatPayment(it)
                },
                {
                    view?.onError(2, it)
                }
            )
        )
    }

    /**
     * Unlike AccountPresenter.loadAccountInfo, no saveData is called here, so the fetched info
     * only reaches the view.
     */
    fun loadAccountInfo() {
        addEntry(
            HttpManagerHolder.get().request(
                AccountInfoRequest(),
                AccountInfoResponse::class.java,
                {
                    view?.accountInfo(it)
                },
                {
                    view?.onError(4, it)
                }
            )
        )
    }

    /**
     * Takes the same arguments as requestWechatPayment but sends RechargeAccountRequest. The reply
     * is parsed as AccountInfoResponse and passed to accountPayment.
     */
    fun requestAccountPayment(
        cuxiaoId: String,
        moneyNum: Int,
        inviteCode: String?,
        couponNo: String?,
        mobile: String? = null
    ) {
        addEntry(
            HttpManagerHolder.get().request(
                RechargeAccountRequest(cuxiaoId, moneyNum, inviteCode, couponNo, mobile),
                AccountInfoResponse::class.java,
                {
                    view?.accountPayment(it)
                },
                {
                    view?.onError(3, it)
                }
            )
        )
    }

    /**
     * Coupons are fetched per cuxiaoId, the same value that both payment requests take.
     */
    fun loadCouponList(cuxiaoId: String) {
        addEntry(
            HttpManagerHolder.get().request(
                CouponList4RechargeRequest(cuxiaoId),
                CouponList4RechargeResponse::class.java,
                {
                    view?.couponList(it)
                },
                {
                    view?.onError(5, it)
                }
            )
        )
    }
}
