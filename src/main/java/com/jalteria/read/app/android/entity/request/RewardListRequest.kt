/*
 * Request for "book/gift" that sends a single bookid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class RewardListRequest(bookid: String) : BaseRequest("book/gift") {
    @JvmField val bookid = bookid
}
