/*
 * Turns book-screen actions into network calls and hands the results to the attached BookView.
 * Each method builds a request object, names the response class, and sends it through
 * HttpManagerHolder.manager.sendRequest with a success lambda and a trailing failure lambda. The
 * resulting subscription is registered with addSubscription. Every view callback goes through ?.,
 * so results that arrive while no view is attached are dropped. Failures reach view.onError with a
 * numeric code that identifies the call: the three plain list loaders share 13, and the "more
 * list" loaders share 12. handleVipCatalog makes no request; it uses UserSession to decide between
 * a login dialog, auto-buy or a buy dialog.
 */
package com.jalteria.read.app.android.presenter

import androidx.collection.ArrayMap
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.entity.request.BatBuyChapterRequest
import com.jalteria.read.app.android.entity.request.BookCatalogBuyRequest
import com.jalteria.read.app.android.entity.request.BookCatalogListRequest
import com.jalteria.read.app.android.entity.request.BookInfoRequest
import com.jalteria.read.app.android.entity.request.BookMenuListRequest
import com.jalteria.read.app.android.entity.request.BookMoreListRequest
import com.jalteria.read.app.android.entity.request.BookReadEndAuthorListRequest
import com.jalteria.read.app.android.entity.request.BookReadEndRecommendListRequest
import com.jalteria.read.app.android.entity.request.BookShelfAddRequest
import com.jalteria.read.app.android.entity.request.BookShelfListRequest
import com.jalteria.read.app.android.entity.request.BookShelfRemoveRequest
import com.jalteria.read.app.android.entity.request.BookStacksListRequest
import com.jalteria.read.app.android.entity.request.ChapterRebateRequest
import com.jalteria.read.app.android.entity.request.CommentListRequest
import com.jalteria.read.app.android.entity.request.CommentSubmitRequest
import com.jalteria.read.app.android.entity.request.RankBookListRequest
import com.jalteria.read.app.android.entity.request.RankReaderListRequest
import com.jalteria.read.app.android.entity.request.UserInfoModifyRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BatBuyChapterResponse
import com.jalteria.read.app.android.entity.response.BookCatalogBuyResponse
import com.jalteria.read.app.android.entity.response.BookCatalogListResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.BookShelfListResponse
import com.jalteria.read.app.android.entity.response.ChapterRebateResponse
import com.jalteria.read.app.android.entity.response.CommentListResponse
import com.jalteria.read.app.android.entity.response.RankReaderListResponse
import com.jalteria.read.app.android.entity.vo.BookStacksKey
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.android.view2.BookView

/**
 * UseDescribe: 图书信息相关 Presenter.
 */
open class BookPresenter : BaseCache<BookView>() {

