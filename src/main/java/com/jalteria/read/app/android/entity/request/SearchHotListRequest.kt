/*
 * Request for "book/hotword" that sends a cid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.helper.NavIdStore

/**
 * When cid is left out, NavIdStore.getNavId() is called again for each new instance.
 */
class SearchHotListRequest(cid: Int = NavIdStore.getNavId()) : BaseRequest("book/hotword") {
    @JvmField val cid = cid
}
