/*
 * Shows the subscription records of one book as a paged list under a visible top title bar.
 * newInstance puts the book id into the arguments, and attachView reads it back. Every load passes
 * that id with pageIndex to the presenter's loadSubscribeInfo. Replies come back through
 * showSubscribeDetail or onRewardRecordError.
 */
package com.jalteria.read.app.android.fragment.fragment.consumption

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.BannerAdapter
import com.jalteria.read.app.android.entity.response.SubscribeDetailBean
import com.jalteria.read.app.android.entity.response.SubscribeDetailResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.SubscribeRecordPresenter
import com.jalteria.read.app.android.view2.RewardRecordView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class SubscribeDetailFragment : RecyclerViewFragment<BannerAdapter, RewardRecordView, SubscribeRecordPresenter>(), RewardRecordView {

    companion object {
        /**
         * Use this instead of the plain constructor. The id travels in the arguments under the key
         * that attachView reads, so it is restored when the system re-creates the fragment.
         */
        fun newInstance(bookid: String): SubscribeDetailFragment {
            val fragment = SubscribeDetailFragment()
            val bundle = Bundle()
            bundle.putString("book_id", bookid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var pageIndex = 1
    private var pageSize = 20

    private var bookId = ""

    override fun initPresenter(): SubscribeRecordPresenter = SubscribeRecordPresenter()

    override fun createAdapter(): BannerAdapter = BannerAdapter()

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val fLinearLayoutManager = FLinearLayoutManager(activity)
        fLinearLayoutManager.setOrientation(1)
        return fLinearLayoutManager
    }

    override fun attachView() {
        setTopTitleVisibility(View.VISIBLE)
        topTitleLayout.setTitle("订阅记录")
        arguments?.also {
            // Falls back to an empty id when the key is absent; null arguments also leave bookId
            // empty.
            bookId = it.getString("book_id", "")
        }
    }

    override fun initView4Presenter(): SubscribeDetailFragment = this

    override fun initAction() {
        presenter?.loadSubscribeInfo(bookId, pageIndex)
    }

    /**
     * Uses the same paging as the other record lists. Page 1 replaces the items and later pages
     * append. pageIndex steps up only for a non-empty page, for example from 1 to 2 after the
     * first load.
     */
    override fun showSubscribeDetail(response: SubscribeDetailResponse) {
        springView.onFinishFreshAndLoad()
        response.data?.also {
            if(it.size > 0) {
                if(pageIndex == 1) {
                    adapter.setData(it)
                }else {
                    adapter.addData(it)
                }
                pageIndex++
            }
        }
        if(adapter.itemCount > 0) notifyView(true) else notifyView(false)
    }

    /**
     * Stops both refresh and load-more so the list can be pulled again. pageIndex stays the same,
     * so that page is retried.
     */
    override fun onRewardRecordError(errorCode: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShortUncached(errorStr)
    }

    override fun springviewMethod(): SpringView.Give = SpringView.Give.BOTH

    override fun onPull2Refresh() {
        pageIndex = 1
        presenter?.loadSubscribeInfo(bookId, pageIndex)
    }

    override fun onPull2LoadMore() {
        presenter?.loadSubscribeInfo(bookId, pageIndex)
    }

}
