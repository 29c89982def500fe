/*
 * Shows a paged list of books for one HomeMenu passed in through the fragment arguments. create
 * stores the menu in a Bundle, attachView reads it back, sets the title and list padding, and
 * initAction requests the current page from the presenter. Refresh and load-more requests share
 * the page counter. Results return through StoreBookListListener, which fills the adapter,
 * advances the page and switches between the list and the empty view. On any error it shows a
 * toast and leaves the screen.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.BookFilterAdapter
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.vo.HomeMenu
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class BookListFragment : RecyclerViewFragment<BookFilterAdapter, BookView, BookPresenter>() {

    private var homeMenu: HomeMenu? = null
    /**
     * Next page to request. It starts at 1, refresh sets it back to 1, and only bookList advances
     * it after a non-empty response, so load-more asks for the same page again when the last one
     * was empty.
     */
    private var page = 1

    override fun createAdapter(): BookFilterAdapter {
        return newAdapter()
    }

    override fun initPresenter(): BookPresenter {
        return newPresenter()
    }

    override fun initView4Presenter(): BookView {
        return newListener()
    }

    override fun attachView() {
        if (null != arguments) {
            homeMenu = arguments!!.getSerializable("home_menu") as HomeMenu
        }
        // Without a menu there is nothing to load, so the fragment shows a toast and backs out
        // before the title and padding are set.
        if (null == homeMenu) {
            ToastUtil.showShortUncached("参数异常!")
            onBackPressed()
            return
        }
        setTopTitleVisibility(View.VISIBLE)
        this.topTitleLayout.setTitle(homeMenu!!.labelname)
        setEmptyTip("亲，没有任何书籍")
        val recyclerview = view!!.findViewById<RecyclerView>(ResourceIds.recyclerview)
        // Only the top padding changes, to 10dp in pixels; the other sides keep their current
        // values.
        val padding = Screen.dipToPx(10f).toInt()
        recyclerview.setPadding(recyclerview.paddingLeft, padding, recyclerview.paddingRight, recyclerview.paddingBottom)
    }

    override fun initAction() {
        bookPresenter?.loadBookMenu(homeMenu!!.menuid, page)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayout = FLinearLayoutManager(activity)
        linearLayout.setOrientation(1)
        return linearLayout
    }

    override fun springviewMethod(): SpringView.Give {
        // BOTH turns on pull-to-refresh and load-more, which call onPull2Refresh and
        // onPull2LoadMore.
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        // Resetting to 1 makes bookList replace the adapter items instead of passing them to
        // filterItems.
        page = 1
        bookPresenter?.loadBookMenu(homeMenu!!.menuid, page)
    }

    override fun onPull2LoadMore() {
        bookPresenter?.loadBookMenu(homeMenu!!.menuid, page)
    }

    protected fun newPresenter(): BookPresenter {
        return BookPresenter()
    }

    protected fun newListener(): BookView {
        return StoreBookListListener()
    }

    protected fun newAdapter(): BookFilterAdapter {
        return BookFilterAdapter()
    }

    /**
     * Returns the base presenter cast to BookPresenter, or null. Callers use ?. so a missing
     * presenter skips the request.
     */
    private val bookPresenter: BookPresenter?
        get() {
            if (presenter != null) {
                return presenter as BookPresenter?
            } else {
                return null
            }
        }

    private val listAdapter: BookFilterAdapter
        get() {
            return adapter as BookFilterAdapter
        }

    private inner class StoreBookListListener : BookView {

        override fun bookList(response: BookListResponse) {
            springView.onFinishFreshAndLoad()
            // Example: on refresh page is 1 and the items are replaced; five books then move page
            // to 2, so the next load-more result goes to filterItems.
            if (1 == page) {
                listAdapter.items = response.data
            } else {
                listAdapter.filterItems(response.data)
            }
            // Move to the next page only when this page returned books
            if (response.data != null) {
                if (response.data!!.size > 0) {
                    page++
                }
            }
            // The adapter's total count sets the state, not this response's size, so an empty
            // later page keeps a filled list showing.
            if (listAdapter.count > 0) {
                notifyView(true)
            } else {
                notifyView(false)
            }
        }

        override fun onError(code: Int, errorStr: String, extra: String?) {
            springView.onFinishFreshAndLoad()
            ToastUtil.showShortUncached(errorStr)
            // Any error, including one from a load-more, closes the screen after the toast.
            onBackPressed()
        }

    }

    companion object FACTORY {

        /**
         * Uses the same "home_menu" key that attachView reads. The return type is nullable, but
         * this always returns the new fragment.
         */
        fun create(menu: HomeMenu): BookListFragment? {
            val fragment = BookListFragment()
            val bundle = Bundle()
            bundle.putSerializable("home_menu", menu)
            fragment.arguments = bundle
            return fragment
        }

    }

}
