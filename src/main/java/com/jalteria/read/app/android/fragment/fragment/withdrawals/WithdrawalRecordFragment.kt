/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. initData
 * sets up the SpringView, and initAction builds the adapter and requests the first page. The
 * presenter answers through showWithdrawalsList or onWithdrawalsListError. The page field is the
 * shared cursor: refresh resets it to 1, each non-empty response advances it, and load-more
 * requests whatever page it currently holds.
 */
package com.jalteria.read.app.android.fragment.fragment.withdrawals

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.WithdrawalRecordAdapter
import com.jalteria.read.app.android.entity.response.WithdrawalsListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.WithdrawalRecordPresenter
import com.jalteria.read.app.android.view.EmptyView
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.WithdrawalsListView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

/**
 * Description: 提现记录
 */
class WithdrawalRecordFragment : BasePresenterFragment<WithdrawalsListView, WithdrawalRecordPresenter>(), WithdrawalsListView {
    private lateinit var linearLayoutManager: FLinearLayoutManager
    private var adapter: WithdrawalRecordAdapter? = null
    /**
     * Next page to request. It advances only after a non-empty response, so a failed or empty
     * load-more asks for the same page again.
     */
    private var page = 1

    override fun initPresenter(): WithdrawalRecordPresenter {
        return WithdrawalRecordPresenter()
    }

    override fun initView4Presenter(): WithdrawalRecordFragment {
        return this
    }

    override fun getContentLayout() = R.layout.fragment_withdrawals_record

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
            .setBackIcon(R.mipmap.back_black_bg)
            .setTitle("提现记录")
            .setTitleColor(R.color.news_black_txt)
            .setBackgroundColor(Color.parseColor("#ffffff"))

        requireView().findViewById<SpringView>(R.id.springview).setType(SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.springview).setListener(RecordRefreshListener(this))
        requireView().findViewById<SpringView>(R.id.springview).setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        requireView().findViewById<SpringView>(R.id.springview).setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        requireView().findViewById<SpringView>(R.id.springview).setEnableFooter(true)
    }

    override fun initAction() {
        linearLayoutManager = FLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.withdrawals_record_rv).layoutManager = linearLayoutManager
        adapter = WithdrawalRecordAdapter()
        requireView().findViewById<RecyclerView>(R.id.withdrawals_record_rv).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.withdrawals_record_rv).adapter = adapter
        // Every request in this class passes the same first argument, and only the page number
        // varies. The adapter must exist before the response arrives, because showWithdrawalsList
        // dereferences it with !!.
        presenter?.loadRecords("2",page)
    }

    /**
     * Ends the refresh or load-more animation first, then merges the rows: on page 1 the list is
     * replaced, otherwise the rows are appended. For example, after a refresh page is 1, so a
     * response with 10 rows replaces the list and sets page to 2. The next load-more then asks for
     * page 2 and appends its rows. An empty response leaves the adapter unchanged.
     */
    override fun showWithdrawalsList(response: WithdrawalsListResponse) {
        requireView().findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()
        if (response.data != null && response.data!!.size > 0) {
            if (page == 1) {
                adapter!!.setData(response.data)
            } else {
                adapter!!.addData(response.data)
            }
            page++
        }
        // Visibility follows the adapter's total rather than this response, so an empty later page
        // keeps the loaded rows on screen. The empty view appears only when nothing has loaded at
        // all.
        if (adapter!!.itemCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.withdrawals_record_rv).visibility =
                View.VISIBLE
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility = View.GONE
            adapter!!.setShowStatus(true)
        } else {
            requireView().findViewById<RecyclerView>(R.id.withdrawals_record_rv).visibility =
                View.GONE
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility = View.VISIBLE
            requireView().findViewById<EmptyView>(R.id.empty_view).setTipText("亲，你还没有任何提现记录哦")
        }
    }

    /**
     * Stops the spinner so the user can pull again. page is left as it was, so the next attempt
     * requests the same page.
     */
    override fun onWithdrawalsListError(errorCode: Int, errorStr: String) {
        requireView().findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    private fun resetAndLoad() {
        page = 1
        presenter?.loadRecords("2",page)
    }

    private fun loadNextPage() {
        presenter?.loadRecords("2",page)
    }

    /**
     * onRefresh() restarts from page 1; onLoadmore() requests the page after the last one loaded.
     */
    class RecordRefreshListener(private val fragment: WithdrawalRecordFragment) : SpringView.OnFreshListener {
        override fun onRefresh() {
            fragment.resetAndLoad()
        }

        override fun onLoadmore() {
            fragment.loadNextPage()
        }
    }
}
