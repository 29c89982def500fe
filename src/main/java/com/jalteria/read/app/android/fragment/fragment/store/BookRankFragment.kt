/*
 * Shows a paged list of ranked books for the rank passed in the arguments, with tabs to pick the
 * rank type and pull-to-refresh and load-more on a SpringView. initData reads the rank id and name
 * written by newInstance. initAction then wires the list, tabs and SpringView and starts the first
 * load. loadBooks asks the presenter for the current page, and RankViewCallback handles the reply,
 * updating the adapter, the page counter, the footer and the empty view. Tab changes and refresh
 * reset page to 1, and a non-empty reply advances it.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.adapter.BookFilterAdapter
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 排行榜界面
 */
class BookRankFragment : BasePresenterFragment<BookView, BookPresenter>() {

    private var rankId: Int = 0
    /**
     * Starts at 3, the value tab 0 maps to, so the first load matches the first tab before any tab
     * is selected.
     */
    private var rankType: Int = 3
    lateinit private var rankName: String
    lateinit private var adapter: BookFilterAdapter
    /**
     * Next page to request: a non-empty response increments it, and a refresh or tab change resets
     * it to 1.
     */
    private var page = 1

    override fun getContentLayout(): Int {
        return R.layout.fragment_book_rank
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    override fun initView4Presenter(): BookView {
        return RankViewCallback()
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun initData() {
        val args = arguments
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, which still passes the rankId < 0
            // check below.
            rankId = args.getInt("rank_id")
            rankName = args.getString("rank_name")!!
        }
        // A negative id or an empty name shows a toast and leaves the screen before the title is
        // set.
        if (rankId < 0 || TextUtils.isEmpty(rankName)) {
            ToastUtil.showShortUncached("参数异常!")
            onBackPressed()
            return
        }
        val navigationBar = requireView().findViewById<NavigationBar>(R.id.navigation_bar)
        navigationBar.setTitle(rankName)
    }

    override fun initAction() {
        adapter = BookFilterAdapter()
        adapter.setOnItemClickListener(ItemClickListener())
        requireView().findViewById<RecyclerView>(R.id.rv_book).setLayoutManager(FLinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.rv_book).setAdapter(adapter)
        // The empty view shows and the list stays hidden until the first response decides which
        // one is visible.
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        requireView().findViewById<SpringView>(R.id.sv_book).visibility = View.GONE
        requireView().findViewById<TabLayout>(R.id.tb_title).addOnTabSelectedListener(TabSelectedListener())
        requireView().findViewById<SpringView>(R.id.sv_book).setType(com.liaoinstan.springview.widget.SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.sv_book).setListener(RefreshListener())
        requireView().findViewById<SpringView>(R.id.sv_book).setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        requireView().findViewById<SpringView>(R.id.sv_book).setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        requireView().findViewById<SpringView>(R.id.sv_book).setEnableHeader(true)
        requireView().findViewById<SpringView>(R.id.sv_book).setEnableFooter(true)
        // The first request uses page 1 and rankType 3.
        loadBooks()
    }

    override fun needEventBus(): Boolean {
        return true
    }

    private fun loadBooks() {
        // The full-screen loading view appears only for page 1; later pages rely on the SpringView
        // footer animation.
        if (page == 1) {
            showLoading()
        }
        val presenter = presenter as BookPresenter?
        presenter?.loadRankBooks(rankId, page, rankType)
    }

    /**
     * Setting isUsed makes this handler skip any event already marked as used, so one click opens
     * only one detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    fun onBookClickEvent(event: BookClickEvent?) {
        event?:return
        if (TextUtils.isEmpty(event.bookId)) {
            return
        }
        if (event.isUsed) {
            return
        }
        event.isUsed = true
        addFragment(BookDetailFragment.newInstance(event.bookId))
    }

    companion object FACTORY {

        /**
         * The keys written here must match the keys initData reads.
         */
        fun newInstance(rankId: Int, rankName: String): BookRankFragment {
            val f = BookRankFragment()
            val args = Bundle()
            args.putInt("rank_id", rankId)
            args.putString("rank_name", rankName)
            f.arguments = args
            return f
        }
    }

    private inner class ItemClickListener : OnItemClickListener<BookSimpleBean> {
        override fun onItemClick(bean: BookSimpleBean, position: Int) {
            val bookId = bean.bookId!!
            addFragment(BookDetailFragment.newInstance(bookId))
        }
    }

    private inner class RefreshListener : com.liaoinstan.springview.widget.SpringView.OnFreshListener {

        override fun onRefresh() {
            page = 1
            loadBooks()
        }

        /**
         * Load-more does not reset page, so it requests the page that the last non-empty response
         * advanced to.
         */
        override fun onLoadmore() {
            loadBooks()
        }
    }

    private inner class TabSelectedListener : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

        /**
         * Tab positions map to types 0→3, 1→1, 2→2; any other position keeps the current type but
         * still reloads page 1.
         */
        override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            val position = tab.position
            when (position) {
                0 -> {
                    rankType = 3
                }
                1 -> {
                    rankType = 1
                }
                2 -> {
                    rankType = 2
                }
            }
            page = 1
            loadBooks()
        }

        override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) = Unit

        override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) = Unit
    }

    private inner class RankViewCallback : BookView {

        /**
         * Any error hides both loading indicators, shows the message and closes the screen.
         */
        override fun onError(errorCode: Int, errorStr: String, modul: String?) {
            dismissLoading()
            requireView().findViewById<SpringView>(R.id.sv_book).onFinishFreshAndLoad()
            ToastUtil.showShortUncached(errorStr)
            onBackPressed()
        }

        override fun bookList(response: BookListResponse) {
            // A page-1 reply, from the first load, a refresh or a tab switch, replaces the list
            // and scrolls to the top; later pages go through filterItems.
            if (page == 1) {
                adapter.setData(response.data)
                requireView().findViewById<RecyclerView>(R.id.rv_book).scrollToPosition(0)
            } else {
                adapter.filterItems(response.data)
            }
            // A null or empty page turns off load-more and leaves page unchanged. For example, if
            // page 3 comes back empty, page stays 3 until a refresh or tab change resets it.
            if (response.data == null || response.data!!.isEmpty()) {
                requireView().findViewById<SpringView>(R.id.sv_book).setEnableFooter(false)
                ToastUtil.showShortUncached("没有更多数据")
            } else {
                ++page
                requireView().findViewById<SpringView>(R.id.sv_book).setEnableFooter(true)
            }
            // Visibility depends on the adapter's total count, not this reply, so an empty later
            // page keeps the existing list on screen.
            val empty = adapter.count <= 0
            requireView().findViewById<SpringView>(R.id.sv_book).setVisibility(if (empty) View.GONE else View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.ll_empty).setVisibility(if (empty) View.VISIBLE else View.GONE)
            // Ends the header or footer animation for both refresh and load-more.
            requireView().findViewById<SpringView>(R.id.sv_book).onFinishFreshAndLoad()
            dismissLoading()
        }
    }
}
