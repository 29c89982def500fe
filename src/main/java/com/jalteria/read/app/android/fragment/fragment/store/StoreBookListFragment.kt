/*
 * Shows a paged list of books for one store section, and is created through newInstance with a box
 * id, a title and a nav id. initData copies those arguments into nameId, navId and the navigation
 * bar title. initAction sets up the SpringView, the adapter and the RecyclerView, then asks the
 * presenter for the first page. Results come back through BookListViewCallback, which replaces or
 * appends items, advances page and switches between the empty layout and the list. The page
 * counter is shared by the refresh listener and the callback, and the first request uses nameId
 * and navId as they stand when initAction runs.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.BookFilterAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

class StoreBookListFragment : BasePresenterFragment<BookView, BookPresenter>() {

    // 分页
    private var page = 1
    /**
     * Used as 2 when there are no arguments or no nav_id key, and passed unchanged to every
     * loadMoreBooks call.
     */
    private var navId = 2
    private lateinit var adapter: BookFilterAdapter

    /**
     * Holds the box_id argument, which is sent as the section key of every page request.
     */
    private var nameId = ""

    companion object {
        /**
         * The values go into the fragment's arguments Bundle so they survive the fragment being
         * recreated, and the keys must match the ones read in initData.
         */
        fun newInstance(boxId: String, name: String, navId: Int): StoreBookListFragment {
            val fragment = StoreBookListFragment()
            val bundle = Bundle()
            bundle.putString("box_id", boxId)
            bundle.putString("name", name)
            bundle.putInt("nav_id", navId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    override fun initView4Presenter(): BookView {
        return BookListViewCallback(this)
    }
    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initData() {
        if (arguments != null) {
            nameId = arguments!!.getString("box_id","")
            navId = arguments!!.getInt("nav_id",2)
            val navigationBar = requireView().findViewById<NavigationBar>(R.id.navigation_bar)
            // Falls back to a fixed default title when no name was passed.
            navigationBar.setTitle(arguments!!.getString("name","更多"))
        }

    }

    override fun initAction() {
        // The empty layout is shown and the list hidden until the first response decides which one
        // stays visible.
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        requireView().findViewById<SpringView>(R.id.sv_book).visibility = View.GONE
        requireView().findViewById<SpringView>(R.id.sv_book).setType(com.liaoinstan.springview.widget.SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.sv_book).setListener(BookListRefreshListener(this))
        requireView().findViewById<SpringView>(R.id.sv_book).setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        requireView().findViewById<SpringView>(R.id.sv_book).setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        // Only the footer is enabled, so the user can load more but cannot pull down to refresh.
        requireView().findViewById<SpringView>(R.id.sv_book).setEnableHeader(false)
        requireView().findViewById<SpringView>(R.id.sv_book).setEnableFooter(true)
        adapter = BookFilterAdapter()
        adapter.setOnItemClickListener(BookItemClickListener(this))
        requireView().findViewById<RecyclerView>(R.id.rv_book).layoutManager =
            FLinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_book).adapter = adapter
        loadBookList()
    }
    private fun loadBookList(){
        // page is the next page to fetch, and every request asks for 20 books.
        presenter?.loadMoreBooks(nameId,page,navId,20)
    }

    class BookListRefreshListener(private val fragment: StoreBookListFragment) :
        com.liaoinstan.springview.widget.SpringView.OnFreshListener {
        override fun onLoadmore() {
            // Needs no page change here because the callback has already advanced page after the
            // last successful load.
            fragment.loadBookList()
        }

        override fun onRefresh() {
            // Setting page back to 1 makes the next response replace the list instead of being
            // passed to filterItems.
            fragment.page = 1
            fragment.loadBookList()
        }

    }

    class BookListViewCallback(private val fragment: StoreBookListFragment) : BookView {
        override fun moreBookList(response: BookListResponse, modul: String, index: Int) {
            // Ends the loading animation before any data check, so it also stops when the response
            // is null or empty.
            fragment.requireView().findViewById<SpringView>(R.id.sv_book).onFinishFreshAndLoad()
            if (response.data != null) {
                if (response.data!!.size > 0) {
                    if (fragment.page == 1) {
                        fragment.adapter.setItems(response.data)
                    } else {
                        fragment.adapter.filterItems(response.data)
                    }
                    // Advances only when a non-empty page arrives, so after pages 1 and 2 load,
                    // page is 3. A null or empty response leaves page unchanged, and the next
                    // load-more asks for the same page again.
                    fragment.page++
                }
            }
            // Checks the adapter's total count, so an empty later page still leaves the list
            // visible.
            if (fragment.adapter.itemCount > 0) {
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                fragment.requireView().findViewById<SpringView>(R.id.sv_book).visibility = View.VISIBLE
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                fragment.requireView().findViewById<SpringView>(R.id.sv_book).visibility = View.GONE
            }

        }
        override fun onError(code: Int, errorStr: String, detail: String?) {
            // page is left unchanged, so the next load-more retries the page that failed.
            fragment.requireView().findViewById<SpringView>(R.id.sv_book).onFinishFreshAndLoad()
            ToastUtil.showShort(errorStr)
        }
    }

    class BookItemClickListener(private val fragment: StoreBookListFragment) :
        OnItemClickListener<BookSimpleBean> {
        override fun onItemClick(bean: BookSimpleBean, position: Int) {
            // Opens the detail screen for the tapped book, and the non-null assertion throws if
            // bookId is null.
            fragment.addFragment(
                BookDetailFragment.newInstance(bean.bookId!!)
            )
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_more
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
