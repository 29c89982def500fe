/*
 * One invitation reward entry; every field, counts included, is a nullable string.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class InvitationFriendBean : Serializable {
    var couponid: String? = null // 优惠劵编号
    var couponname: String? = null // 优惠劵名
    var amount: String? = null
    var status: String? = null // 状态
    var count: String? = null
    var inviteCount: String? = null // 已邀请好友数
}
