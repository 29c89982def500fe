/*
 * Callbacks for a message screen: the message list, a mark-read result that tells whether all were
 * marked, and errors.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.MessagListResponse

interface MessageView : CacheItem {
  fun onError(code: Int, message: String)
  fun onMarkedRead(all: Boolean)
  fun showMessages(response: MessagListResponse)
}
