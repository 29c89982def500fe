/*
 * One earnings record: amount, time and user name, all nullable strings.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class EarningsRecordBean : Serializable {
    // 收益
    var moneys: String? = null
    // 时间
    var addtime: String? = null
    // 谁
    var userName: String? = null
}
