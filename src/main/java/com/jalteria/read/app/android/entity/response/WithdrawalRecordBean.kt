package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 * 单个提现列表数据
 *
 */
class WithdrawalRecordBean : Serializable {

    // 提现时间
    var time: String? = null
    // 申请提现时间
    var create_time: String? = null
    // 提现金额
    var money: String? = null
    // 处理状态
    var status: String? = null
    // 处理或完成时间
    var update_time: String? = null
}
