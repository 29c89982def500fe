/*
 * Holds the logged-in user's profile, tokens, VIP state and balances, all as nullable strings
 * except pushState. The two helper methods turn the string flag autoBuy and the integer pushState
 * into booleans, so callers need not compare raw values.
 */
package com.jalteria.read.app.android.entity.user

import android.text.TextUtils

import java.io.Serializable

class Login : Serializable {

    var uid: String? = null
    var openid: String? = null
    var unionid: String? = null
    var sessionid: String? = null
    // 用户token
    var tokenStr: String? = null

    var nickname: String? = null
    // 用户头像图片路径
    var avatar: String? = null
    // 用户的邀请码-给别人填写
    var invitecode: String? = null
    // 填的邀请码-邀请人信息
    var myInviterCode: String? = null
    // 是否自动购买
    var autoBuy: String? = null
    // 是否开启推送，1代表开启
    var pushState: Int = 1

    // vip剩余天数
    var vipDayCount: String? = null
    var vipStatus: String? = null
    // vip到期时间
    var vipetime: String? = null
    var vipDayUsed: String? = null
    var vipType: String? = null

    // 账户余额
    var balance: String? = null
    // 全部的赚米
    var allearning: String? = null
    // 可提现的赚米
    var earnings: String? = null
    var lastlogin: String? = null
    var level: String? = null
    var mobile: String? = null
    // 邀请码
    var tgid: String? = null

    fun isAutoBuy(): Boolean {
        // TextUtils.isEmpty rejects null and empty text; after that only exactly "1" counts, so
        // "true" or " 1" give false.
        return !TextUtils.isEmpty(autoBuy) && "1" == autoBuy
    }

    // 是否开启推送
    fun isPushEnable(): Boolean {
        // pushState defaults to 1, so a Login whose pushState was never set reports push as
        // enabled.
        return pushState == 1
    }
}