    /**
     * Success passes the whole response to bookInfo, and failure reports code 1.
     */
    fun loadBookInfo(bookId: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookInfoRequest(bookId), BookInfoResponse::class.java, {
            view?.bookInfo(it)
        }) {
            view?.onError(1, it)
        })
    }


    /**
     * Only bookid, asc, page and pagesize reach the request; sortOrder is accepted but not sent.
     */
    open fun loadCatalogList(bookid: String, page: Int, pagesize: Int = 100, sortOrder: Int = -1, asc: Boolean = true) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookCatalogListRequest(bookid, asc).page(page, pagesize), BookCatalogListResponse::class.java, {
            // Stamps the requested bookid onto each catalog entry before the view sees them. A
            // null data list skips the loop, but the response is still forwarded.
            it.data?.forEach { catalog ->
                catalog.bookId = bookid
            }
            view?.catalogList(it)
        }) {
            view?.onError(2, it)
        })
    }


    /**
     * 购买章节.
     */
    fun buyCatalogs(bookid: String, chapterids: String, patchMode: Int = 0, order: Int = -1, auto: Boolean = false) {
        // patchMode becomes the request's third argument. order and auto are not sent; they are
        // echoed back unchanged through catalogBuy.
        submitCatalogBuy(BookCatalogBuyRequest(bookid, chapterids, patchMode), order, auto)
    }

    /**
     * 购买整本书.
     */
    fun buyWholeBook(bookDetail: BookInfoBean, order: Int = -1) {
        // Passes chapterCount as the chapter string, 1 in the slot where buyCatalogs passes
        // patchMode, and vipChapterCount as an extra argument. auto is always false.
        submitCatalogBuy(BookCatalogBuyRequest(bookDetail.bookid.toString(), bookDetail.chapterCount.toString(), 1, bookDetail.vipChapterCount), order, false)
    }

    /**
     * Shared by both purchase paths, so the tracking event, the catalogBuy callback and error code
     * 4 are the same for single-chapter and whole-book buys.
     */
    private fun submitCatalogBuy(request: BookCatalogBuyRequest, order: Int, auto: Boolean) {
        addSubscription(HttpManagerHolder.manager.sendRequest(request, BookCatalogBuyResponse::class.java, {
            // The "patch_success" event fires only when the request's buyType is 1; other buy
            // types just notify the view.
            if (request.buyType == 1) {
                EventTrackerHolder.tracker.trackEvent("patch_success")
            }
            view?.catalogBuy(it, order, auto)
        }) {
            view?.onError(4, it)
        })
    }


    /**
     * Hands enabled back with the response, so the view learns which setting this reply belongs
     * to.
     */
    fun setAutoBuyEnabled(enabled: Boolean) {
        addSubscription(HttpManagerHolder.manager.sendRequest(UserInfoModifyRequest(enabled), BaseResponse::class.java, {
            view?.autoBuySubmit(it, enabled)
        }) {
            view?.onError(5, it)
        })
    }

    fun addToBookShelf(bookids: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookShelfAddRequest(bookids), BaseResponse::class.java, {
            view?.bookShelfAdd(it)
        }) {
            view?.onError(6, it)
        })
    }

    fun removeFromBookShelf(bookids: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookShelfRemoveRequest(bookids), BaseResponse::class.java, {
            view?.bookShelfRemove(it)
        }) {
            view?.onError(7, it)
        })
    }


    fun loadBookShelf(page: Int) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookShelfListRequest().page(page), BookShelfListResponse::class.java, {
            view?.bookShelfList(it)
        }) {
            view?.onError(8, it)
        })
    }

    /**
     * The failure lambda is empty, so a failed request produces no onError call and no view
     * callback at all.
     */
    fun loadRankReaders(bookId: String, page: Int = 1, pageSize: Int = 3) {
        addSubscription(HttpManagerHolder.manager.sendRequest(RankReaderListRequest(bookId).page(page, pageSize), RankReaderListResponse::class.java, {
            view?.rankReaderList(it)
        }) {})
    }

    fun loadComments(bookId: String, page: Int = 1, pageSize: Int = 3) {
        addSubscription(HttpManagerHolder.manager.sendRequest(CommentListRequest(bookId).page(page, pageSize), CommentListResponse::class.java, {
            view?.commentList(it)
        }) {
            view?.onError(10, it)
        })
    }

    fun submitComment(content: String, bookId: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(CommentSubmitRequest(bookId, content), BaseResponse::class.java, {
            view?.commentSubmit(it)
        }) {
            view?.onError(11, it)
        })
    }

    /**
     * rankId's default is evaluated on each call, so it reads NavIdStore's current value at that
     * moment. boxid and page are echoed back in both outcomes so the view can tell which box a
     * reply or error belongs to.
     */
    fun loadMoreBooks(boxid: String, page: Int, rankId: Int = NavIdStore.getNavId(), pageSize: Int = 8, batchIndex: Int = 1) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookMoreListRequest(boxid, rankId, batchIndex).page(page, pageSize), BookListResponse::class.java, {
            view?.moreBookList(it, boxid, page)
        }) {
            view?.onError(12, it, boxid)
        })
    }

    fun loadBookStacks(keys: ArrayList<BookStacksKey>, page: Int) {
        // Presized to the key count. If two keys share the same key string, put keeps only the
        // later id.
        val map = ArrayMap<String, String>(keys.size)
        keys.forEach { map.put(it.key, it.id) }
        addSubscription(HttpManagerHolder.manager.sendRequest(BookStacksListRequest(map).page(page), BookListResponse::class.java, {
            view?.bookList(it)
        }) {
            view?.onError(13, it)
        })
    }

    /**
     * Shares bookList and error code 13 with loadBookStacks and loadBookMenu, so the view cannot
     * tell these three apart by callback.
     */
    fun loadRankBooks(rankId: Int, page: Int, sort: Int) {
        addSubscription(HttpManagerHolder.manager.sendRequest(RankBookListRequest(rankId, sort).page(page), BookListResponse::class.java, {
            view?.bookList(it)
        }) {
            view?.onError(13, it)
        })
    }

    fun loadBookMenu(menuId: Int, page: Int) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookMenuListRequest(menuId).page(page), BookListResponse::class.java, {
            view?.bookList(it)
        }) {
            view?.onError(13, it)
        })
    }

    /**
     * type is not sent with the request; it only tags the reply and the error for moreBookList and
     * onError.
     */
    fun loadReadEndRecommend(type: String, page: Int) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookReadEndRecommendListRequest().page(page), BookListResponse::class.java, {
            view?.moreBookList(it, type, page)
        }) {
            view?.onError(12, it, type)
        })
    }

    fun loadReadEndAuthors(bookId: String, type: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(BookReadEndAuthorListRequest(bookId), BookListResponse::class.java, {
            // This request is not paged, so the view is always told page 1.
            view?.moreBookList(it, type, 1)
        }) {
            view?.onError(12, it, type)
        })
    }

    fun loadChapterRebate(bookId: String, chapterid: String) {
        addSubscription(HttpManagerHolder.manager.sendRequest(ChapterRebateRequest(bookId, chapterid), ChapterRebateResponse::class.java, {
            view?.showChapterRebate(it)
        }) {
            view?.onError(15, it)
        })
    }

    fun batBuyChapters(bookId: String, chapterId: String, book_status: Int, rebateId: String, buy_times: Int) {
        // All five arguments go into the request as given; none are checked or converted here.
        addSubscription(HttpManagerHolder.manager.sendRequest(BatBuyChapterRequest(bookId, chapterId, book_status, rebateId, buy_times), BatBuyChapterResponse::class.java, {
            view?.batBuyChapterSuccess(it)
        }) {
            view?.onError(16, it)
        })
    }


    /**
     * 处理 VIP 章节: 需要登录或购买时返回 true.
     */
    fun handleVipCatalog(catalog: BookCatalogBean):Boolean{
        // Non-VIP chapters need nothing, so no dialog is shown and false is returned.
        if (!catalog.isVip()) {
            return false
        }
        when {
            // Branches are tried in order. For example, a logged-in user opening an unpurchased
            // VIP chapter with a balance of 0 fails canAffordPrice and gets dialogCatalogBuy;
            // every branch except the purchased one falls through to return true.
            !UserSession.manager.isLoggedIn() -> view?.dialogLogin()
            // Reached only when the user is logged in: an already-bought VIP chapter needs no
            // action and returns false.
            catalog.isPurchased() -> return false
            !UserSession.manager.isLoggedIn() -> view?.dialogLogin()
            // Enough balance skips the purchase dialog and hands the chapter straight to the
            // view's autoBuyAction.
            catalog.price.canAffordPrice() -> view?.autoBuyAction(catalog)
            else -> view?.dialogCatalogBuy(catalog)
        }
        return true
    }

    /**
     * Both must hold: a positive balance, and enough of it for this price. The && short-circuits,
     * so hasEnoughBalance is never called when the balance is zero.
     */
    fun String?.canAffordPrice(): Boolean {
        // Declared inside the presenter as a member extension, so it can only be called on a price
        // where a BookPresenter is the receiver. The possibly-null price string is passed
        // unchanged to hasEnoughBalance.
        return UserSession.manager.getBalance() > 0 && UserSession.manager.hasEnoughBalance(this)
    }

    companion object

}
