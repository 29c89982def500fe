/*
 * Shows a paged, pull-to-refresh list of withdrawal records. Every request passes the fixed type
 * "2" and pageIndex to the WithdrawalRecordPresenter, and results return through
 * showWithdrawalsList or onWithdrawalsListError. A page with items replaces the list when it is
 * page 1 and is appended otherwise, after which pageIndex advances. Refresh resets pageIndex to 1.
 */
package com.jalteria.read.app.android.fragment.fragment.earnings

import com.jalteria.read.app.android.adapter.WithdrawalRecordAdapter
import com.jalteria.read.app.android.entity.response.WithdrawalsListResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.WithdrawalRecordPresenter
import com.jalteria.read.app.android.view2.WithdrawalsListView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

class WithdrawalRecordFragment : RecyclerViewFragment<WithdrawalRecordAdapter, WithdrawalsListView, WithdrawalRecordPresenter>(), WithdrawalsListView {

    /**
     * Next page to request. It stays the same after an empty page or an error, so the following
     * load more repeats that page.
     */
    private var pageIndex = 1

    override fun initPresenter(): WithdrawalRecordPresenter? {
        return newPresenter()
    }

    override fun initView4Presenter(): WithdrawalRecordFragment {
        return self()
    }

    override fun createAdapter(): WithdrawalRecordAdapter {
        return newAdapter()
    }

    override fun attachView() {
        setContainerBg(R.color.colorLineGray)
        setEmptyTip("亲，你还没有任何提现记录哦")
    }

    override fun initAction() {
        presenter?.loadRecords("2", pageIndex)
    }

    override fun showWithdrawalsList(response: WithdrawalsListResponse) {
        // Both pull indicators are stopped before the response is examined, on success and on
        // error alike.
        springView.onFinishFreshAndLoad()
        if (response.data != null) {
            if (response.data!!.size > 0) {
                if (pageIndex == 1) {
                    adapter.setDataList(response.data)
                } else {
                    adapter.addData(response.data)
                }
                pageIndex++
            }
        }

        // The check counts items kept from earlier pages, so an empty later page does not report
        // the list as empty.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onWithdrawalsListError(code: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        pageIndex = 1
        // Reset before the request so that the reply takes the replace branch instead of
        // appending.
        presenter?.loadRecords("2", pageIndex)
    }

    override fun onPull2LoadMore() {
        presenter?.loadRecords("2", pageIndex)
    }

    protected fun newPresenter(): WithdrawalRecordPresenter {
        return WithdrawalRecordPresenter()
    }

    protected fun newAdapter(): WithdrawalRecordAdapter {
        return WithdrawalRecordAdapter()
    }

    protected fun self(): WithdrawalRecordFragment {
        return this
    }

}
