/*
 * Login check request that pairs the given token with device, site, sxid and channel values.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

/**
 * 登录检查
 */
class LoginCheckRequest(private val tokenStr: String) : BaseRequest("user/checkLogin") {
    private val equipmentid: String
    private val siteid: String
    private val sxid: String
    private val qName: String

    init {
        // All four values are fetched once, here, so an instance keeps the values from the moment
        // it was created.
        equipmentid = AndroidUtil.getDeviceUUID(AppUtils.getAppContext())
        siteid = AndroidUtil.getSiteId()
        sxid = AndroidUtil.getSxId()
        qName = AndroidUtil.getChannelName()
    }

}
