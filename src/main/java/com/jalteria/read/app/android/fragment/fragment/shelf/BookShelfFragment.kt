/*
 * Shows the user's bookshelf as a paged, three-column list, with a last-read book in the first
 * slot and a multi-select delete mode. The presenter loads pages through loadBookShelf(page).
 * Replies come back through bookShelfList: page 1 replaces the adapter's whole response, while
 * later pages are appended to the local books list and pushed to the adapter. Select mode ties
 * together the adapter's select flag, the spring view's refresh flags and the fl_opt bar. Delete
 * sends the comma-joined ids after confirmation, then reloads page 1. Two navigation bars
 * cross-fade by scroll offset through TitleAlphaUpdater, and EventBus events reload after login,
 * update reading progress and open the reader.
 */
package com.jalteria.read.app.android.fragment.fragment.shelf

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.adapter.BookShelfAdapter2
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.listener.OnItemLongClickListener
import com.jalteria.read.app.android.listener.OnItemSelectListener
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.BookShelfClickEvent
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.event.MainTabSelectEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookShelfListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.reward.SignFragment
import com.jalteria.read.app.android.fragment.fragment.search.SearchFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.ShelfPopupMenu
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.android.widget.GridSpacingDecoration
import com.jalteria.read.app.util.Logger
import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.utils.DensityUtil
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_book_shelf.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's BookView and as the adapter's select listener; the nested listener
 * classes hold this fragment and call its internal members.
 */
class BookShelfFragment : BasePresenterFragment<BookView, BookPresenter>(), OnItemSelectListener<BookSimpleBean>, BookView, BackPressHandler, RefreshListener {
    override fun getContentLayout(): Int =
        R.layout.fragment_book_shelf

    override fun getNavigationBar(): NavigationBar? =
        null
    override fun initPresenter() = BookPresenter()

    override fun initView4Presenter() = this

    /**
     * Both bars get the same padding flag, since either one may be the visible bar depending on
     * the scroll alpha.
     */
    override fun updateTopPadding(underStatusBar: Boolean) {
        navigation_bar.setStatusBarPadding(underStatusBar)
        navigation_bar_2.setStatusBarPadding(underStatusBar)
    }

    /**
     * Accumulates shelf entries across pages; stays null until the first non-empty page arrives,
     * and is handed to the adapter only for pages after the first.
     */
    private var books: ArrayList<BookSimpleBean>? = null
    /**
     * Next page number to request; reset to 1 for a fresh load and advanced in bookShelfList only
     * after a page that contains books.
     */
    private var page = 1

    /**
     * Internal so the nested listeners can reach it; created in initData, which has to run before
     * initAction or any callback uses it.
     */
    internal lateinit var adapter: BookShelfAdapter2

    override fun initData() {
        initTitle()
        adapter = BookShelfAdapter2()
        adapter.setSelectListener(this)
        adapter.setClickListener(BookItemClickListener(this))
        adapter.setLongClickListener(BookItemLongClickListener(this))

        // Three columns; GridSpanSizeLookup lets the adapter decide how many columns each position
        // spans, and the spacing decoration is built with the same count.
        val gridLayoutManager = FGridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        rv_book.layoutManager = gridLayoutManager
        rv_book.addItemDecoration(GridSpacingDecoration(3))
        rv_book.adapter = adapter
        springview.setType(SpringView.Type.FOLLOW)
        springview.setListener(SpringRefreshListener(this))
        springview.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        springview.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        // The pull-down header starts disabled, so only load-more is active at first.
        springview.setEnableHeader(false)
        springview.setEnableFooter(true)
        rv_book.setItemAnimator(null as RecyclerView.ItemAnimator?)
        // Every scroll event schedules a title alpha update.
        rv_book.addOnScrollListener(TitleScrollListener(this))
    }

    private fun initTitle() {
        navigation_bar
                .setBackButtonHidden(true)
                .setSplitHidden(true)
                .setBackgroundResource(R.color.transparent)
        // The second bar starts fully transparent and is faded in by TitleAlphaUpdater as the list
        // scrolls.
        navigation_bar_2
                .setBackButtonHidden(true)
                .setAlpha(0f)

        iv_menu.setOnClickListener(MenuClickListener(this))
        iv_search.setOnClickListener(SearchClickListener(this))
        iv_sign.setOnClickListener(SignClickListener(this))

        // The second bar's buttons repeat the first bar's actions, so whichever bar is showing
        // responds the same way.
        iv_menu_2.setOnClickListener(SecondaryMenuClickListener(this))
        iv_search_2.setOnClickListener(SecondarySearchClickListener(this))
        iv_sign_2.setOnClickListener(SecondarySignClickListener(this))
    }


