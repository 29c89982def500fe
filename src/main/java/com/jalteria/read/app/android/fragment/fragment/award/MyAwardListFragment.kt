/*
 * Lists the user's prizes page by page in a vertical list with pull-to-refresh and load-more.
 * initAction and both pull actions ask RewardPresenter for page pageIndex. showPrizeList replaces
 * the list on page 1 or appends to it otherwise, then advances the page. Tapping an item opens
 * MyAwardDetailFragment with that item's id.
 */
package com.jalteria.read.app.android.fragment.fragment.award

import android.view.View
import com.jalteria.read.app.android.adapter.PrizeListAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.PrizeBean
import com.jalteria.read.app.android.entity.response.MyPrizeListResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.RewardPresenter
import com.jalteria.read.app.android.view2.LotteryView2
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView

/**
 * 我的奖品列表
 */
class MyAwardListFragment : RecyclerViewFragment<PrizeListAdapter, LotteryView2, RewardPresenter>(), LotteryView2 {

    /**
     * Next page to request, starting at 1. It advances only when a non-empty page arrives, so an
     * empty load-more asks for the same page again. Example: after pages 1 and 2 load it is 3, and
     * a refresh resets it to 1.
     */
    private var pageIndex = 1

    /**
     * Holds the fragment so a tap can push the detail screen for the tapped prize's id.
     */
    private class PrizeClickListener(private val fragment: MyAwardListFragment) :
        OnItemClickListener<PrizeBean> {
        override fun onItemClick(item: PrizeBean, position: Int) {
            val id = item.id
            fragment.addFragment(MyAwardDetailFragment.newInstance(id))
        }

    }

    override fun createAdapter(): PrizeListAdapter {
        return PrizeListAdapter()
    }

    override fun attachView() {
        setTopTitleVisibility(View.VISIBLE)
        topTitleLayout.setTitle("我的奖品")
        setEmptyTip("你还没有奖品哦")
        adapter.setOnItemClickListener(PrizeClickListener(this))
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val fLinearLayoutManager =
            FLinearLayoutManager(activity)
        fLinearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        return fLinearLayoutManager
    }

    override fun initAction() {
        showLoading()
        presenter?.loadMyPrizes(pageIndex)
    }

    override fun showPrizeList(response: MyPrizeListResponse) {
        // Ends both the refresh and load-more states before the result is handled.
        springView.onFinishFreshAndLoad()
        dismissLoading()
        // Null or empty data leaves the adapter and pageIndex unchanged.
        if (response.data != null && response.data!!.isNotEmpty()) {
            // Page 1 replaces the list, so a refresh discards earlier pages.
            if (pageIndex == 1) {
                adapter.setData(response.data)
            } else {
                adapter.addData(response.data)
            }
            pageIndex++
        }

        // The decision uses the adapter's total count and not this response, so an empty later
        // page still keeps existing items shown.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onError(errorCode: Int, errorStr: String) {
        // Only error code 6 shows a toast; other codes are ignored here.
        when (errorCode) {
            6 -> {
                ToastUtil.showShort(errorStr)
            }
        }
    }

    override fun initView4Presenter(): LotteryView2? {
        return this
    }

    override fun springviewMethod(): SpringView.Give {
        // Lets the SpringView be pulled at both the top and the bottom.
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        // The reset makes showPrizeList treat the reply as the first page and replace the data.
        pageIndex = 1
        presenter?.loadMyPrizes(pageIndex)
    }

    override fun onPull2LoadMore() {
        // pageIndex is not changed here; showPrizeList advances it after a non-empty reply.
        presenter?.loadMyPrizes(pageIndex)
    }

    override fun initPresenter(): RewardPresenter? {
        return RewardPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
