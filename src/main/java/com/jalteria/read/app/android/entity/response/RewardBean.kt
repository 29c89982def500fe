/*
 * Serializable bean with a balance string, a book id and a GiftBean list.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class RewardBean : Serializable {
    // 余额
    var balance: String? = null
    var bookid: String? = null
    var gift: List<GiftBean>? = null // 礼物列表
}
