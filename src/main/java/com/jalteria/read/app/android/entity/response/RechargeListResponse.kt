package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.RechargeBean

/**
 * 获取充值列表，面额
 */
class RechargeListResponse : CommonListResponse<RechargeBean>() {
}