    internal fun updateTitle() {
        // Defers the alpha calculation by 100 ms on the main thread; each call posts its own task,
        // so rapid scrolling queues several.
        TaskRunner.runOnMainThreadDelayed(100, TitleAlphaUpdater(this))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Recomputes the fade when the tab is shown, so the bars and the status-bar flag match the
        // current scroll position.
        if (isVisibleToUser) {
            updateTitle()
        }
    }

    override fun initAction() {
        // Restores the layout mode saved from the popup menu, defaulting to grid.
        adapter.setGridMode(Prefs.getDefault().getBoolean(BOOK_SHELF_GRID, true))
        showLoading()
        // Starts the first page load; the reply arrives through bookShelfList or onError, and both
        // dismiss the loading indicator.
        page = 1
        presenter?.loadBookShelf(page)
        tv_select_all.setOnClickListener(SelectAllClickListener(this))
        tv_delete.setOnClickListener(DeleteClickListener(this))
        tv_cancel.setOnClickListener(CancelClickListener(this))
    }

    internal fun doRemoveBooks() {
        // Leaves select mode before reading the selection; returns without a request when logged
        // out or when the adapter reports no selected books.
        selectMode(false)
        if (UserSession.manager.isLoggedIn) {
            val books = adapter.getSelectedBooks()
            if (books != null) {
                if (books.isEmpty()) {
                    return
                }
                // Joins the selected ids with commas: ids 7 and 9 build ",7,9", and dropping the
                // leading comma sends "7,9".
                var ids = StringBuilder()
                for (book in books) {
                    if (book.isSelected) {
                        ids.append(",").append(book.bookId)
                    }
                }
                ids = if (ids.length > 0) StringBuilder(ids.substring(1)) else ids
                showLoading()
                // The result comes back through bookShelfRemove or onError.
                presenter?.removeFromBookShelf(ids.toString())
            }
        }
    }


    internal fun updateSelectAllState() {
        updateSelectAllState(adapter.isAllSelected())
    }

    internal fun updateSelectAllState(isAllSelected: Boolean) {
        tv_select_all.isSelected = isAllSelected
        tv_select_all.text = if (isAllSelected) "取消全选" else "全选"
    }

    /**
     * Consumes the back press only to leave select mode; otherwise returns false so it is handled
     * elsewhere.
     */
    override fun onBackPressing(): Boolean {
        if (adapter.isSelectMode) {
            selectMode(false)
            return true
        }
        return false
    }

