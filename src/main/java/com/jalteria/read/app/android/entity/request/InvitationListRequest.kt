package com.jalteria.read.app.android.entity.request

/**
 * 我邀请的好友列表
 */
class InvitationListRequest : BasePageListRequest("user/myFriends") {

}
