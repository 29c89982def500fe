/*
 * Two abstract callbacks, an EarningsRecordResponse result and an error code with its message,
 * both required of implementers.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.EarningsRecordResponse

interface EarningsView : CacheItem {
    fun onEarningsError(errorCode: Int, errorMessage: String)
    fun showEarningsRecord(response: EarningsRecordResponse)
}
