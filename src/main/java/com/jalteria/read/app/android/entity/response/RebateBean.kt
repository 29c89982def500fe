/*
 * Serializable bean for one rebate entry; buyCount and rebate start at zero, and checked stays
 * null.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

//返利明细列表数据
class RebateBean : Serializable {

    // 购书ID
    var id: String? = null
    // 购买数量
    var buyCount: Int? = 0
    // 佣金
    var rebate: Float = 0.toFloat()
    // 购买时间
    var sort: String? = null

    var checked: Int? = null
}
