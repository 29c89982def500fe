/*
 * Request for "chapter/getChapterAD" that sends a single bookid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class ReadAdsRequest(bookid: String) : BaseRequest("chapter/getChapterAD") {
    @JvmField val bookid = bookid;
}
