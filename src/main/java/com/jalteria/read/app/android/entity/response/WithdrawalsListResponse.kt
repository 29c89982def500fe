package com.jalteria.read.app.android.entity.response

/**
 * 提现记录列表响应
 *
 */
class WithdrawalsListResponse : CommonListResponse<WithdrawalRecordBean>()
