/*
 * Keeps one book's chapter catalog in memory, loads it from the server in pages of chapter order
 * numbers, and passes server results to a BookView. Book details, shelf adds, chapter text, read
 * ads and reading records are also requested here. Each catalog page goes from loadCatalog through
 * applyCatalogList, which merges it into three shared structures: the sorted chapters list,
 * chapterMap keyed by order number, and the sorted distinct chapterOrders. currentPosition holds
 * an order number, while the prefetch methods work with indexes into chapterOrders and request
 * another page when they find a gap. setBookId must run before any method that reads the stored
 * bookId, and the loading flag allows one catalog page request at a time.
 */
package com.jalteria.read.app.android.presenter

import android.os.SystemClock
import android.util.SparseArray
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.android.entity.request.BookCatalogInfoRequest
import com.jalteria.read.app.android.entity.request.BookCatalogListRequest
import com.jalteria.read.app.android.entity.request.BookInfoRequest
import com.jalteria.read.app.android.entity.request.BookShelfAddRequest
import com.jalteria.read.app.android.entity.request.ReadAdsRequest
import com.jalteria.read.app.android.entity.request.RecordReadAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookCatalogInfoResponse
import com.jalteria.read.app.android.entity.response.BookCatalogListResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.ReadAdsResponse
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.view2.BookView
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Requests are registered with addRequest from BaseCache, and every callback reaches the view
 * through view?, so nothing is delivered while view is null.
 */
class CatalogPresenter : BaseCache<BookView>() {
    /**
     * Read by prefetchChapter, loadChapterInfo, loadReadAds, the bulk prefetch and
     * applyCatalogList's default argument; reading it before setBookId throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookId: String

    /**
     * 章节基础信息
     */
    var chapters: ArrayList<BookCatalogBean>? = null
        private set
    /**
     * Maps order number to chapter; after markPurchasedChapters it may hold only some of the
     * chapters in the list.
     */
    private var chapterMap: SparseArray<BookCatalogBean>? = null
    /**
     * Distinct order numbers, kept sorted; positions in this list are the indexes that
     * currentIndex, prefetchNearby and prefetchChapters work with.
     */
    private var chapterOrders: ArrayList<Int>? = null
    /**
     * Copied from chapterSum on each applied page; it stays 0 until the first page arrives, which
     * makes isChapterReadable false and stops every prefetch.
     */
    var totalChapters: Int = 0
        private set
    /**
     * Records whether the user was logged in when the last page was applied, so the first page
     * applied after logging in clears the catalog built while logged out.
     */
    private var vipChecked: Boolean = false

    /**
     * 这里的position为章节的顺序号
     */
    @Volatile
    var currentPosition: Int = 0
        set(position) {
            // Order numbers start at 1, so 0 and negative values become 1.
            field = if (position <= 0) 1 else position
        }
    /**
     * For example, with orders [1, 2, 5] a position of 5 gives 2, while position 3 is not in the
     * list and gives 0, the same as the first entry.
     */
    val currentIndex: Int
        get() {
            if (chapterOrders == null) return 0

            val index = chapterOrders!!.indexOf(currentPosition)
            if (index < 0) return 0
            return index
        }

    private val percentFormat: DecimalFormat = DecimalFormat("#0.00")

    private var loading: Boolean = false

    fun setBookId(bookId: String) {
        this.bookId = bookId
    }

    /**
     * The reader moved to the chapter with order number position.
     */
    fun updateCurrentChapter(position: Int) {
        currentPosition = position
    }

    fun addToShelf(bookId: String) {
        // Each request passes its own code to onError: 1 detail, 2 catalog, 3 chapter text, 6
        // shelf, 14 read record, 17 ads.
        addRequest(HttpManagerHolder.manager.sendRequest(BookShelfAddRequest(bookId), BaseResponse::class.java, {
            view?.bookShelfAdd(it)
        }) {
            view?.onError(6, it)
        })
    }

    fun loadBookDetail(bookId: String) {
        addRequest(HttpManagerHolder.manager.sendRequest(BookInfoRequest(bookId), BookInfoResponse::class.java, {
            view?.bookInfo(it)
        }) {
            view?.onError(1, it)
        })
    }

    fun getChapter(chapterOrder: Int = currentPosition): BookCatalogBean? {
        if (chapterMap != null) {
            // SparseArray.get returns null when no chapter has that order number.
            return chapterMap!!.get(chapterOrder)
        }
        return null
    }

    fun getChapterId(chapterOrder: Int = currentPosition): String {
        val chapter = getChapter(chapterOrder)
        // Returns "-1" when the chapter is not loaded or has no id.
        return if (chapter?.chapterid != null) chapter.chapterid else "-1"
    }

