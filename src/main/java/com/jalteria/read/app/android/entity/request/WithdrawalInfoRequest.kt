package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * desc: 获取提现信息
 */
class WithdrawalInfoRequest : BaseRequest("user/info")
