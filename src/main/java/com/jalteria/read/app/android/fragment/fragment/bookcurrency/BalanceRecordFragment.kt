/*
 * Lists the user's gift records in a pull-to-refresh list, one page per request. The presenter
 * comes from initPresenter and gets this fragment as its BalanceView; it answers through
 * showBalanceRecords or onError. page holds the next page to request: a refresh resets it to 1,
 * each non-empty response advances it, and load-more sends it unchanged.
 */
package com.jalteria.read.app.android.fragment.fragment.bookcurrency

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

/**
 * 描述：赠送记录
 */
class BalanceRecordFragment : RecyclerViewFragment<StyleCardAdapter, BalanceView, BalanceRecordPresenter>(), BalanceView {

    //--------------Data-------------
    private var page = 1
    //--------------MVP-------------
    protected fun asPresenterView(): BalanceRecordFragment {
        return this
    }

    protected fun newPresenter(): BalanceRecordPresenter {
        return BalanceRecordPresenter()
    }

    /**
     * The fragment itself implements BalanceView, so it is both the screen and the presenter's
     * callback target.
     */
    override fun initView4Presenter(): BalanceView {
        return asPresenterView()
    }

    override fun initPresenter(): BalanceRecordPresenter {
        return newPresenter()
    }


    //--------------UI---------------
    protected fun newAdapter(): StyleCardAdapter {
        return StyleCardAdapter(StyleCardAdapter.TYPE_PRIMARY)
    }

    override fun createAdapter(): StyleCardAdapter {
        return newAdapter()
    }

    override fun initAction() {
        // The first load asks for page 1; page stays 1 until a non-empty response arrives.
        presenter?.loadRecords("1", page)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val llm = FLinearLayoutManager(activity)
        llm.setOrientation(1)
        return llm
    }

    override fun attachView() {
        setContainerBg(R.color.colorLineGray)
        setEmptyTip("亲，你还没有任何赠送记录哦")
    }

    override fun onPull2Refresh() {
        page = 1
        presenter?.loadRecords("1", page)
    }

    override fun onPull2LoadMore() {
        // No increment here because showBalanceRecords already advanced page: after page 1 returns
        // rows, page is 2, so this asks for page 2.
        presenter?.loadRecords("1", page)
    }

    override fun springviewMethod(): SpringView.Give {
        // BOTH turns on the SpringView header and footer, so both pull directions reach the two
        // handlers above.
        return SpringView.Give.BOTH
    }

    override fun showBalanceRecords(response: BalanceRecordResponse) {
        // Ends any running refresh or load-more gesture, on success and on error alike.
        springView.onFinishFreshAndLoad()
        val data = response.data
        // A null or empty page leaves page unchanged, so the next load-more asks for the same page
        // again.
        if (data != null && data.isNotEmpty()) {
            if (page == 1) {
                // page == 1 means a first load or a refresh, so the list is replaced instead of
                // appended to.
                adapter.setDataList(data) //重置
            } else {
                adapter.addData(data)
            }

            page++
        }

        // notifyView is told whether the adapter holds any item after this response.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onError(code: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        // page is left as it is, so the next pull retries the same page.
        ToastUtil.showShort(errorStr)
    }
}
