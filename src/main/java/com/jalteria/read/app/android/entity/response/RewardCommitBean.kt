/*
 * Serializable reward result holding balance, gift, book and sender details; every field is a val
 * initialised to null.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class RewardCommitBean : Serializable {
    // 余额
    val balance: String? = null
    // 礼物名称
    val giftname: String? = null
    // 书Id
    val bookid: String? = null
    // 打赏人姓名
    val name: String? = null
    // 打赏人头像
    val avatar: String? = null
    // 打赏书封面
    val img: String? = null
}
