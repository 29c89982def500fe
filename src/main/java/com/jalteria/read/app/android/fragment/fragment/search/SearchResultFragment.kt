/*
 * Shows paged book search results for a keyword in a pull-to-refresh list and opens a book's
 * detail page when one is clicked. initData reads the keyword from the arguments and sets up the
 * adapter, the layout manager and the SpringView, whose refresh and load-more callbacks go to
 * reloadFirstPage and loadNextPage. initAction sends the first query. The presenter answers
 * through showBookList or onError, and both stop the spring animation and the loading indicator.
 * pageIndex is shared state: it is reset to 1 for a new search and advanced only after a page that
 * returned items, and showBookList reads it to decide whether to replace the list or append to it.
 */
package com.jalteria.read.app.android.fragment.fragment.search

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.BookFilterAdapter
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.vo.SearchHotVo
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.presenter.SearchPresenter
import com.jalteria.read.app.android.view.EmptyView
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.SearchView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : BasePresenterFragment<SearchView, SearchPresenter>(), SearchView {

    /**
     * Created only when null, so a rebuilt RecyclerView gets back the same adapter.
     */
    private var bookAdapter : BookFilterAdapter? = null
    /**
     * Holds the first page's items, with later pages appended. initData gives it back to the
     * adapter when the view is rebuilt.
     */
    private var bookList : ArrayList<BookSimpleBean>? = null
    /**
     * Next page to request. If pages 1 and 2 both return items, it becomes 3. An empty page leaves
     * it unchanged, so the next load-more asks for the same page again.
     */
    private var pageIndex = 1
    private var searchKeyword : String? = null

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_search_result
    }

    override fun initPresenter() = createPresenter()

    override fun initView4Presenter() = createView()

    override fun initData() {
        if (arguments != null) {
            // Falls back to an empty keyword when the key is missing.
            searchKeyword = arguments!!.getString("searchContent","")
        }
        if (bookAdapter == null) {
            bookAdapter = BookFilterAdapter()
        }
        val rv_book = view!!.findViewById<RecyclerView>(R.id.rv_book)
        // The guards keep any layout manager or adapter that is already set, so calling this again
        // does not replace them.
        if (rv_book.layoutManager == null) {
            rv_book.layoutManager = FLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        }
        if (rv_book.adapter == null) {
            rv_book.adapter = bookAdapter
        }
        // Restores results loaded earlier after the view is recreated. Before the first response,
        // bookList is null and this is skipped.
        bookList?.let {
            bookAdapter!!.data = bookList!!
        }
        val springView = view!!.findViewById<SpringView>(R.id.springview)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                reloadFirstPage()
            }

            override fun onLoadmore() {
                loadNextPage()
            }
        })
        springView.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        springView.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        springView.setGive(SpringView.Give.BOTH)
        view!!.findViewById<EmptyView>(R.id.empty_view).apply {
            setTipText("没有搜到要找的书")
            setJumpOut("去书城看看吧",MainTabSelectClickListener)
        }
    }

    override fun initAction() {
        showLoading()
        // Results arrive later in showBookList or onError.
        presenter?.searchBooks(searchKeyword,pageIndex)
    }

    /**
     * Higher-priority subscribers receive the event first and may mark it used. This handler
     * claims it by setting isUsed, so lower-priority subscribers return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    fun onBookClickEvent(bookClickEvent: BookClickEvent?) {
        if (bookClickEvent == null || TextUtils.isEmpty(bookClickEvent.bookId)) {
            return
        }
        if (bookClickEvent.isUsed) {
            // 被优先级高的订阅消费了
            return
        }
        bookClickEvent.isUsed = true
        addFragment(BookDetailFragment.newInstance(bookClickEvent.bookId))
    }

    override fun showBookList(response: BookListResponse) {
        val springView = view!!.findViewById<SpringView>(R.id.springview)
        // Stops the header or footer animation, whichever one started the request.
        springView.onFinishFreshAndLoad()
        dismissLoading()
        // pageIndex still at 1 means this is a first-page response, so it replaces the list
        // instead of appending to it.
        if (pageIndex == 1) {
            bookList = response.data
            bookAdapter!!.data = bookList
        } else {
            if (response.data != null) {
                bookList?.addAll(response.data!!)
            }
            // Later pages go to the adapter through filterItems, and bookList also keeps them.
            bookAdapter!!.filterItems(response.data)
        }
        if (response.data != null && response.data!!.size > 0) {
            pageIndex++
        }
        val emptyView = view!!.findViewById<EmptyView>(R.id.empty_view)
        // Visibility follows the adapter's item count. Zero items shows the empty view and hides
        // the list.
        if (bookAdapter!!.itemCount > 0) {
            gone(emptyView)
            visible(springView)
        } else {
            visible(emptyView)
            gone(springView)
        }
    }

    override fun showHotSearches(searches: ArrayList<SearchHotVo>?) {
    }

    override fun showHistorySearches(searches: ArrayList<SearchHotVo>?) {
    }

    override fun onError(code: Int, errorStr: String) {
        view!!.findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()
        dismissLoading()
        ToastUtil.showShort(errorStr)
    }

    internal fun reloadFirstPage() {
        // The reset makes showBookList replace the list rather than append to it.
        pageIndex = 1
        presenter?.searchBooks(searchKeyword!!,pageIndex)
    }

    internal fun loadNextPage() {
        // Asks for pageIndex, which showBookList has already moved past the last non-empty page.
        presenter?.searchBooks(searchKeyword!!,pageIndex)
    }

    fun search(keyword : String?) {
        // A null or empty keyword is ignored and the current results stay.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // Like a refresh, this starts again from page 1, so the new keyword's results replace the
        // old ones.
        pageIndex = 1
        showLoading()
        searchKeyword = keyword
        presenter?.setCurrent(this)
        presenter?.searchBooks(searchKeyword!!,pageIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun createView() = this

    protected fun createPresenter() = SearchPresenter()

    override fun needEventBus(): Boolean {
        return true
    }
}
