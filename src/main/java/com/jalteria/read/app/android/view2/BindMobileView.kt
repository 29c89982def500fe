/*
 * Declares three abstract callbacks, all required, for an implementer that must also be a
 * CacheItem.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem

interface BindMobileView : CacheItem {
    fun onError(errorCode: Int, errorMessage: String)
    fun bindMobile()
    fun sendCode()
}
