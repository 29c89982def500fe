/*
 * Shows a list of book rankings. initData builds the adapter and the list, then initAction shows
 * the empty view with a loading indicator and asks RankPresenter to load. The presenter reports
 * back through the BookRankView methods: showRankList fills the adapter, and onRankError leaves
 * the screen. Clicks on a row go to RankItemClickListener, which holds this fragment.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.view.View
import com.jalteria.read.app.android.adapter.HomeListAdapter
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookRankSimpleListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.RankPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookRankView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_book_rank_simple.*

class BookRankFragment2 : BasePresenterFragment<BookRankView, RankPresenter>(), BookRankView{


    // This is assigned in initData, so initData must run before showRankList is called, or the
    // lateinit access throws.
    private lateinit var adapter: HomeListAdapter

    override fun initPresenter(): RankPresenter {
        return createPresenter()
    }

    // The presenter's view is this fragment itself, reached through getSelf.
    override fun initView4Presenter(): BookRankView = getSelf()

    protected fun createPresenter(): RankPresenter {
        return RankPresenter()
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initData() {
        navigation_bar.setTitle("排行榜")
        adapter = HomeListAdapter()
        adapter.setOnItemClickListener(RankItemClickListener(this))
        rv_rank.layoutManager = FLinearLayoutManager(activity)
        rv_rank.adapter = adapter
    }

    override fun initAction() {
        ll_empty.visibility = View.VISIBLE
        // Until a response arrives, the empty view is visible and the list is hidden.
        rv_rank.visibility = View.GONE
        showLoading()
        // When presenter is null, the load call is skipped.
        presenter?.loadRankList()
    }

    //*************** Interface

    override fun showRankList(response: BookRankSimpleListResponse) {
        dismissLoading()
        // itemCount is read after setData, so the visibility below reflects the new data.
        adapter.setData(response.data)

        // Show the list when it has items, otherwise the empty view
        val validItem = adapter.itemCount > 0
        rv_rank.visibility = if (validItem) View.VISIBLE else View.GONE
        ll_empty.visibility = if (validItem) View.GONE else View.VISIBLE
    }

    override fun onRankError(code: Int, errorStr: String) {
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
        // After the toast, the fragment closes itself instead of showing the empty view.
        onBackPressed()
    }

    protected fun getSelf(): BookRankFragment2 = this

    override fun getContentLayout(): Int {
        return R.layout.fragment_book_rank_simple
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
