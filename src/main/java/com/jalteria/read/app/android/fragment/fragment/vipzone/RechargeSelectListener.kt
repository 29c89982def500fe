package com.jalteria.read.app.android.fragment.fragment.vipzone

import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.RechargeListener
import com.jalteria.read.app.android.entity.bean.RechargeBean

/**
 * Listener fired when the user selects a recharge package.
 *
 * Records the selected money amount and current balance,
 * then requests the payment for the selected package.
 */
internal class RechargeSelectListener(
        private val fragment: VipZoneFragment
) : RechargeListener {
    override fun onRechargeSelected(bean: RechargeBean) {
        fragment.payMoney = bean.money
        // This snapshot must be taken before the payment request, because accountInfo treats any
        // later balance that differs from it as the recharge being credited.
        fragment.balanceBeforePay = UserSession.manager.balanceLong()
        fragment.vipPresenter?.requestWechatPayment(bean.settingid, 5, null, null)
    }
}
