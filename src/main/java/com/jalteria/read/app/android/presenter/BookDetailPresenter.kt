/*
 * Issues three independent requests for a book detail screen: a share update, the book info and
 * the share URL. Each request is built with HttpManagerHolder.request and passed to addEntry, and
 * its success or failure is forwarded to the attached view only when a view is present.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.request.BookInfoRequest
import com.jalteria.read.app.android.entity.request.ShareUpdateRequest
import com.jalteria.read.app.android.entity.request.ShareUrlRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.ShareUrlResponse
import com.jalteria.read.app.android.view2.BookDetailView

class BookDetailPresenter: BaseCache<BookDetailView>() {


    fun updateShare(book: String?, to: Int) {
        // Error code 1 marks a failed share update, getShareUrl uses 2 and getBookDetail uses 3,
        // so the view can tell which call failed.
        addEntry(HttpManagerHolder.request(ShareUpdateRequest(book, to),
                BaseResponse::class.java,
                { view?.shareUpdate() },
                { e->  view?.onError(1, e)}))
    }

    fun getBookDetail(bookId: String) {
        addEntry(HttpManagerHolder.request(BookInfoRequest(bookId),
                BookInfoResponse::class.java,
                { it -> view?.getBookDetailSuccess(it) },
                { e-> view?.onError(3, e)}))
    }

    fun getShareUrl() {
        addEntry(HttpManagerHolder.request(ShareUrlRequest(),
                ShareUrlResponse::class.java,
                {it->view?.shareUrl(it)},
                {e->view?.onError(2, e)}))
    }
}
