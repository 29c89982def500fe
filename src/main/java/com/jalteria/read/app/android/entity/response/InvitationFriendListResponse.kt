package com.jalteria.read.app.android.entity.response

import java.util.ArrayList

/**
 * 已邀请好友列表
 * */
class InvitationFriendListResponse : CommonListResponse<InvitationFriendBean>() {
    //已邀请好友
    var friends: ArrayList<FriendsBean>? = null
    //收益
    var amount: String? = null
}
