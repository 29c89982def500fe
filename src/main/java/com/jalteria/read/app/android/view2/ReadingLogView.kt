/*
 * Callbacks for a reading-log screen: the log list, a plain BaseResponse success, and errors with
 * a code and message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.ReadingLogListResponse

interface ReadingLogView : CacheItem {
  fun showReadingLogs(response: ReadingLogListResponse)
  fun onSuccess(response: BaseResponse)
  fun onError(code: Int, message: String)
}
