/*
 * Pairs up coupon usage rules that share an orderNo during a list diff, and counts a paired rule
 * as unchanged only when the old and new beans are equal under equals().
 */
package com.jalteria.read.app.android.adapter.diff

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback
import com.jalteria.read.app.android.entity.response.CouponRuleBean

/**
 * 优惠券使用规则Diff
 */
class CouponRuleDiffCallback : BaseDiffCallback<CouponRuleBean>() {

    override fun areItemsTheSame(
        oldItem: CouponRuleBean,
        newItem: CouponRuleBean
    ): Boolean {
        return oldItem.orderNo == newItem.orderNo
    }

    override fun areContentsTheSame(
        oldItem: CouponRuleBean,
        newItem: CouponRuleBean
    ): Boolean {
        return oldItem == newItem
    }
}
