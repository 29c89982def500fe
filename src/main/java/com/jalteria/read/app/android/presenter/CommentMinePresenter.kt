/*
 * Loads the user's own comments page by page and deletes chosen ones, passing what
 * HttpManagerHolder.request returns to addEntry. Results go to the attached CommentMineView, and
 * failures of both calls share onCommentMineError: code 0 for the list and code 1 for the delete.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.request.CommentMineListRequest
import com.jalteria.read.app.android.entity.request.DeleteCommenMineRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.CommentMineListResponse
import com.jalteria.read.app.android.view2.CommentMineView

class CommentMinePresenter : BaseCache<CommentMineView>() {
    fun loadCommentPage(page: Int) {
        addEntry(HttpManagerHolder.request(CommentMineListRequest().page(page) as BaseRequest, CommentMineListResponse::class.java, {
            // The view is read with a safe call when the reply arrives, so with no view attached
            // the result is dropped.
            view?.showCommentMineList(it)
        }, {
            view?.onCommentMineError(0, it)
        }))
    }

    fun deleteComments(ids: String) {
        addEntry(HttpManagerHolder.request(DeleteCommenMineRequest(ids) as BaseRequest, BaseResponse::class.java, {
            view?.showCommentResult(it)
        }, {
            view?.onCommentMineError(1, it)
        }))
    }
}
