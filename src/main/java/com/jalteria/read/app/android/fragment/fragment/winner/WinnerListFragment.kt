/*
 * Displays the list of lottery winners in a recycler view and serves as the view for a
 * RewardPresenter. initData must run first to set up the title bar, adapter and list. Then
 * initAction starts a load, and the presenter answers through showWinnerList or onError; both hide
 * the loading indicator. Pull-to-refresh is wired, but both ends are switched off, so the list is
 * filled only by the first load.
 */
package com.jalteria.read.app.android.fragment.fragment.winner

import android.view.View

import com.jalteria.read.app.android.adapter.WinnerAdapter
import com.jalteria.read.app.android.entity.response.WinnerListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.RewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.LotteryView2
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_recyclerview.*

class WinnerListFragment : BasePresenterFragment<LotteryView2, RewardPresenter>(), LotteryView2 {
    // Created in initData; showWinnerList relies on it, so results must not arrive before initData
    // has run.
    private lateinit var adapter: WinnerAdapter

    override fun initPresenter(): RewardPresenter? {
        return RewardPresenter()
    }

    override fun initView4Presenter(): LotteryView2? {
        // The fragment itself implements LotteryView2, so the presenter calls back into this
        // instance.
        return this
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initData() {
        navigation_bar.setTitle("中奖名单")
        navigation_bar.visibility = View.VISIBLE
        adapter = WinnerAdapter()
        springview.setType(SpringView.Type.FOLLOW)
        // The listener does nothing, and header and footer are disabled below, so no pull gesture
        // triggers a reload.
        springview.setListener(EmptySpringListener())
        springview.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        springview.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        springview.setEnableFooter(false)
        springview.setEnableHeader(false)

        val manager = FLinearLayoutManager(activity)
        manager.setOrientation(1)
        recyclerview.layoutManager = manager
        recyclerview.adapter = adapter
    }

    override fun initAction() {
        showLoading()
        // If the presenter is null, no request is made and the loading indicator stays on screen.
        presenter?.loadWinnerList()
    }

    override fun showWinnerList(response: WinnerListResponse) {
        dismissLoading()
        // Hands the response payload to the adapter after hiding the loading indicator.
        adapter.setWinnerInfo(response.data)
    }

    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        // Only error code 5 shows its message; any other code just hides the loading indicator
        // with no feedback.
        if (errorCode == 5)
            ToastUtil.showShort(errorStr)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_recyclerview
    }

    class EmptySpringListener : SpringView.OnFreshListener {

        override fun onRefresh() {

        }


        override fun onLoadmore() {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
