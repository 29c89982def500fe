/*
 * Request for "book/reward" that sends the bookid together with the chosen giftid.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class RewardSubmitRequest(bookid: String, giftid: String) : BaseRequest("book/reward") {
    @JvmField val bookid = bookid
    @JvmField val giftid = giftid
}
