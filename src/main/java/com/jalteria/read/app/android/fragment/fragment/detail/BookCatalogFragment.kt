/*
 * Shows one book's chapter catalog as a paged, pull-to-refresh list and sends purchases of locked
 * chapters through BookPresenter. initData takes the book from the arguments, and initAction
 * builds the views and requests the first page. Each catalogList response replaces the list (page
 * 1) or appends to it, then advances pageNo. A locked chapter opens a purchase dialog; buyCatalog
 * asks the presenter to buy it, and catalogBuy marks it bought, opens the reader and reloads from
 * page 1. Most methods dereference bookDetail with !!, so it must be set before any fetch or
 * purchase.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.adapter.CatalogAdapter
import com.jalteria.read.app.android.helper.ShelfHelper
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.android.entity.bean.BookInfoBean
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
import com.jalteria.read.app.android.entity.response.ReadAdsResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_book_catalog.*

class BookCatalogFragment : BasePresenterFragment<BookView, BookPresenter>(), BookView {
    internal var bookDetail: BookInfoBean? = null
    private lateinit var adapter: CatalogAdapter
    // Chapter kept by openReader when the presenter handles it; catalogBuy later marks this one as
    // purchased.
    internal var catalog: BookCatalogBean? = null
    private var readView: SubscribeCatalogListener? = null
    // Dialog fragment returned by ShelfHelper.showCatalog; it is replaced each time a locked
    // chapter is tapped.
    internal var purchaseDialog: BaseFragment? = null
    internal var buyPending: Boolean = false
    // Page the next fetch will request; catalogList increments it after every response and
    // catalogBuy resets it to 1.
    internal var pageNo = 1
    // Set back to true whenever the purchase dialog opens, and overwritten by autoBuySubmit for a
    // logged-in user.
    internal var autoBuy = true

    override fun dialogCatalogBuy(catalog: BookCatalogBean?) {
        handleUnreadCatalog(catalog)
    }

    override fun dialogLogin() {
        showLogin()
    }

    // Marks the stored chapter purchased, opens it and reloads from page 1. Needs non-null
    // response data and bookDetail. The success toast is shown only when auto is false.
    override fun catalogBuy(response: BookCatalogBuyResponse, order: Int, auto: Boolean) {
        dismissLoading()
        response.data!!.updateDetail(bookDetail!!)
        catalog?.purchased = 1
        adapter.notifyDataSetChanged()
        openReader(catalog)
        if (!auto) {
            ToastUtil.showShortUncached("购买成功！")
        }
        pageNo = 1
        fetchCatalogPage()
    }

    override fun autoBuySubmit(response: BaseResponse, enabled: Boolean) {
        // The flag is kept and saved as the auto-buy setting only for a logged-in user.
        if (UserSession.manager.isLogin()) {
            autoBuy = enabled
            UserSession.manager.setAutoBuy(autoBuy)
        }
    }

    override fun autoBuyAction(catalog: BookCatalogBean) {
        buyCatalog(catalog, true)
    }

    // This override and the ones after it up to bookShelfRemove only forward to the inherited
    // implementation.
    override fun bookInfo(response: BookInfoResponse) {
        super.bookInfo(response)
    }

    override fun showChapterRebate(response: ChapterRebateResponse) {
        super.showChapterRebate(response)
    }

    override fun readLog() {
        super.readLog()
    }

    override fun commentSubmit(response: BaseResponse) {
        super.commentSubmit(response)
    }

    override fun commentList(response: CommentListResponse) {
        super.commentList(response)
    }

    override fun readAdsList(response: ReadAdsResponse) {
        super.readAdsList(response)
    }

    override fun bookList(response: BookListResponse) {
        super.bookList(response)
    }

    override fun moreBookList(response: BookListResponse, modul: String, page: Int) {
        super.moreBookList(response, modul, page)
    }

    override fun batBuyChapterSuccess(response: BatBuyChapterResponse) {
        super.batBuyChapterSuccess(response)
    }

    override fun catalogContentShow(catalog: BookCatalogInfoBean?, index: Int) {
        super.catalogContentShow(catalog, index)
    }

    override fun catalogContentDownload(catalog: BookCatalogInfoBean?, index: Int) {
        super.catalogContentDownload(catalog, index)
    }

    override fun rankReaderList(response: RankReaderListResponse) {
        super.rankReaderList(response)
    }

    override fun bookShelfAdd(response: BaseResponse) {
        super.bookShelfAdd(response)
    }

    override fun bookShelfList(response: BookShelfListResponse) {
        super.bookShelfList(response)
    }

    override fun bookShelfRemove(response: BaseResponse) {
        super.bookShelfRemove(response)
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_book_catalog
    }

    override fun initData() {
        val args = arguments ?: return
        bookDetail = args.getSerializable(KEY_BOOK_ID) as? BookInfoBean ?: return
    }

    // Returns before any view setup when the book or its name is null, so no list is built and no
    // page is loaded. The sort button shows the descending icon while the ascending preference is
    // on.
    override fun initAction() {
        val navigationBar = navigation_bar
        val bookName = bookDetail?.bookname ?: return
        navigationBar.setTitle(bookName)
        navigationBar.setRightButton(
                (if (readAscPreference()) R.mipmap.ic_desc else R.mipmap.ic_asc),
                CatalogSortClickListener(
                        this))
        // The adapter must exist before the first catalogList response, which calls setData or
        // addData on it.
        adapter = CatalogAdapter()
        adapter.setOnItemClickListener(CatalogItemClickListener(this))
        val springView = sv_catalog
        springView.setType(SpringView.Type.FOLLOW)
        sv_catalog.setListener(CatalogRefreshListener(this))
        springView.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        springView.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        springView.setEnableHeader(true)
        springView.setEnableFooter(true)
        rv_catalog.apply {
            layoutManager = FLinearLayoutManager(activity)
            adapter = this@BookCatalogFragment.adapter
        }
        showLoading()
        fetchCatalogPage()
    }

    // If the presenter handles the chapter, it is kept for a later catalogBuy. Otherwise,
    // including when there is no presenter, it is cleared and the reader opens at its
    // chapterOrderNo. The reader path needs an attached activity and a non-null bookDetail.
    internal fun openReader(catalog: BookCatalogBean?) {
        if (catalog == null) return
        val enterHandled = presenter?.handleVipCatalog(catalog) ?: false
        if (enterHandled) {
            this.catalog = catalog
        } else {
            this.catalog = null
            ReadActivity.startReadActivity(activity!!,
                    bookDetail!!.bookname,
                    bookDetail!!.bookid.toString(),
                    bookDetail!!.is_add, catalog.chapterOrderNo.toString())
        }

    }

    /**
     * 如果是不可阅读的章节--弹出购买窗
     */
    private fun handleUnreadCatalog(catalog: BookCatalogBean?) {
        // Chapters that can already be read are ignored.
        if (catalog == null || catalog.isCanRead()) return
        if (!UserSession.manager.isLogin()) {
            showLogin()
        }
        dismissLoading()
        autoBuy = true
        purchaseDialog = ShelfHelper.showCatalog(activity as BaseAty,
                catalog,
                bookDetail!!,
                -1,
                getReadView())
        buyPending = false
    }

    // Created once and reused, so every purchase dialog reports to the same listener.
    private fun getReadView(): SubscribeCatalogListener {
        if (readView == null)
            readView = CatalogReaderListener(this)
        return readView!!
    }

    // Sends a request only when the value differs from the stored setting; autoBuySubmit saves it
    // after the reply.
    internal fun saveAutoBuy(enabled: Boolean) {
        if (enabled == UserSession.manager.isAutoBuy()) return
        presenter?.setAutoBuyEnabled(enabled)
    }


    // TextUtils.isEmpty is true for both null and "", so a chapter without a price gets a toast
    // and no request. fastBuy is passed to the presenter as the auto flag.
    internal fun buyCatalog(catalog: BookCatalogBean, fastBuy: Boolean) {
        showLoading()
        if (!TextUtils.isEmpty(catalog.price)) {
            presenter?.buyCatalogs(bookDetail!!.bookid.toString(), catalog.chapterid, 0, auto = fastBuy)
        } else {
            ToastUtil.showShortUncached("书籍目录参数异常")
        }
    }

    internal fun buyWholeBook(detail: BookInfoBean) {
        showLoading()
        presenter?.buyWholeBook(detail)
    }

    // Loading is dismissed even when detached; the views are touched only while the fragment is
    // added.
    override fun catalogList(response: BookCatalogListResponse) {
        dismissLoading()
        if (!isAdded) {
            return
        }
        sv_catalog.onFinishFreshAndLoad()
        if (pageNo == 1) {
            adapter.setData(response.data)
            sv_catalog.setEnableFooter(true)
        } else {
            adapter.addData(response.data)
            // For a later page the footer stays on only while chapters remain: with chapterSum 120
            // and 100 items it stays enabled, and at 120 items it turns off.
            sv_catalog.setEnableFooter(
                    response.chapterSum > adapter.itemCount)
            if (response.data == null || response.data!!.isEmpty()) {
                ToastUtil.showShortUncached("不要再拉了，真的没有了~")
            }
        }
        // After page 1 loads pageNo becomes 2, so the next load-more asks for page 2.
        pageNo++
    }

    fun setBookDetail(bookDetail: BookInfoBean) {
        this.bookDetail = bookDetail
    }

    @SuppressLint("SwitchIntDef")
    override fun onError(any: Int, errorStr: String, response: String?) {
        dismissLoading()
        // Safe call because the error can come after the view is gone.
        sv_catalog?.onFinishFreshAndLoad()
        ToastUtil.showShortUncached(errorStr)
    }


    /**
     * 抓取当前升序或者降序的章节目录
     */
    internal fun fetchCatalogPage() {
        presenter?.loadCatalogList(bookDetail!!.bookid.toString(), pageNo, asc = readAscPreference())
    }

    companion object {
        private const val KEY_BOOK_ID = "book_id"

        /**
         * Stores the book as a Serializable under KEY_BOOK_ID, which initData reads back.
         */
        fun newInstance(bookDetail: BookInfoBean): BookCatalogFragment {
            val fragment = BookCatalogFragment()
            val arguments = Bundle()
            arguments.putSerializable(KEY_BOOK_ID, bookDetail)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Shared sort order, read by fetchCatalogPage and initAction; it defaults to ascending
         * when nothing is stored.
         */
        internal fun readAscPreference(): Boolean {
            return Prefs.getDefault().getBoolean("key_catalog_asc", true)
        }

        /**
         * Returns the Prefs instance so calls can be chained.
         */
        internal fun writeAscPreference(asc: Boolean): Prefs {
            return Prefs.getDefault().putBoolean("key_catalog_asc", asc)
        }
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    // The fragment itself implements BookView, so the presenter reports to it.
    override fun initView4Presenter(): BookCatalogFragment {
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