    internal fun selectMode(selectMode: Boolean) {
        // Pull-to-refresh and load-more are both disabled while selecting and both enabled on
        // leaving, and the fl_opt bar is shown only in select mode.
        springview.setEnableFooter(!selectMode)
        springview.setEnableHeader(!selectMode)
        adapter.setSelectMode(selectMode)
        fl_opt.visibility = if (selectMode) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(event: BookReadEndEvent) {
        // Only events with a progress value change anything. The last-read book sits at adapter
        // position 0, so updating it needs only that item refreshed.
        if (event.progress != null) {
            val response = adapter.response
            if (response.lastReadBook != null && response.lastReadBook!!.bookId == event.bookId) {
                response.lastReadBook!!.chapterOrderNo = event.chapterOrderNo
                response.lastReadBook!!.readSpend = event.progress
                adapter.notifyItemChanged(0)
            } else if (response.bookCaseData != null && response.bookCaseData!!.isNotEmpty()) {
                val oldBook = response.lastReadBook
                for (simpleBean in response.bookCaseData!!) {
                    if (simpleBean.bookId == event.bookId) {
                        response.lastReadBook = simpleBean
                        response.lastReadBook!!.chapterOrderNo = event.chapterOrderNo
                        response.lastReadBook!!.readSpend = event.progress
                        break
                    }
                }
                if (response.bookCaseData!!.remove(response.lastReadBook) && oldBook != null) {
                    response.bookCaseData!!.add(0, oldBook)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    internal fun showMenu() {
        // The popup and its anchor view are created once and reused on later calls.
        if (shelfMenuPop == null) {
            shelfMenuPop = ShelfPopupMenu.create(activity!!, ShelfMenuItemClickListener(this))
        }
        if (menuView == null) {
            menuView = findViewById(R.id.iv_menu)
        }
        // Placed with a 10 px horizontal offset and a 48 dp vertical offset, using the iv_menu
        // view as the window anchor.
        shelfMenuPop?.showAtLocation(menuView, 53, 10, DensityUtil.dp2px(48f))
        shelfMenuPop?.update()
    }

    private var shelfMenuPop: ShelfPopupMenu? = null
    private var menuView: View? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Reloads the first page after login without showing the loading indicator.
        page = 1
        presenter?.loadBookShelf(page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookClickEvent(event: BookShelfClickEvent?) {
        // Returns without opening the reader if the event, its book, the name or the id is null;
        // the chapter defaults to "1".
        ReadActivity.startReadActivity(activity!!, event?.book?.bookName ?: return, event.book?.bookId ?: return, "1", event.book?.chapterOrderNo ?: "1")
    }

    override fun bookShelfList(response: BookShelfListResponse) {
        // Stops any refresh or load-more animation before handling the data.
        springview.onFinishFreshAndLoad()
        dismissLoading()
        if (page == 1) {
            // Page 1 replaces the whole adapter response, last-read book included, and schedules a
            // scroll to the top 200 ms later.
            adapter.setResponse(response)
            TaskRunner.runOnMainThreadDelayed(200, ScrollToTopTask(this))
        }
        if (response.bookCaseData != null && response.bookCaseData!!.isNotEmpty()) {
            if (books == null) {
                books = ArrayList()
            }
            // On page 1 the local list is only resynced with the response the adapter already
            // holds; later pages are appended, and the full list is pushed to the adapter.
            if (page == 1) {
                books?.clear()
                books?.addAll(response.bookCaseData!!)
            } else {
                books?.addAll(response.bookCaseData!!)
                adapter.setBooks(books)
            }
            // A null or empty page leaves page unchanged, so the next load-more asks for the same
            // page again.
            page++
        }
    }

    override fun bookShelfRemove(response: BaseResponse) {
        dismissLoading()
        // Reloads page 1 after a removal, but only when the adapter still has items.
        if (adapter.itemCount > 0) {
            showLoading()
            page = 1
            presenter?.loadBookShelf(page)
        }
    }

    override fun onError(code: Int, errorStr: String, extra: String?) {
        // Ends the refresh animation and loading, then shows the error text; page is left
        // unchanged.
        springview.onFinishFreshAndLoad()
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
    }

    internal fun onPull2Refresh() {
        // Pulling down while selecting leaves select mode first.
        if (adapter.isSelectMode) {
            selectMode(false)
        }
        page = 1
        presenter?.loadBookShelf(page)
    }

    internal fun onPull2LoadMore() {
        // Requests the current page value, which bookShelfList has already moved past the last
        // non-empty page.
        presenter?.loadBookShelf(page)
    }

    /**
     * Any selection change recomputes the select-all label from the adapter.
     */
    override fun onSelected(item: BookSimpleBean, selected: Boolean) {
        updateSelectAllState()
    }

    /**
     * A tab check refreshes a shelf that already shows a reply. The check that first shows the tab
     * comes right after initAction's own page-1 load, so it sends no second one.
     */
    override fun onRefresh() {
        if (adapter.response != null) {
            onPull2Refresh()
        }
    }

    override fun needEventBus(): Boolean = true

    companion object {
        private const val BOOK_SHELF_GRID = "book_shelf_grid"
    }

    internal class ScrollToTopTask(private val fragment: BookShelfFragment) : Runnable {

        override fun run() {
            // The safe call skips the scroll if the view is gone when the 200 ms delay ends.
            fragment.rv_book?.smoothScrollToPosition(0)
        }
    }

    internal class SelectAllClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Reads the selected flag before toggling, then sets the label to the opposite state.
            if (fragment.tv_select_all.isSelected) {
                fragment.adapter.deselectAll()
            } else {
                fragment.adapter.selectAll()
            }
            fragment.updateSelectAllState(!fragment.tv_select_all.isSelected)
        }
    }

    internal class DeleteClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // The removal runs only from the positive button.
            ConfirmDialog(v.context)
                    .setMessageText("确定删除所选书籍吗？")
                    .setPositiveButton("确定") {
                        fragment.doRemoveBooks()
                    }
                    .setNegativeButton("取消")
                    .show()
        }
    }

    internal class CancelClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.selectMode(false)
        }
    }

    internal class BookItemClickListener(private val fragment: BookShelfFragment) : OnItemClickListener<BookSimpleBean> {
        override fun onItemClick(item: BookSimpleBean?, position: Int) {
            // Position 0 is ignored here; it is the slot that onRefreshDataEvent refreshes for the
            // last-read book.
            if (position == 0) {
                return
            }
            // A null item posts a tab-select event with index 2 instead of opening the reader.
            if (item == null) {
                EventBus.getDefault().post(MainTabSelectEvent().setSelect(2))
                return
            }
            ReadActivity.startReadActivity(fragment.activity!!, item.bookName, item.bookId!!, "1", item.chapterOrderNo
                    ?: "1")
        }
    }

    internal class BookItemLongClickListener(private val fragment: BookShelfFragment) : OnItemLongClickListener<BookSimpleBean> {

