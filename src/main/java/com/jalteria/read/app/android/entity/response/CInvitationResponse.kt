package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.CInvitationBookBean

import java.util.ArrayList

/**
 * 邀请好友 首页
 * */
class CInvitationResponse : BaseResponse() {
    /**
     * 返回第一个是公告的数据
     * */
    var bannerData: ArrayList<BannerBean>? = null

    /**
     * 推广榜单
     * */
    var inviteBookData: ArrayList<CInvitationBookBean>? = null
}
