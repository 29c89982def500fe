/*
 * Adds to BaseResponse a content string, a CInvitationBookBean and an AdvertisingBean list, each
 * null until set.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.CInvitationBookBean

// 邀请读书的返回响应实体类
class InviteReadResponse: BaseResponse() {
    var content: String? = null
    // 读书详情实体内容
    var inviteBookBean: CInvitationBookBean? = null
    // 广告信息
    var advertisementData: List<AdvertisingBean>? = null
}
