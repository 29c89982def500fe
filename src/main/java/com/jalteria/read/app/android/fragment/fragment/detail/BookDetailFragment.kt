/*
 * Shows one book's detail page: a 12-span grid list filled by BookDetailAdapter, a bottom bar with
 * read, bulk-purchase and add-to-shelf buttons, and a back button that swaps between two icons as
 * the list scrolls. initData sets up the list and asks the presenter for the book info. The
 * bookInfo callback stores the response in bookInfo, then requests rank readers, comments and the
 * two recommendation modules, and each of those callbacks fills part of the adapter. Many click
 * handlers and EventBus subscribers read bookInfo, so they either return early or assume it has
 * already arrived. Most subscribers first check isTopFragment and do nothing when it is false.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.adapter.BookDetailAdapter
import com.jalteria.read.app.android.adapter.holder.BookDetailTopHolder
import com.jalteria.read.app.android.dialog.WholePurchaseDialog
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.event.BookDetailCatalogClickEvent
import com.jalteria.read.app.android.entity.event.BookDetailMoreClickEvent
import com.jalteria.read.app.android.entity.event.BookDetailMoreCommentEvent
import com.jalteria.read.app.android.entity.event.BookDetailTopOptEvent
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.CommentClickEvent
import com.jalteria.read.app.android.entity.event.CommentSubmitEvent
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.event.RankReaderClickEvent
import com.jalteria.read.app.android.entity.event.ShareUpdateEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookCatalogBuyResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.CommentListResponse
import com.jalteria.read.app.android.entity.response.RankReaderListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.MonthTicketNewFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.RewardNewFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.android.helper.StatisticsHelper
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.android.widget.GridSpacingDecoration
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_book_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookDetailFragment : BasePresenterFragment<BookView, BookPresenter>(), BookView {

    private lateinit var adapter: BookDetailAdapter               // 适配器     
    private var loadingDialog: WholePurchaseDialog? = null
    private var bookInfo: BookInfoResponse? = null                //部分书籍信息
    /**
     * Created on the first back-button toggle and reused after that. start() slides iv_back in
     * from 50dp to the left, and reverse() slides it back out.
     */
    private var backAnimator: ObjectAnimator? = null
    /**
     * These two listeners are swapped on the shared animator, so only the current direction's
     * visibility changes run.
     */
    private var forwardListener: Animator.AnimatorListener? = null
    private var reverseListener: Animator.AnimatorListener? = null



    private var catalogFragment: BookCatalogFragment? = null       //章节目录

    /**
     * Next page to request for each module. moreBookList increments it only after a successful
     * page arrives, and pull-to-refresh resets modul2Page to 1.
     */
    private var modul1Page = 1
    private var modul2Page = 1

    /**
     * Module keys sent to loadMoreBooks. bookInfo replaces them when its modul1 or modul2 is
     * non-empty, and moreBookList compares the returned modul against them to decide where the
     * result goes.
     */
    private var modul1 = "4"
    private var modul2 = "5"

    private var bookId = ""
    /**
     * Holds every module-2 page loaded so far. It is cleared when page 1 arrives, so the adapter
     * always receives the whole accumulated list.
     */
    private val recommendBooks = ArrayList<BookSimpleBean>()

    //列表首项滚出超过该距离后切换返回键
    private var scrollThreshold = Screen.dipToPxRound(35f)

    /***
     *  是否需要EventBus
     * */
    override fun needEventBus(): Boolean {
        // Must be true for the @Subscribe methods below to receive events.
        return true
    }

    /**
     * 导航栏
     */
    override fun getNavigationBar(): NavigationBar? {
        // No base navigation bar is used; the layout provides iv_back and read_details_back_iv
        // instead.
        return null
    }

    /** 加载当前展示内容布局*/
    override fun getContentLayout(): Int {
        return R.layout.fragment_book_detail
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    override fun initView4Presenter(): BookDetailFragment {
        return this
    }

    /**
     * 调整两个返回键与顶部的间距
     */
    override fun updateTopPadding(underStatusBar: Boolean) {
        // Both back buttons get the status-bar margin because either one may be the visible one at
        // any moment.
        StatusBarFlagCache.applyStatusBarMargin(iv_back, underStatusBar)
        StatusBarFlagCache.applyStatusBarMargin(read_details_back_iv, underStatusBar)
    }

    override fun initData() {

        adapter = BookDetailAdapter()
        // The adapter decides each position's width out of 12 spans through the lookup below.
        val gridLayoutManager = FGridLayoutManager(activity, 12)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        })
        rv_book.layoutManager = gridLayoutManager
        rv_book.addItemDecoration(GridSpacingDecoration(6))
        rv_book.adapter = adapter
        // The header is disabled below, so the footer's load-more is the gesture that fetches
        // further module-2 pages, using the current modul2Page.
        sv_book.setType(com.liaoinstan.springview.widget.SpringView.Type.FOLLOW)
        sv_book.setListener(object : com.liaoinstan.springview.widget.SpringView.OnFreshListener {
            override fun onRefresh() {
                modul2Page = 1
                loadModul(modul2, modul2Page)
            }

            override fun onLoadmore() {
                loadModul(modul2, modul2Page)
            }
        })
        sv_book.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        sv_book.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        sv_book.setEnableHeader(false)
        // bookId comes from the "book_id" argument that newInstance sets. Without arguments it
        // stays empty.
        if (arguments != null) {
            bookId = arguments!!.getString("book_id", "")
        }
        // The loading indicator stays up until bookInfo or onError dismisses it.
        showLoading()
        presenter?.loadBookInfo(bookId)
    }

    /**
     * Posts a check 100 ms later that sets the status-bar icon mode from the scroll depth. When
     * position 0 is not the first child, the depth counts as 1000 px; otherwise it is minus the
     * child's top. The depth divided by 200 is capped at 1, and dark mode turns on above 0.5,
     * which means more than 100 px scrolled. Example: a top of -150 gives 0.75, so dark mode; a
     * top of -60 gives 0.3, so light mode.
     */
    private
    /**
     * 变更状态栏的颜色
     */
    fun scheduleStatusBarUpdateDelayed() {
        AppUtils.postDelayed(object : Runnable {
            override fun run() {
                // The runnable can fire after the view is gone, so it checks the fragment and list
                // before touching them.
                if (!isAdded || view == null || rv_book == null) {
                    return
                }
                val firstChild = rv_book.getChildAt(0)
                val firstPosition = rv_book.getChildAdapterPosition(firstChild)
                val targetY = if (firstPosition != 0) {
                    1000
                } else {
                    -firstChild.top
                }
                var ratio = if (targetY < 0) {
                    0f
                } else {
                    targetY / 200f
                }
                ratio = if (ratio > 1) 1f else ratio
                if (ratio > 0.5f) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                } else {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, false)
                }
            }
        }, 100L)
    }

    override fun initAction() {
        /**
         * 变更状态栏的颜色
         */
        StatusBarFlagCache.applyStatusBarDarkMode(activity!!, false)
        // Each scroll event schedules a status-bar check and decides which back-button state
        // should show.
        rv_book.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scheduleStatusBarUpdateDelayed()
                if (!isAdded) {
                    return
                }
                val view = rv_book
                val layoutManager = view?.layoutManager
                // findViewByPosition(0) returns null once the first item is off screen, and that
                // case is treated the same as being scrolled past the threshold.
                val firstItem = if (view == null || layoutManager == null) null else layoutManager.findViewByPosition(0)
                if (firstItem == null) {
                    animateBackButton(false)
                } else if (firstItem.top < -scrollThreshold) {
                    animateBackButton(false)// 使用动画效果方式切换返回键
                } else {
                    animateBackButton(true)// 使用动画效果方式切换返回键
                }
            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        read_details_back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        ll_read_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reading needs the loaded book detail, so the tap does nothing until bookInfo has
                // arrived.
                if (bookInfo == null || bookInfo!!.data == null) {
                    return
                }
                /***
                 * 上次阅读章节大于1时从该章节继续阅读，否则从头阅读
                 * */
                val bookDetail = bookInfo!!.data
                // Example: "7" resumes at chapter 7, while "1" or an empty value passes "" so
                // reading starts from the beginning.
                val chapterOrderNo = if (!TextUtils.isEmpty(bookDetail!!.chapterOrderNo) && Integer.parseInt(bookDetail.chapterOrderNo!!) > 1)
                    bookDetail.chapterOrderNo
                else
                    ""
                /***
                 * 跳转阅读页面 上下文，书籍名称，书籍ID，是否已加入书架，上次阅读的最新章节顺序
                 * */
                ReadActivity.startReadActivity(activity!!, bookDetail.bookname, bookDetail.bookid.toString(), bookDetail.is_add, chapterOrderNo)
            }
        })
           /** 批量购买*/
        ll_buy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (bookInfo?.data == null) {
                    return
                }
                /**判断是否登陆状态进入下一页*/
                if (!UserSession.manager.isLoggedIn()) {
                    showLogin()
                    return
                }
                val bookDetail = bookInfo!!.data!!
                // A vipChapterCount of zero or less means no chapters are left to buy, so a toast
                // shows instead of opening the purchase page.
                if (bookDetail.vipChapterCount <= 0) {
                    ToastUtil.showShortUncached("本书已全部购买")
                    return
                }
                StatisticsHelper.onEvent("patch_click")
                addFragment(BulkPurchaseFragment.newInstance(bookId, bookInfo!!.data!!.bookname, ""))
            }
        })
        ll_shelf_opt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (bookInfo?.data == null) {
                    return
                }
                if (!UserSession.manager.isLoggedIn()) {
                    showLogin()
                    return
                }
                val bookDetail = bookInfo!!.data!!
                // Only books whose is_add is "0" are added; taps on a book already on the shelf do
                // nothing. bookShelfAdd then flips the local flag.
                if (bookDetail.is_add == "0") {
                    presenter?.addToBookShelf(bookId)
                    StatisticsHelper.onEvent("shelf_add_detail")
                }
            }
        })

    }

    /**
     * With showTwo true it restores the top state: read_details_back_iv visible and iv_back slid
     * out and hidden, via reverse(). With showTwo false it shows iv_back sliding in and hides
     * read_details_back_iv, via start(). It returns early when iv_back's visibility already
     * matches the requested state, or while the animator is running; the next scroll event tries
     * again.
     */
    @Synchronized
    /**
     * 滑动时以动画切换两个返回键
     */
    private fun animateBackButton(showTwo: Boolean) {
        if (showTwo && !isVisible(iv_back)) {
            return
        }
        if (!showTwo && isVisible(iv_back)) {
            return
        }
        if (backAnimator == null) {
            // The slide distance is 50dp, converted to pixels by the SpringView helper.
            val offset = com.liaoinstan.springview.utils.DensityUtil.dp2px(50f)
            backAnimator =
                ObjectAnimator.ofFloat(iv_back, "translationX", -offset.toFloat() * 1f, 0f)
            backAnimator?.setDuration(300)
            backAnimator?.setInterpolator(AccelerateDecelerateInterpolator())
        } else if (backAnimator!!.isRunning()) {
            return
        }
        if (showTwo) {
            if (reverseListener == null) {
                reverseListener = object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        read_details_back_iv?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        iv_back?.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                }
            }
            // The opposite listener is removed first so reverse() does not also run the forward
            // visibility changes.
            if (forwardListener != null) {
                backAnimator!!.removeListener(forwardListener)
            }
            //做动画
            backAnimator!!.addListener(reverseListener)
            backAnimator!!.reverse()
        } else {
            if (forwardListener == null) {
                forwardListener = object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        iv_back?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        read_details_back_iv?.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                }
            }

            // Likewise, the reverse listener is dropped so start() does not re-show
            // read_details_back_iv.
            if (reverseListener != null) {
                backAnimator!!.removeListener(reverseListener)
            }
            backAnimator!!.addListener(forwardListener)
            backAnimator!!.start()
        }
    }

    /**
     * The local flag is updated and the button is redrawn without refetching the book info.
     */
    override fun bookShelfRemove(response: BaseResponse) {
        if (bookInfo?.data != null) {
            bookInfo!!.data!!.is_add = "0"
            updateShelfButton(bookInfo!!)
        }
    }

    override fun bookShelfAdd(response: BaseResponse) {
        if (bookInfo?.data != null) {
            bookInfo!!.data!!.is_add = "1"
            ToastUtil.showShortUncached("已成功加入书架")
            updateShelfButton(bookInfo!!)
        }
    }

    /***
     *
     * 重新登陆后刷新所有内容
     *
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Reloads the whole book info after a login so the shelf and purchase state match the new
        // session.
        presenter?.loadBookInfo(bookId)
    }

    /**
     * 收到阅读返回刷新数据的通知
     *
     * @param event
     * 章节编号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(event: BookReadEndEvent) {
        if (!isTopFragment) {
            return
        }
        // Non-null data goes to the top holder as a ticket update. With null data and an empty
        // progress, the info is fully reloaded. Otherwise the chapter, shelf flag and VIP count
        // from the event are patched into bookInfo, and the bottom bar is redrawn.
        val coupon = event.data
        if (coupon == null) {
            if (TextUtils.isEmpty(event.progress)) {
                presenter?.loadBookInfo(bookId)
                return
            }
            if (bookInfo?.data != null) {
                bookInfo!!.data!!.chapterOrderNo = event.chapterOrderNo
            }
            if (bookInfo?.data != null) {
                bookInfo!!.data!!.is_add = event.is_add
            }
            if (bookInfo?.data != null) {
                bookInfo!!.data!!.vipChapterCount = event.vipChapterCount
            }
            refreshHeader(bookInfo)
            return
        }
        // The holder at position 0 exists only while it is on screen; when it is not, the ticket
        // update is skipped.
        val tbHolder = rv_book!!.findViewHolderForAdapterPosition(0)
        if (tbHolder is BookDetailTopHolder) {
            tbHolder.bindTicket(coupon)
        }
    }

    /**
     * 进入热门排行榜
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRankReaderClick(event: RankReaderClickEvent) {
        if (!isTopFragment) {
            return
        }
        addFragment(RankReaderFragment.newInstance(bookId))
    }

    /**
     * 进入评论
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentClick(event: CommentClickEvent) {
        if (!isTopFragment) {
            return
        }
        // The book name is read from bookInfo, so this path depends on the info having loaded.
        addFragment(BookCommentFragment.newInstance(bookId, bookInfo!!.data!!.bookname))
    }

    /**
     * 更多评论onMoreCommentClick
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreCommentClick(event: BookDetailMoreCommentEvent) {
        if (!isTopFragment) {
            return
        }
        addFragment(BookCommentFragment.newInstance(bookId, bookInfo!!.data!!.bookname))
    }

    /**
     * 提交评论
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSubmitClick(event: CommentSubmitEvent?) {
        if (event == null) {
            return
        }
        if (!isTopFragment) {
            return
        }
        presenter?.loadComments(bookId)
    }

    /**
     * 更多事件
     *
     * @param event
     */
    @SuppressLint("SwitchIntDef")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreClick(event: BookDetailMoreClickEvent) {
        if (!isTopFragment) {
            return
        }
        // Type 0 opens the readers rank, 1 opens comment writing, and 2 requests the next module-1
        // page. Example: after the first load modul1Page is 2, so "more" fetches page 2, which
        // replaces the recommendations shown.
        when (event.type) {
            0 -> addFragment(RankReaderFragment.newInstance(bookId))
            1 -> {
                StatisticsHelper.onEvent("comment_submit_detial")
                addFragment(CommentWriteFragment.newInstance(bookId))
            }
            2 -> loadModul(modul1, modul1Page)
        }
    }

    /**
     * 分享按钮更新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareUpdateEvent) {
        if (!isTopFragment) {
            return
        }
        presenter?.loadBookInfo(bookId)
    }

    /**
     * 目录事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCatalogClick(event: BookDetailCatalogClickEvent) {
        // The book-name check runs before the top-fragment check, so the toast can appear even
        // when another page is on top.
        if (TextUtils.isEmpty(event.bookName)) {
            ToastUtil.showShortUncached("书籍参数异常")
            return
        }
        if (!isTopFragment) {
            return
        }
        // The catalog fragment is kept so a later bookInfo callback can push the fresh detail into
        // it.
        catalogFragment = BookCatalogFragment.newInstance(bookInfo?.data!!)
        addFragment(catalogFragment)
    }

    /**
     * 顶部操作
     *
     * @param event
     */
    @SuppressLint("SwitchIntDef")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopOptClickEvent(event: BookDetailTopOptEvent) {
        if (!isTopFragment) {
            return
        }
        // Sharing (type 3) works without logging in; the ticket and reward actions, types 0 to 2,
        // require a session.
        if (event.type == 3) {
            //分享
            StatisticsHelper.onEvent("share_detail")
            addFragment(
                ShareFragment.create(
                    1, bookId
                )
            )
            return
        } else if (!UserSession.manager.isLoggedIn()) {
            showLogin()
            return
        }
        // Type 0 maps to "mouth_detial", 1 to "recommend_detial", and any other type to
        // "reward_detial".
        val eventId = when (event.type) {
            0 -> "mouth_detial"
            1 -> "recommend_detial"
            else -> "reward_detial"
        }
        StatisticsHelper.onEvent(eventId)
        if (event.type == 0 || event.type == 1) {
            //月票推荐票
            addFragment(MonthTicketNewFragment.newInstance(bookId, bookInfo!!.data!!.imageUrl, event.type))
        } else if (event.type == 2) {
            //打赏
            addFragment(RewardNewFragment.newInstance(bookId))
        }
    }

    /**
     * 点击事件
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    fun onBookClickEvent(event: BookClickEvent) {
        if (!isTopFragment) {
            return
        }
        if (event.isUsed) {
            return
        }
        event.isUsed = true
        addFragment(newInstance(event.bookId))
    }

    /**
     * Loads four books for a module. The navigation id is the book's cid parsed as an integer, or
     * the stored nav id when the book info or its cid is missing.
     */
    private fun loadModul(modul: String, page: Int) {
        val bookPresenter = presenter
        if (bookPresenter != null) {
            val cid = bookInfo?.data?.cid
            // 没有分类id时使用当前导航id
            val navId = if (cid != null) Integer.parseInt(cid) else NavIdStore.getNavId()
            bookPresenter.loadMoreBooks(modul, page, navId, pageSize = 4)
        }
    }

    /**
     * Redraws only the bottom-bar buttons. It returns when the fragment is detached or the
     * response has no data.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshHeader(response: BookInfoResponse?) {
        if (!isAdded) {
            return
        }
        if (response?.data == null) {
            return
        }
        updateShelfButton(response)
        updatePurchaseButton(response)
    }

    private fun updateShelfButton(response: BookInfoResponse) {
        val bookDetail = response.data!!
        // "0" means the book is not on the shelf; any other value is shown as already added, with
        // no icon and grey text.
        if ("0" == bookDetail.is_add) {
            fragment_read_details_bottom_add_tv.text = "加入书架"
            fragment_read_details_bottom_add_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_book_detail_shelf_add, 0, 0, 0)
            fragment_read_details_bottom_add_tv.setTextColor(Color.parseColor("#333333"))
        } else {
            fragment_read_details_bottom_add_tv.text = "已加入书架"
            fragment_read_details_bottom_add_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            fragment_read_details_bottom_add_tv.setTextColor(Color.parseColor("#808080"))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePurchaseButton(response: BookInfoResponse) {

        val bookDetail = response.data!!
        // A positive vipChapterCount keeps bulk purchase available and shows the discount,
        // prefixed with '享', when one is present. Otherwise the button reads as fully bought and
        // the promotion is hidden.
        if (bookDetail.vipChapterCount > 0) {
            if (!TextUtils.isEmpty(response.data?.discount)) {
                visible(tv_promotion)
                tv_promotion.text = '享' + response.data!!.discount
            } else {
                gone(tv_promotion)
            }
            //可以购买
            read_details_whole_purchase_tv.text = "批量购买"
            read_details_whole_purchase_tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_book_detail_buy, 0, 0, 0)
            read_details_whole_purchase_tv.setTextColor(Color.parseColor("#333333"))
        } else {
            //不可购买
            gone(tv_promotion)
            read_details_whole_purchase_tv.text = "已批量购买"
            read_details_whole_purchase_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            read_details_whole_purchase_tv.setTextColor(Color.parseColor("#808080"))
        }
    }

    /**
     * The purchase result updates the stored book detail through updateDetail, and then the
     * purchase button is redrawn from it.
     */
    override fun catalogBuy(response: BookCatalogBuyResponse, order: Int, auto: Boolean) {
        ToastUtil.showShortUncached(response.msg)//显示购买章节提示信息
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()//取消购买对话框
        }
        val catalogBuy = response.data!!
        catalogBuy.updateDetail(bookInfo?.data!!)
        updatePurchaseButton(bookInfo!!)

    }

    /**
     * A response without data is treated as error type 1, which leaves the page. Otherwise the
     * response is stored, pushed to any open catalog and the adapter, and the module keys are
     * refreshed before the readers, comments and both modules are requested.
     */
    override fun bookInfo(response: BookInfoResponse) {
        dismissLoading()
        if (response.data == null) {
            onError(1, "获取书籍详情失败，请稍后再试!")
            onBackPressed()
            return
        }
        bookInfo = response
        if (catalogFragment != null) {
            catalogFragment!!.setBookDetail(bookInfo?.data!!)

        }
        adapter.setBookInfo(response)
        refreshHeader(bookInfo)
        // The module keys are replaced before loadModul runs, so both the requests and the routing
        // in moreBookList use the book's own keys.
        if (!TextUtils.isEmpty(bookInfo?.data?.modul1)) {
            modul1 = bookInfo!!.data!!.modul1!!
        }
        if (!TextUtils.isEmpty(bookInfo?.data?.modul2)) {
            modul2 = bookInfo?.data?.modul2!!
        }
        presenter?.loadRankReaders(bookId)
        presenter?.loadComments(bookId)
        loadModul(modul1, modul1Page)
        loadModul(modul2, modul2Page)
        rv_book.smoothScrollToPosition(0)
    }

    /**
     * sort() orders the readers in place by their natural ordering, and an empty list is passed
     * through unsorted.
     */
    override fun rankReaderList(response: RankReaderListResponse) {
        val data = response.data
        if (data != null) {
            if (!data.isEmpty()) {
                data.sort()
            }
            adapter.setReaders(data)
        }
    }

    override fun commentList(response: CommentListResponse) {
        adapter.setComments(response.data)
    }

    override fun moreBookList(response: BookListResponse, modul: String, page: Int) {
        // The spring view's loading state is ended first, so the footer stops even when the result
        // is empty or ignored.
        sv_book.onFinishFreshAndLoad()
        if (response.data == null) {
            return
        }
        if (bookInfo == null || bookInfo!!.data == null) {
            return
        }
        // Module 1 replaces its list, while module 2 appends. Example: module-2 page 1 clears the
        // list and adds 4 books, setting the page to 2; load-more then appends page 2 for 8 books
        // in total.
        if (modul1 == modul) {
            adapter.setRecommendBooks(response.data)
            modul1Page++
        } else if (modul2 == modul) {
            val pageZero = page == 1
            if (pageZero) {
                recommendBooks.clear()
            }
            recommendBooks.addAll(response.data!!)
            adapter.setRandomBooks(recommendBooks)
            modul2Page++
        }

    }

    @SuppressLint("SwitchIntDef")
    override fun onError(type: Int, error: String, tag: String?) {
        dismissLoading()
        sv_book?.onFinishFreshAndLoad()
        when (type) {
            1 -> {
                ToastUtil.showShortUncached(error)
                onBackPressed()
            }
            4 -> {
                ToastUtil.showShortUncached(error)
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
            12 -> if (tag == modul2 && modul2Page > 1) {
                ToastUtil.showShortUncached(error)
            }
            else -> ToastUtil.showShortUncached(error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the id under "book_id", which initData reads back into bookId.
         */
        fun newInstance(bookId: String): BookDetailFragment {
            val fragment = BookDetailFragment()
            val bundle = Bundle()
            bundle.putString("book_id", bookId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