        override fun onItemLongClick(item: BookSimpleBean?, position: Int) {
            // Ignored for a null item or while already selecting; logged-out users get the login
            // prompt, and an empty shelf gets a toast instead of select mode.
            if (item == null || fragment.adapter.isSelectMode) {
                return
            }
            if (!UserSession.manager.isLoggedIn) {
                fragment.showLogin()
                return
            }
            if (fragment.adapter.itemCount > 0) {
                fragment.selectMode(true)
                fragment.updateSelectAllState()
            } else {
                ToastUtil.showShortUncached("当前书架没有书籍，请添加书籍")
            }
        }
    }

    class GridSpanSizeLookup(private val fragment: BookShelfFragment) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The adapter supplies each position's span out of the three columns.
         */
        override fun getSpanSize(position: Int): Int {
            return fragment.adapter.getSpanSize(position)
        }
    }

    class SpringRefreshListener(private val fragment: BookShelfFragment) : SpringView.OnFreshListener {

        override fun onRefresh() {
            fragment.onPull2Refresh()
        }

        override fun onLoadmore() {
            fragment.onPull2LoadMore()
        }
    }

    class TitleScrollListener(private val fragment: BookShelfFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Called for every scroll step, and each call schedules a deferred TitleAlphaUpdater.
            fragment.updateTitle()
        }
    }

    internal class MenuClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.showMenu()
        }
    }

    internal class SearchClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Sets the status-bar dark-mode flag to true before adding the search fragment.
            StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, true)
            fragment.addFragment(SearchFragment())
        }
    }

    internal class SignClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Logged-in users are tracked under the sign_shelf event and shown SignFragment;
            // others get the login prompt.
            if (UserSession.manager.isLoggedIn) {
                EventTrackerHolder.tracker.trackEvent("sign_shelf")
                fragment.addFragment(SignFragment())
            } else {
                fragment.showLogin()
            }
        }
    }

    /**
     * Same action as MenuClickListener; the popup is still placed from the cached iv_menu view.
     */
    internal class SecondaryMenuClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.showMenu()
        }
    }

    /**
     * Same behaviour as SearchClickListener.
     */
    internal class SecondarySearchClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, true)
            fragment.addFragment(SearchFragment())
        }
    }

    /**
     * Same behaviour as SignClickListener.
     */
    internal class SecondarySignClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            if (UserSession.manager.isLoggedIn) {
                EventTrackerHolder.tracker.trackEvent("sign_shelf")
                fragment.addFragment(SignFragment())
            } else {
                fragment.showLogin()
            }
        }
    }


    internal class TitleAlphaUpdater(private val fragment: BookShelfFragment) : Runnable {


        /**
         * Maps scroll distance to title fade. If getChildAdapterPosition(top) is nonzero, distance counts as 1000 and
         * alpha clamps to 1. Otherwise -top.top is used: 100 px gives alpha 0.5, 150 px gives
         * 0.75, and 200 px or more gives 1.
         */
        override fun run() {
            val top = fragment.rv_book?.getChildAt(0) ?: return
            val rsch: Int
            if (fragment.rv_book.getChildAdapterPosition(top) != 0) {
                rsch = 1000
            } else {
                rsch = -top.top
            }
            Logger.error("111111111", "rsch=$rsch")
            var alpha = if (rsch < 0) {
                0f
            } else {
                rsch / 200f
            }
            if (alpha > 1) {
                alpha = 1f
            }
            fragment.navigation_bar_2.setAlpha(alpha)
            // Above alpha 0.5 the first bar is hidden and the dark-mode flag is set. Otherwise the
            // first bar fades inversely, so alpha 0.3 leaves it at 0.7 with the flag cleared.
            if (alpha > 0.5f) {
                fragment.navigation_bar.setAlpha(0f)
                StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, true)
            } else {
                fragment.navigation_bar.setAlpha(1.0f - alpha)
                StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, false)
            }
        }
    }

    internal class ShelfMenuItemClickListener(private val fragment: BookShelfFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The popup is dismissed before any item is handled.
            fragment.shelfMenuPop?.dismiss()
            when (v?.id) {
                // Same checks as the long-press path, minus the already-selecting check.
                R.id.tv_edit -> {
                    if (UserSession.manager.isLoggedIn) {
                        if (fragment.adapter.itemCount > 0) {
                            fragment.selectMode(true)
                            fragment.updateSelectAllState()
                        } else {
                            ToastUtil.showShortUncached("当前书架没有书籍，请添加书籍")
                        }
                    } else {
                        fragment.showLogin()
                    }
                }
                R.id.tv_grid -> {
                    // The choice is saved to the preference that initAction reads on the next
                    // load.
                    fragment.adapter.setGridMode(true)
                    Prefs.getDefault().putBoolean(BOOK_SHELF_GRID, true)
                }
                R.id.tv_liner -> {
                    fragment.adapter.setGridMode(false)
                    Prefs.getDefault().putBoolean(BOOK_SHELF_GRID, false)
                }
            }
        }
    }

}
