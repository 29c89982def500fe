package com.jalteria.read.app.android.entity.response

import java.io.Serializable

// 成功邀请的好友详情实体Bean类
class InvitedFriendBean : Serializable {
    // 好友昵称
    var nickname: String? = null
    // 用户注册时间
    var reg_time: String? = null
}
