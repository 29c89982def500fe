/*
 * Callbacks for reporting a chosen RechargeBean and a changed auto-buy setting.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import com.jalteria.read.app.android.entity.bean.RechargeBean

interface RechargeCallback {
    fun onRechargeSelected(bean: RechargeBean)
    fun onAutoBuyChanged(autoBuy: Boolean)
}
