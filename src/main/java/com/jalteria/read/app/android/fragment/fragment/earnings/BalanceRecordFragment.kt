/*
 * Shows a paged, pull-to-refresh list of balance records of the kind named by the recharge_type
 * argument. attachView reads that argument and picks the empty tip, and initAction loads the first
 * page. The pull handlers ask the BalanceRecordPresenter for further pages, which come back
 * through showBalanceRecords or onError. pageIndex is the shared cursor: only refresh resets it,
 * and only a page that arrives with items advances it.
 */
package com.jalteria.read.app.android.fragment.fragment.earnings

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.StyleCardAdapter
import com.jalteria.read.app.android.entity.response.BalanceRecordResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.BalanceRecordPresenter
import com.jalteria.read.app.android.view2.BalanceView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

class BalanceRecordFragment : RecyclerViewFragment<StyleCardAdapter, BalanceView, BalanceRecordPresenter>(), BalanceView {
    private var rechargeType: String? = null
    /**
     * Next page to request, starting at 1. For example, page 1 returns 20 items, which replace the
     * list and move pageIndex to 2; load more then fetches page 2 and appends its items.
     */
    private var pageIndex = 1
    private var pageSize = 20

    override fun initPresenter(): BalanceRecordPresenter? {
        return newPresenter()
    }

    override fun initView4Presenter(): BalanceRecordFragment {
        return self()
    }

    override fun createAdapter(): StyleCardAdapter {
        return newAdapter()
    }

    override fun attachView() {
        setContainerBg(R.color.colorLineGray)
        if (arguments != null) {
            // The default "" is used when the key is missing, and in that case neither empty tip
            // below is set.
            rechargeType = arguments!!.getString("recharge_type", "")
        }
        // "2": recharge records, "3": purchase records
        if (rechargeType == "2") setEmptyTip("亲，你还没有任何充值记录哦")
        else if (rechargeType == "3") setEmptyTip("亲，你还没有任何购买记录哦")
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = FLinearLayoutManager(activity)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        return manager
    }

    override fun initAction() {
        // rechargeType!! requires the fragment to be created with arguments, as newInstance does;
        // otherwise it is still null here.
        presenter?.loadRecords(rechargeType!!, pageIndex)
    }

    override fun showBalanceRecords(response: BalanceRecordResponse) {
        // Both the refresh and the load-more indicators are stopped before the data is examined.
        springView.onFinishFreshAndLoad()
        if (response.data != null) {
            if (response.data!!.size > 0) {
                if (pageIndex == 1) {
                    adapter.setDataList(response.data!!)
                } else {
                    adapter.addData(response.data)
                }
                // An empty or null page leaves pageIndex unchanged, so the next load more asks for
                // the same page again.
                pageIndex++
            }
        }

        // The check uses the adapter's total, so an empty later page still counts the items kept
        // from earlier pages.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onError(code: Int, errorStr: String) {
        // pageIndex is not changed on failure, so a retry requests the same page.
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        pageIndex = 1
        presenter?.loadRecords(rechargeType!!, pageIndex)
    }

    override fun onPull2LoadMore() {
        presenter?.loadRecords(rechargeType!!, pageIndex)
    }

    protected fun newPresenter(): BalanceRecordPresenter {
        return BalanceRecordPresenter()
    }

    protected fun newAdapter(): StyleCardAdapter {
        return StyleCardAdapter(StyleCardAdapter.TYPE_SECONDARY)
    }

    protected fun self(): BalanceRecordFragment {
        return this
    }

    companion object {

        fun newInstance(rechargeType: String): BalanceRecordFragment {
            val fragment = BalanceRecordFragment()
            val bundle = Bundle()
            bundle.putString("recharge_type", rechargeType)
            fragment.arguments = bundle
            return fragment
        }
    }

}