    fun getChapterOrderAt(chapterOrder: Int = currentPosition): Int {
        val chapter = getChapter(chapterOrder)
        return if (chapter?.chapterOrderNo != null) chapter.chapterOrderNo else -1
    }

    val progressPercent: String
        get() {
            // For example, position 37 of 200 gives 18.5, formatted as "18.50"; the last chapter
            // gives "100.00".
            val percent =
                if (currentPosition == totalChapters) 100f else currentPosition * 100f / totalChapters.toFloat()
            return percentFormat.format(percent.toDouble())
        }

    /**
     * Rounds up: 250 with a page size of 100 gives 2 + 1 = 3, and a count of 0 is raised to 1.
     */
    private fun ceilDivide(count: Int, pageSize: Int): Int {
        val totalPage = count / pageSize + if (count % pageSize == 0) 0 else 1
        return if (totalPage < 1) 1 else totalPage
    }

    /**
     * Returns false when no catalog is loaded, when the order number is past the total, or when
     * the chapter is missing from chapterMap; otherwise the chapter decides.
     */
    fun isChapterReadable(chapterOrder: Int): Boolean {
        if (totalChapters <= 0) {
            return false
        } else if (chapterOrder > totalChapters) {
            return false
        } else {
            val chapter = getChapter(chapterOrder)
            return if (chapter != null) chapter.isCanRead() else false
        }
    }

    /**
     * index and nextIndex are positions in chapterOrders. With orders 1..100 then 301..400 and
     * currentPosition 301, the entry two before it is 99, and 301 - 99 = 202 > 100, so the page
     * around order 251 is requested.
     */
    fun prefetchNearby(index: Int, nextIndex: Int) {
        if (chapterOrders == null) return

        var index = index
        index -= 2
        // Fewer than two entries before index also skips the forward check below.
        if (index < 0 || index >= chapterOrders!!.size) return

        val differ = currentPosition - chapterOrders!!.get(index)
        if (differ > 100) {
            prefetchChapter(true, currentPosition)
        } else {
            index = nextIndex + 2
            if (index >= chapterOrders!!.size || index < 0) return
            if (chapterOrders!!.get(index) - currentPosition > 100) {
                prefetchChapter(false, currentPosition)
            }
        }
    }

    /**
     * position is an index into chapterOrders. The method looks 5 entries ahead, or behind when
     * prev is true, clamped to the list's ends.
     */
    fun prefetchChapters(prev: Boolean, position: Int) {
        if (position < 0 || chapterOrders == null || chapterOrders!!.isEmpty() ||
            position >= chapterOrders!!.size
        ) return
        val offset = if (prev) -5 else 5

        var temp = position + offset
        if (temp < 0) {
            temp = 0
        }
        if (temp >= chapterOrders!!.size) {
            temp = chapterOrders!!.size - 1
        }
        // A clamped step is shorter than 5. For example, position 10 in a 12-entry list gives temp
        // 11, so the prefetch starts from the order number at entry 11.
        if (Math.abs(temp - position) < 5) {
            prefetchChapter(prev, chapterOrders!!.get(temp))
        } else {
            val next = chapterOrders!!.get(position)
            var current: Int
            // Walks from temp back toward position without reaching it. If an entry's order number
            // is more than 5 away from the order at position, the catalog has a gap there and one
            // prefetch is sent from position's order number; evenly spaced orders request nothing.
            while (if (prev) temp < position else temp > position) {
                current = chapterOrders!!.get(temp)
                if (Math.abs(current - next) > 5) {
                    prefetchChapter(prev, next)
                    break
                }
                temp += if (prev) 1 else -1
            }
        }
    }

    /**
     * Shifts 50 order numbers in the chosen direction: from 120 with pre it asks for 70. Results
     * outside 1..totalChapters, or a load already running, send nothing.
     */
    @Synchronized
    private fun prefetchChapter(pre: Boolean, current: Int) {
        if (loading) return
        var current: Int = current
        current += if (pre) -50 else 50
        if (current < 1) return
        if (current > totalChapters) return
        requestChapters(bookId, current)
    }

