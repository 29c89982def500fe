/*
 * Serializable holder for the nickname, real name, phone and account details entered for
 * withdrawals.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class WithdrawalDataBean : Serializable {

    // 用户昵称
    var nickname: String? = null
    // 提现用户名
    var realname: String? = null
    // 提现手机号
    var realphone: String? = null
    // 提现支付宝账号
    var alipayacc: String? = null
}
