/*
 * Shows the user's reward records as a paged list with pull-to-refresh and load-more. Requests go
 * to a SubscribeRecordPresenter, which answers through showRewardRecord or onRewardRecordError.
 * pageIndex is the next page to ask for: it advances only when a page brings items, and a refresh
 * resets it to 1.
 */
package com.jalteria.read.app.android.fragment.fragment.consumption

import com.jalteria.read.app.android.adapter.BookItemAdapter
import com.jalteria.read.app.android.entity.response.RewardRecordBean
import com.jalteria.read.app.android.entity.response.RewardRecordResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.SubscribeRecordPresenter
import com.jalteria.read.app.android.view2.RewardRecordView
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class RewardRecordFragment : RecyclerViewFragment<BookItemAdapter, RewardRecordView, SubscribeRecordPresenter>(), RewardRecordView {

    private var pageIndex = 1
    private var pageSize = 20

    override fun initPresenter(): SubscribeRecordPresenter = SubscribeRecordPresenter()

    override fun createAdapter(): BookItemAdapter = BookItemAdapter()

    override fun attachView() {
        setEmptyTip("亲，你还没有任何打赏记录哦")
    }

    override fun initView4Presenter(): RewardRecordFragment = this

    override fun initAction() {
        presenter?.loadRewardRecords(pageIndex)
    }

    /**
     * Replaces the list on page 1 and appends on later pages. Example: page 1 with 20 items sets
     * the list and pageIndex becomes 2. An empty or null page leaves both unchanged, so the next
     * load-more asks for the same page again.
     */
    override fun showRewardRecord(response: RewardRecordResponse) {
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
        // The empty state follows what the adapter holds after the update, not the size of this
        // response.
        if(adapter.itemCount > 0) notifyView(true) else notifyView(false)
    }

    /**
     * pageIndex is untouched here, so a retry requests the same page.
     */
    override fun onRewardRecordError(errorCode: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give = SpringView.Give.BOTH

    override fun onPull2Refresh() {
        pageIndex = 1
        presenter?.loadRewardRecords(pageIndex)
    }

    override fun onPull2LoadMore() {
        presenter?.loadRewardRecords(pageIndex)
    }

}
