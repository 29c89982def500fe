/*
 * Two abstract callbacks, a TagListResponse result and an error code with its message, both
 * required.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.TagListResponse

interface TagView :CacheItem{
    fun onTagError(errorCode: Int, errorMessage: String)
    fun showTagList(tagListResponse: TagListResponse)
}
