/*
 * A list response whose items are BalanceRecordBean.
 */
package com.jalteria.read.app.android.entity.response

class BalanceRecordResponse : CommonListResponse<BalanceRecordBean>()
