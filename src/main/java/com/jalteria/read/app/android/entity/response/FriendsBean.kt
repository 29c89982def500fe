package com.jalteria.read.app.android.entity.response

/**
 * 我邀请的好友
 */
class FriendsBean {
    // 好友昵称
    var nickname: String? = null

    // 注册时间
    var reg_time: String? = null
}
