/*
 * Pairs a BookRankSimpleListResponse result with an error code and message; both callbacks are
 * abstract, and implementers are also CacheItems.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookRankSimpleListResponse

interface BookRankView : CacheItem {
    fun onRankError(errorCode: Int, errorMessage: String)
    fun showRankList(rankSimpleListResponse: BookRankSimpleListResponse)
}
