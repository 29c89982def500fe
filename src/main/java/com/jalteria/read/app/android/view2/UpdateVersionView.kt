/*
 * Three abstract callbacks for distinct outcomes: an UpdateVerResponse on success, a no-update
 * signal carrying no data, or an error code with its message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.UpdateVerResponse

interface UpdateVersionView : CacheItem {
    fun onUpdateError(code: Int, message: String)
    fun onUpdateSuccess(verResponse: UpdateVerResponse)
    fun onNoUpdate()
}
