/*
 * Lists the user's subscription records with paging, an empty-state tip and a jump-out button.
 * Loads go through loadSubscribeRecords with pageIndex and return via showSubscribeRecord or
 * onRewardRecordError. Tapping a row opens SubscribeDetailFragment for that row's book id.
 */
package com.jalteria.read.app.android.fragment.fragment.consumption

import android.view.View
import com.jalteria.read.app.android.adapter.CategoryAdapter
import com.jalteria.read.app.android.entity.event.MainTabSelectEvent
import com.jalteria.read.app.android.entity.response.SubscribeRecordBean
import com.jalteria.read.app.android.entity.response.SubscribeRecordResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.SubscribeRecordPresenter
import com.jalteria.read.app.android.view2.RewardRecordView
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.EventBus

class SubscribeRecordFragment : RecyclerViewFragment<CategoryAdapter, RewardRecordView, SubscribeRecordPresenter>(), RewardRecordView {

    private var pageIndex = 1

    override fun initPresenter(): SubscribeRecordPresenter = SubscribeRecordPresenter()

    override fun createAdapter(): CategoryAdapter = CategoryAdapter()

    override fun attachView() {
        setEmptyTip("亲，你还没有任何订阅记录哦")
        setEmptyJumpOut("前往书城", View.OnClickListener {
            // Posts a tab-selection event on the default EventBus for any registered subscriber;
            // this fragment does not switch tabs itself.
            EventBus.getDefault().post(MainTabSelectEvent().setSelect(2))
        })
        // Items reach the listener untyped and are cast to SubscribeRecordBean. The detail page is
        // then added with that bean's bookid as its argument.
        adapter.setOnItemClickListener { bean, _ -> addFragment(SubscribeDetailFragment.newInstance((bean as SubscribeRecordBean).bookid!!)) }
    }

    override fun initView4Presenter(): SubscribeRecordFragment = this

    override fun initAction() {
        presenter?.loadSubscribeRecords(pageIndex)
    }

    /**
     * Adds the page by pageIndex: 1 replaces the items, anything greater appends, and then
     * pageIndex advances. An empty or null data list changes nothing except the empty-state check
     * below.
     */
    override fun showSubscribeRecord(response: SubscribeRecordResponse) {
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

    override fun onRewardRecordError(errorCode: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShortUncached(errorStr)
    }

    override fun springviewMethod(): SpringView.Give = SpringView.Give.BOTH

    /**
     * Resetting to 1 makes the next non-empty reply replace the list instead of appending to it.
     */
    override fun onPull2Refresh() {
        pageIndex = 1
        presenter?.loadSubscribeRecords(pageIndex)
    }

    override fun onPull2LoadMore() {
        presenter?.loadSubscribeRecords(pageIndex)
    }

}
