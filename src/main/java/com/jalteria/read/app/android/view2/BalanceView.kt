/*
 * Callbacks for a balance screen: balance records, or an error with a code and message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BalanceRecordResponse

interface BalanceView : CacheItem {
  fun showBalanceRecords(response: BalanceRecordResponse)
  fun onError(code: Int, message: String)
}
