/*
 * Shows one coupon rule as a numbered line; bind casts the generic item to a rule bean and then
 * fills the order and rule text views.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.response.CouponRuleBean
import com.jalteria.yunyue.R

class CouponRuleHolder(itemView: View) : BaseViewHolder(itemView) {

    private val orderView: TextView
    private val ruleNameView: TextView

    init {
        orderView = itemView.findViewById(R.id.tv_order) as TextView
        ruleNameView = itemView.findViewById(R.id.tv_name) as TextView
    }

    override fun bind(data: Any) {
        val role = data as CouponRuleBean
        bindRule(role)
    }

    @SuppressLint("SetTextI18n")
    fun bindRule(role: CouponRuleBean) {
        // The number shown is orderNo plus one, followed by a dot and a space, so orderNo 0 reads
        // "1. ".
        orderView.text = role.orderNo.plus(1).toString() + ". "
        ruleNameView.text = role.roleText
    }

    companion object {
        val factory = CouponRuleHolderFactory()
    }
}
