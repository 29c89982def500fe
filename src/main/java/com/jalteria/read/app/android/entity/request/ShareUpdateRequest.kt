/*
 * Request for "invite/share" with a nullable bookid and a sourcePage.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * When sourcePage is left out, it is sent as 0.
 */
class ShareUpdateRequest(bookid: String?, sourcePage: Int = 0) : BaseRequest("invite/share") {
    @JvmField val bookid = bookid
    @JvmField val sourcePage = sourcePage
}
