/*
 * Request for a URL chosen by the caller that sends optional bid and id, a platform code, and the
 * token and code from UserSession.manager.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.account.UserSession
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareParamOnlyRequest(url: String, platformE: SHARE_MEDIA, bid: String? = null, id: String? = null) : BaseRequest(url) {

    companion object {
        private const val PLATFORM_FRIEND = 1
        private const val PLATFORM_CIRCLE = 2
    }

    @JvmField val bid = bid
    @JvmField val id = id
    /**
     * SHARE_MEDIA.WEIXIN maps to 1; any other SHARE_MEDIA value, for example WEIXIN_CIRCLE, maps
     * to 2.
     */
    @JvmField val platform = if (platformE == SHARE_MEDIA.WEIXIN) PLATFORM_FRIEND else PLATFORM_CIRCLE
    /**
     * The token is read when the request is built, so a later session change does not update it.
     */
    @JvmField val t = UserSession.manager.getToken()
    @JvmField val code = UserSession.manager.getCode()
}
