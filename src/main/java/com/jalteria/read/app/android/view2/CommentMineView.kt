/*
 * Three abstract callbacks cover a CommentMineListResponse list, a BaseResponse result, and an
 * error code with its message; implementers must supply all three.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.CommentMineListResponse

interface CommentMineView : CacheItem {
    fun onCommentMineError(errorCode: Int, errorMessage: String)
    fun showCommentMineList(commentListResponse: CommentMineListResponse)
    fun showCommentResult(baseResponse: BaseResponse)
}
