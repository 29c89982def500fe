/*
 * Paged list of earnings records with pull-to-refresh and load-more. The page field holds the next
 * page to request. initAction loads the first page, a refresh resets page to 1, and load-more asks
 * for the current page. showEarningsRecord replaces the list on page 1, appends on later pages,
 * advances page only after a non-empty reply, then toggles the empty view by item count.
 */
package com.jalteria.read.app.android.fragment.fragment.earnings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.SimpleListAdapter
import com.jalteria.read.app.android.entity.response.EarningsRecordResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.EarningsPresenter
import com.jalteria.read.app.android.view2.EarningsView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

/**
 * 说明：收益记录。
 */
class EarningsRecordFragment : RecyclerViewFragment<SimpleListAdapter, EarningsView, EarningsPresenter>(), EarningsView {

    /**
     * Example: after pages 1 and 2 load, page is 3; a refresh sets it back to 1 and its reply
     * replaces the list.
     */
    private var page = 1      //  页码

    override fun initPresenter(): EarningsPresenter {
        return EarningsPresenter()
    }

    override fun initView4Presenter(): EarningsRecordFragment {
        return this
    }

    override fun attachView() {
        setContainerBg(R.color.colorLineGray)
        // Tip shown by notifyView(false) when the adapter holds no items.
        setEmptyTip("亲，你还没有任何收益记录哦")
    }

    override fun springviewMethod(): SpringView.Give {
        // BOTH enables the refresh path and the load-more path below.
        return SpringView.Give.BOTH
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = FLinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun initAction() {
        presenter?.loadEarnings(page)
    }

    override fun createAdapter(): SimpleListAdapter {
        return SimpleListAdapter()
    }

    override fun onPull2Refresh() {
        page = 1
        presenter?.loadEarnings(page)
    }

    override fun onPull2LoadMore() {
        // page is not changed here; after an empty reply it was never advanced, so this asks for
        // the same page again.
        presenter?.loadEarnings(page)
    }

    override fun showEarningsRecord(response: EarningsRecordResponse) {
        // The spinner is stopped first so it ends even when the reply carries no data.
        springView.onFinishFreshAndLoad()

        // A null or empty list changes neither the items nor page; an empty page-1 reply keeps the
        // items the adapter already holds.
        if (response.data != null && response.data!!.size > 0) {
            if (page == 1) {
                adapter.data = response.data
            } else {
                adapter.addData(response.data)
            }

            // Advanced only after items arrive, so the next load-more requests the following page.
            page++
        }

        // The empty state is decided by the adapter's total items, not by this reply alone.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onEarningsError(code: Int, errorStr: String) {
        // An error leaves page and items unchanged, so a retry requests the same page.
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
