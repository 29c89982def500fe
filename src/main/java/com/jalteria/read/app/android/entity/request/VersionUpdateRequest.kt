/*
 * Collects the version code, the channel values and a stored "updateCode" preference, with each
 * one read when the object is built unless the caller passes it. It passes a full URL to
 * BaseRequest rather than a relative path.
 */
package com.jalteria.read.app.android.entity.request

import android.text.TextUtils
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Prefs

class VersionUpdateRequest(val currentVersion: String = AndroidUtil.getAppVersionCode(AppUtils.getAppContext())
                           , val qid: String = AndroidUtil.getChanelUKey()
                           , val qName: String = AndroidUtil.getChannelName()
                           , rawUpdateCode: String? = Prefs.getDefault().getString("updateCode", "")) : BaseRequest("http://start.example/start/app/updateVersion") {

    /**
     * An empty or null stored value and the literal text "null" all become "", so updateCode is
     * never null.
     */
    val updateCode = if (TextUtils.isEmpty(rawUpdateCode) || rawUpdateCode.equals("null")) {
        ""
    } else {
        // The check above has already ruled out null, so !! cannot throw here.
        rawUpdateCode!!
    }

}
