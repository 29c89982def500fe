package com.jalteria.read.app.android.entity.response

/**
 * 提现界面录入的基本数据
 *
 */
class WithdrawalDataResponse : CommonInfoResponse<WithdrawalDataBean>()
