/*
 * Inflates the coupon rule row layout with no parent view and wraps the result in a
 * CouponRuleHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

class CouponRuleHolderFactory {

    fun create(context: Context): CouponRuleHolder {
        val view = View.inflate(context, R.layout.item_coupon_rule, null)
        return CouponRuleHolder(view)
    }
}