    /**
     * Ignores responses without data. A chapter equal to one already listed, by BookCatalogBean's
     * equals, replaces it, so reloading a page adds no duplicates. Both lists are re-sorted after
     * every merge.
     */
    @Synchronized
    private fun applyCatalogList(response: BookCatalogListResponse?, bookId: String = this.bookId) {
        if (response?.data == null) return
        totalChapters = response.chapterSum
        if (chapterMap == null) chapterMap = SparseArray()

        if (chapters == null) {
            chapters = ArrayList<BookCatalogBean>()
        }
        if (chapterOrders == null) chapterOrders = ArrayList<Int>()
        if (!vipChecked && UserSession.manager.isLoggedIn()) {
            chapterMap!!.clear()
            chapters!!.clear()
            chapterOrders!!.clear()
        }
        vipChecked = UserSession.manager.isLoggedIn()

        response.data?.forEach { chapter ->
            chapter.bookId = bookId
            chapterMap!!.put(chapter.chapterOrderNo, chapter)
            if (chapters!!.contains(chapter)) {
                chapters!!.remove(chapter)
            }
            chapters!!.add(chapter)
            if (!chapterOrders!!.contains(chapter.chapterOrderNo))
                chapterOrders!!.add(chapter.chapterOrderNo)
        }
        if (chapters != null)
            chapters!!.sort()

        if (chapterOrders != null)
            chapterOrders!!.sort()
    }

    /**
     * Sets purchased to 1 on every listed chapter and rebuilds chapterMap from the list.
     * chapterMap is non-null here because applyCatalogList creates it together with chapters.
     */
    fun markAllPurchased() {
        if (chapters == null) return
        chapterMap!!.clear()
        for (bookCatalogBean in chapters!!) {
            bookCatalogBean.purchased = 1
            chapterMap!!.put(bookCatalogBean.chapterOrderNo, bookCatalogBean)
        }
    }

    /**
     * @param boughtChapterIds 已经购买的章节
     */
    fun markPurchasedChapters(boughtChapterIds: String) {
        // After this call chapterMap holds only chapters whose id appears in the string, so
        // getChapter returns null for the others and isChapterReadable returns false for them.
        if (chapters == null) return
        chapterMap!!.clear()
        for (chapter in chapters!!) {
            if (boughtChapterIds.contains(chapter.chapterid)) {
                chapter.purchased = 1
                chapterMap!!.put(chapter.chapterOrderNo, chapter)
            }
        }
    }

    /**
     * page is a chapter order number, not a page index. Requests stop once it passes a known
     * total. For example, order 250 with a page size of 100 loads page 3, and 250 is passed on to
     * the view as whichPage.
     */
    @Synchronized
    fun requestChapters(bookId: String, page: Int, pageSize: Int = 100) {
        if (loading) return
        if (1 <= totalChapters && page > totalChapters) {
            return  // 章节列表加载完毕
        }
        var totalPage = ceilDivide(page, pageSize)
        if (pageSize / pageSize > 1) {
            requestChapters(bookId, page, pageSize)
        } else {
            loadCatalog(
                bookId,
                if (totalPage < 1) 1 else totalPage,
                pageSize,
                page
            )
        }
    }

    /**
     * When the current chapter is unknown or unreadable, view.readLog is still called but nothing
     * is sent.
     */
    fun reportReadRecord(bookId: String, duration: String) {
        val chapter = getChapter()
        if (chapter == null || !chapter.isCanRead()) {
            view?.readLog()
            return
        }
        addRequest(HttpManagerHolder.manager.sendRequest(
            RecordReadAddRequest(bookId, chapter.chapterid, chapter.chapterOrderNo, duration),
            BaseResponse::class.java,
            { baseResponse -> view?.readLog() },
            { error -> view?.onError(14, error) })
        )
    }

    /**
     * currentIndex is the page number here, not the property. loading is set before sending and
     * cleared in both callbacks, so calls made while a page is in flight return without effect.
     * The page is merged before the view is told, so the view sees the updated catalog.
     */
    @Synchronized
    fun loadCatalog(
        bookid: String,
        currentIndex: Int,
        pageSize: Int,
        whichPage: Int,
        update: Boolean = false
    ) {
        if (loading) return
        loading = true
        addRequest(HttpManagerHolder.manager.sendRequest(
            BookCatalogListRequest(bookid, true).page(currentIndex, pageSize),
            BookCatalogListResponse::class.java,
            { bookCatalogListResponse ->
                loading = false
                applyCatalogList(bookCatalogListResponse)
                view?.catalogList(bookCatalogListResponse, whichPage)
            },
            { error ->
                loading = false
                view?.onError(2, error)
            })
        )
    }

    /**
     * 加载章节内容
     *
     * @param chapterId
     * @param readType the chapter's order number; its lastupdate keys the cached text
     */
    fun loadChapterInfo(chapterId: String, readType: Int, isPrefetch: Boolean) {
        addRequest(HttpManagerHolder.manager.sendRequest(
            BookCatalogInfoRequest(chapterId),
            BookCatalogInfoResponse::class.java,
            { info ->
                val lastupdate = (getChapter(readType) ?: chapters?.firstOrNull { it.chapterid == chapterId })?.lastupdate
                if (info.data != null && lastupdate != null) {
                    BookCacheManager.getInstance().saveChapter(
                        bookId,
                        chapterId,
                        info.data!! as BookCatalogInfoBean,
                        lastupdate,
                        isPrefetch
                    )
                }
                // A prefetch is only stored and reported as downloaded; only a normal load is
                // shown.
                if (!isPrefetch) {
                    view?.catalogContentShow(info.data, readType)
                }
                view?.catalogContentDownload(info.data, readType)
            },
            { error -> view?.onError(3, error) })
        )
    }

