/*
 * Builds the login request: it carries the passed code, the id from NavIdStore.getNavId(), and
 * device and channel values from AndroidUtil, all read once when the object is created.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

class LoginRequest(code: String) : BaseRequest("user/login") {
    @JvmField val code = code
    @JvmField val cid = NavIdStore.getNavId()
    @JvmField val equipmentid: String = AndroidUtil.getDeviceUUID(AppUtils.getAppContext())
    @JvmField val siteid: String = AndroidUtil.getSiteId()
    @JvmField val sxid: String = AndroidUtil.getSxId()
    @JvmField val qName: String = AndroidUtil.getChannelName()
}
