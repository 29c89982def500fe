/*
 * Matches coupons across old and new lists by id, then counts a matched coupon as unchanged only
 * when the old and new beans are equal under equals().
 */
package com.jalteria.read.app.android.adapter.diff

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback
import com.jalteria.read.app.android.entity.bean.CouponBean

/**
 * 优惠券比较
 */
class CouponDiffCallback : BaseDiffCallback<CouponBean>() {

    override fun areItemsTheSame(oldItem: CouponBean, newItem: CouponBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CouponBean,
        newItem: CouponBean
    ): Boolean {
        return oldItem == newItem
    }
}
