package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * desc: 获取可提现金额请求
 */
class WithdrawalMoneyRequest : BaseRequest("user/transferable")
