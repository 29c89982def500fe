/*
 * Inflates the coupon row layout with no parent view and wraps it in a CouponHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

class CouponHolderFactory {

    fun create(context: Context): CouponHolder {
        val view = View.inflate(context, R.layout.item_coupon, null)
        return CouponHolder(view)
    }
}
