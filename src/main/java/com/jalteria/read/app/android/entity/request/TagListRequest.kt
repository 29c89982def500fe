/*
 * Holds the fields for a tag list request. type comes from the caller and cid defaults to
 * NavIdStore.getNavId(). The device, site and channel strings are each read from AndroidUtil once,
 * when the object is built.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

class TagListRequest(val type: Int, val cid: Int = NavIdStore.getNavId()) : BaseRequest("book/getTag") {
    val equipmentid: String = AndroidUtil.getDeviceUUID(AppUtils.getAppContext())
    val siteid: String = AndroidUtil.getSiteId()
    val sxid: String = AndroidUtil.getSxId()
    val qid: String = AndroidUtil.getChanelUKey()
    val qname: String = AndroidUtil.getChannelName()
}
