/*
 * Request that passes BaseRequest an absolute URL, not a relative path like the other requests
 * here, and sends the app version code, qid and qName.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

class PrefixUrlRequest() : BaseRequest("http://start.reader.example/start/app/appPrefixUrl") {
    /**
     * The version is read from the app context when the object is constructed.
     */
    @JvmField val version: String = AndroidUtil.getAppVersionCode(AppUtils.getAppContext())
    @JvmField val qid: String = AndroidUtil.getChanelUKey()
    @JvmField val qName: String = AndroidUtil.getChannelName()
}
