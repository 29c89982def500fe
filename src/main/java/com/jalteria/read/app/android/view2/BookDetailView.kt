/*
 * Callbacks for a book detail screen: the share URL, book info, a share update and errors. All
 * four must be implemented.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.ShareUrlResponse

interface BookDetailView : CacheItem {
  fun shareUrl(response: ShareUrlResponse)
  fun getBookDetailSuccess(response: BookInfoResponse)
  fun shareUpdate()
  fun onError(code: Int, message: String)
}
