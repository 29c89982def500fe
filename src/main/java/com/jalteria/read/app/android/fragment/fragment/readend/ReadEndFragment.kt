/*
 * Shows the end-of-book screen as a three-column grid fed by two presenter requests, with
 * footer-driven paging for the recommendation list. initData reads the book id and state that
 * newInstance stored, then builds the adapter, grid layout and SpringView. initAction then asks
 * the presenter for both lists, and the results come back through ReadEndViewCallback. pageIndex
 * is shared state: RefreshListener requests that page, and the callback advances it. EventBus
 * handlers open the share, reward and book detail screens.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import android.os.Bundle
import android.text.TextUtils
import com.jalteria.read.app.android.adapter.StoreAdapter
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.event.BookEndRewardEvent
import com.jalteria.read.app.android.entity.event.BookEndShareEvent
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.RewardNewFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.android.widget.GridSpacingDecoration
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_read_end.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//读完本书大家还在看Fragment
class ReadEndFragment : BasePresenterFragment<BookView, BookPresenter>() {

    /**
     * Both values come from the arguments bundle and must be non-empty, or initData closes the
     * screen.
     */
    private var bookId: String? = null
    private var state: String? = null

    /**
     * Next recommendation page to request; it starts at 1 and onRefresh resets it to 1. After
     * non-empty pages 1 and 2 arrive, it holds 3.
     */
    var pageIndex = 1

    /**
     * Null until initData runs; CatalogSpanSizeLookup dereferences it with !!, so the grid must
     * not lay out before it is set.
     */
    var adapter: StoreAdapter? = null

    override fun initPresenter(): BookPresenter {
        return newPresenter()
    }

    override fun initView4Presenter(): BookView {
        return createViewCallback()
    }

    protected override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    protected fun newPresenter(): BookPresenter {
        return BookPresenter()
    }

    protected fun createViewCallback(): BookView {
        return ReadEndViewCallback(this)
    }

    protected override fun getContentLayout(): Int =
        R.layout.fragment_read_end

    protected override fun needEventBus(): Boolean {
        return true
    }

    protected override fun initData() {
        StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
        bookId = arguments?.getString("key_book_id")
        state = arguments?.getString("key_state")
        // An empty id or state stops the setup here, so the adapter and list views are never
        // configured.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(state)) {
            ToastUtil.showShortUncached("参数错误。")
            onBackPressed()
            return
        }
        val navigationBar = navigation_bar
        // A single shared listener is enough because it holds no state.
        navigationBar?.setRightTitle("书架", ShelfClickListener.instance)

        adapter = StoreAdapter(state)
        val lm = FGridLayoutManager(activity, 3)
        // Span sizes come from the adapter, so rows can mix full-width and single-column cells.
        lm.setSpanSizeLookup(CatalogSpanSizeLookup(this))
        rv_book.setLayoutManager(lm)
        rv_book.addItemDecoration(GridSpacingDecoration(3))
        rv_book.setAdapter(adapter)
        sv_book.setType(SpringView.Type.FOLLOW)
        sv_book.setListener(RefreshListener(this))
        sv_book.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        // With the header off and the footer on, the user can only trigger load-more, not
        // pull-to-refresh.
        sv_book.setEnableHeader(false)
        sv_book.setEnableFooter(true)
    }

    protected override fun initAction() {
        // Category "2" returns one list that replaces the adapter's book list. Category "1" starts
        // the paged list at the current pageIndex.
        catalogPresenter?.loadReadEndAuthors(bookId!!, "2")
        catalogPresenter?.loadReadEndRecommend("1", pageIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: BookEndShareEvent) {
        EventTrackerHolder.tracker.trackEvent("share_end_recommend")
        addFragment(ShareFragment.create(4, bookId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: BookEndRewardEvent) {
        EventTrackerHolder.tracker.trackEvent("reward_end_recommend")
        addFragment(RewardNewFragment.newInstance(bookId!!))
    }

    /**
     * Priority 5 delivers this handler before lower-priority subscribers of the same event. The
     * isUsed flag makes only the first unconsumed handler act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 5)
    fun onBookClickEvent(event: BookClickEvent) {
        if (event.isUsed) {
            return
        }
        event.isUsed = true
        TaskRunner.runOnMainThread(OpenDetailTask(this, event))
    }

    /**
     * Exposes the base presenter with its concrete type to the listener; it is null while no
     * presenter exists.
     */
    internal val catalogPresenter: BookPresenter?
        get() = presenter as BookPresenter?

    companion object {

        // The keys written here must match the ones initData reads.
        fun newInstance(bookId: String, state: String): ReadEndFragment {
            val args = Bundle()
            args.putString("key_book_id", bookId)
            args.putString("key_state", state)
            val fragment = ReadEndFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
