/*
 * Shows the book stacks screen: a top view of stack keys, a horizontal strip repeating the
 * selected keys, and a paged book list inside a pull-to-refresh container. Every load goes through
 * requestBooks, which sends the selected keys and the current page to the presenter.
 * BookStacksResponseCallback then fills the list and advances the page. The listener classes in
 * this package hold this fragment and change its internal page, scrollRange and verticalOffset
 * fields, so those fields are state shared across the package.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.BookFilterAdapter
import com.jalteria.read.app.android.adapter.StackAdapter
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.vo.BookStacksKey
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.BookStacksTopView
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.yunyue.R
import com.google.android.material.appbar.AppBarLayout
import com.liaoinstan.springview.widget.SpringView

class BookStacksFragment : BasePresenterFragment<BookView, BookPresenter>() {
    override fun initPresenter(): BookPresenter = newPresenter()

    override fun initView4Presenter(): BookView? = newViewCallback()

    protected fun newPresenter(): BookPresenter = BookPresenter()

    protected fun newViewCallback(): BookView? = BookStacksResponseCallback(this)

    override fun getNavigationBar(): NavigationBar? =
        view?.findViewById(ResourceIds.navigation_bar)

    override fun getContentLayout(): Int =
        R.layout.fragment_book_stacks
    private lateinit var selectedAdapter: StackAdapter

    internal lateinit var bookAdapter: BookFilterAdapter

    /**
     * Total scroll range of the app bar, filled lazily by AppBarOffsetListener; it stays zero
     * until the first read.
     */
    internal var scrollRange = 0

    /**
     * Last offset seen by AppBarOffsetListener, used to skip duplicate callbacks.
     */
    internal var verticalOffset = 0

    /**
     * Next page to request, starting at 1. Only the response callback advances it, and only when
     * data comes back non-empty; refresh and top-key clicks reset it to 1.
     */
    internal var page = 1
    /**
     * Wires the adapters, layout managers and listeners; it must run before any load, because
     * requestBooks and the callback use the lateinit adapters.
     */
    override fun initData() {
        requireView().findViewById<NavigationBar>(ResourceIds.navigation_bar).setTitle("书库")
        selectedAdapter = StackAdapter(false)
        val rvSelected = requireView().findViewById<RecyclerView>(ResourceIds.rv_selected)
        rvSelected.layoutManager = FLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvSelected.adapter = selectedAdapter
        selectedAdapter.setOnItemClickListener(SelectedStackClickListener(this))

        bookAdapter = BookFilterAdapter()
        val rvBook = requireView().findViewById<RecyclerView>(ResourceIds.rv_book)
        rvBook.layoutManager =
            FLinearLayoutManager(activity)
        rvBook.adapter = bookAdapter

        val springView = requireView().findViewById<SpringView>(ResourceIds.springview)
        springView.setType(com.liaoinstan.springview.widget.SpringView.Type.FOLLOW)
        springView.setListener(SpringRefreshListener(this))
        springView.setHeader(
            com.liaoinstan.springview.container.DefaultHeader(
                activity
            )
        )
        springView.setFooter(
            com.liaoinstan.springview.container.DefaultFooter(
                activity
            )
        )
        // Header and footer are both enabled, so pull-down refresh and pull-up load more both
        // reach SpringRefreshListener.
        springView.setGive(com.liaoinstan.springview.widget.SpringView.Give.BOTH)

        val layout = requireView().findViewById<AppBarLayout>(ResourceIds.abl_stacks)
        layout?.addOnOffsetChangedListener(AppBarOffsetListener(this))

        requireView().findViewById<BookStacksTopView>(ResourceIds.bstv_top)
            .setSelectListener(TopStackClickListener(this))

        requireView().findViewById<FrameLayout>(ResourceIds.fl_selected)
            .setOnClickListener(
                CollapseOnClickListener(
                    this
                )
            )
    }

    internal fun requestBooks() {
        val topView =
            view?.findViewById<BookStacksTopView>(ResourceIds.bstv_top)
        // If the top view is gone or has no selection, no request is sent.
        val list: ArrayList<BookStacksKey>? = topView?.selectedKeys
        list?.run {
            selectedAdapter.setItems(list)
            presenter?.loadBookStacks(list, page)
        }
    }

    override fun initAction() {
        loadData()
    }

    private fun loadData() {
        showLoading()
        requestBooks()
    }

    internal fun resetPageAndLoad() {
        page = 1
        loadData()
    }

    /**
     * Page is not changed here, because the callback has already moved it past the last loaded
     * page.
     */
    internal fun loadMore() {
        loadData()
    }

    internal fun finishLoading() {
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
