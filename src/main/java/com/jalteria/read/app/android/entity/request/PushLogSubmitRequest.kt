/*
 * Request for "invite/pushLog" that sends the four given strings plus an equipmentid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

class PushLogSubmitRequest(pushid: String, status: String, bid: String, duration: String) : BaseRequest("invite/pushLog") {
    @JvmField val pushid = pushid
    @JvmField val status = status
    @JvmField val bid = bid
    @JvmField val duration = duration
    /**
     * The device UUID is looked up from the app context when the request is created, so callers
     * never supply it.
     */
    @JvmField val equipmentid: String = AndroidUtil.getDeviceUUID(AppUtils.getAppContext())
}
