/*
 * Click handler for one coupon tier row: a tap posts a CouponExchangeEvent carrying the row's
 * couponId, but only when its status is "1".
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.view.View
import com.jalteria.read.app.android.entity.event.CouponExchangeEvent
import com.jalteria.read.app.android.entity.response.ExchangeData

internal class ExchangeClickListener(private val data: ExchangeData) :
        View.OnClickListener {


    override fun onClick(v: View?) {
        if ("1" == data.status) {
            CouponExchangeEvent.post(data.couponId)
        }
    }
}
