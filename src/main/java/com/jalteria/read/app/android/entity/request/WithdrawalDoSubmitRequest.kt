package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * desc: 申请提现提交请求
 */
class WithdrawalDoSubmitRequest(val money: String) : BaseRequest("user/transfer")