    fun loadReadAds() {
        addRequest(HttpManagerHolder.manager.sendRequest(
            ReadAdsRequest(this.bookId),
            ReadAdsResponse::class.java,
            { readAdsResponse -> view?.readAdsList(readAdsResponse) },
            { error -> view?.onError(17, error) })
        )
    }

    /**
     * 预加载所有章节内容
     * @param onFinished 加载完成
     * @param onProgressUpdate 加载进度更新
     */
    fun prefetchChaptersWithCallbacks(
        onFinished: (success: Boolean) -> Unit,
        onProgressUpdate: (progress: Int) -> Unit
    ) {
        // Progress is reported as 2 at the start, 10 once the catalog arrives, then 10 to 100 as
        // chapters finish.
        onProgressUpdate(2)
        HttpManagerHolder.manager.sendRequest(
            BookCatalogListRequest(bookId, true, 1).page(pPageCount = totalChapters),
            BookCatalogListResponse::class.java,
            { response ->
                onProgressUpdate(10)
                applyCatalogList(response)
                view?.catalogList(response, 1)
                val downloadIds = ArrayList<String>()
                // The cache checks and the download loop run on the IO thread. Only readable
                // chapters with no cached file for their lastupdate are queued.
                TaskRunner.runOnIoThread {
                    response.data?.filter { it.isCanRead() }?.forEach { chapter ->
                        BookCacheManager
                            .hasChapterFile(bookId, chapter.chapterid, chapter.lastupdate!!).let {
                                if (!it) {
                                    downloadIds.add(chapter.chapterid)
                                }
                            }
                    }
                    val total = downloadIds.size
                    if (total <= 0) {
                        // With nothing to download, completion is reported on the main thread.
                        TaskRunner.runOnMainThread {
                            onProgressUpdate(100)
                            onFinished(true)
                        }
                    } else {
                        // 同时进行中的请求数，最多5个
                        val idIndex = AtomicInteger(0)
                        val ids = ArrayList<String>(downloadIds.size)
                        ids.addAll(downloadIds)
                        for (id in ids) {
                            idIndex.incrementAndGet()
                            while (idIndex.get() > 5) {
                                SystemClock.sleep(100)
                            }
                            fetchChapterInfo(id) { success ->
                                idIndex.decrementAndGet()
                                if (success) {
                                    downloadIds.remove(id)
                                    // For example, with 20 queued and 5 left: 15 / 20 * 100 * 0.9
                                    // = 67.5, truncated to 67, plus 10 gives 77. The last chapter
                                    // gives 100.
                                    var progress =
                                        (((total * 1.0f - downloadIds.size) / total * 100).toDouble() * 0.9).toInt() + 10
                                    progress = if (progress > 100) 100 else progress
                                    onProgressUpdate(progress)
                                    if (downloadIds.isEmpty()) {
                                        onFinished(true)
                                    }
                                } else {
                                    // A failed chapter is removed and counted the same way, so
                                    // onFinished receives true once every id has been tried.
                                    downloadIds.remove(id)
                                    var progress =
                                        (((total * 1.0f - downloadIds.size) / total * 100).toDouble() * 0.9).toInt() + 10
                                    progress = if (progress > 100) 100 else progress
                                    onProgressUpdate(progress)
                                    if (downloadIds.isEmpty()) {
                                        onFinished(true)
                                    }
                                }

                            }
                        }
                    }
                }

            },
            { error ->
                onFinished(false)
            }
        )
    }

    /**
     * Caches the chapter as a prefetch, taking lastupdate from the chapter with that id in the
     * list. It reports true for any successful response, even one without data, and false only on
     * a request error.
     */
    private fun fetchChapterInfo(chapterId: String, onResult: (Boolean) -> Unit) {
        HttpManagerHolder.manager.sendRequest(
            BookCatalogInfoRequest(chapterId),
            BookCatalogInfoResponse::class.java,
            { info ->
                if (info.data != null) {
                    BookCacheManager.getInstance().saveChapter(
                        bookId,
                        chapterId,
                        info.data!! as BookCatalogInfoBean,
                        chapters!!.first { it.chapterid == chapterId }.lastupdate!!,
                        true
                    )
                }

                onResult.invoke(true)
            },
            { error -> onResult.invoke(false) }
        )
    }
}
