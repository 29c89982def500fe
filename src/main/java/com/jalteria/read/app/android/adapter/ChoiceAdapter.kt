/*
 * Shows coupon rule entries in a list, building each row with CouponRuleHolder's factory and
 * comparing list updates through CouponRuleDiffCallback; the rest comes from BaseListAdapter.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.diff.CouponRuleDiffCallback
import com.jalteria.read.app.android.adapter.holder.CouponRuleHolder
import com.jalteria.read.app.android.entity.bean.CouponRuleBean

class ChoiceAdapter : BaseListAdapter<CouponRuleBean, CouponRuleHolder>() {
    override fun createHolder(context: Context, viewType: Int): CouponRuleHolder {
        return CouponRuleHolder.factory.create(context)
    }

    override fun createDiffCallback(): CouponRuleDiffCallback {
        return CouponRuleDiffCallback()
    }
}
