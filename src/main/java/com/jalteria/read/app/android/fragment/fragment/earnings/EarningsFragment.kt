/*
 * Earnings screen that serves as its own WithdrawalView, so presenter replies land directly in its
 * overrides. initData sets the title, builds three tab fragments and creates the adapter.
 * initAction then requests the withdrawable amount, attaches the adapter, binds the tabs and wires
 * the withdraw and buy buttons. initAction reads tabAdapter, which initData assigns, so initData
 * must run first or the lateinit access throws.
 */
package com.jalteria.read.app.android.fragment.fragment.earnings

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.entity.response.WithdrawalsResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.fragment.fragment.withdrawals.WithdrawalsFragment
import com.jalteria.read.app.android.presenter.WithdrawalPresenter2
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.WithdrawalView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_earning.*

/**
 * 说明：我的收益界面类。
 */
class EarningsFragment : BasePresenterFragment<WithdrawalView, WithdrawalPresenter2>() ,WithdrawalView{
    // Tab pages; the order must match titles because the adapter pairs them by index.
    private val fragments = ArrayList<Fragment>()   //  fragment 集合
    private val titles = arrayOf("收益记录", "提现记录", "购买书币")
    // Assigned in initData and read in initAction.
    private lateinit var tabAdapter: TabPagerAdapter

    override fun initPresenter(): WithdrawalPresenter2 {
        return WithdrawalPresenter2()
    }

    override fun initView4Presenter(): EarningsFragment {
        return this
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_earning
    }

    override fun initData() {
        navigation_bar
            .setTitle("我的收益")

        this.addTabFragments()

        tabAdapter =
            TabPagerAdapter(childFragmentManager, titles, fragments)
    }

    override fun initAction() {
        // The request is sent before the pager is set up; its reply arrives in showWithdrawalMoney
        // or onError.
        presenter?.loadWithdrawalMoney()
        earning_fragment_vp.adapter = tabAdapter
        earning_fragment_tablayout
            .setupWithViewPager(earning_fragment_vp)
        earning_now_withdrawals_tv
            .setOnClickListener { addFragment(WithdrawalsFragment()) }
        /**
         * 购买书币
         */
        earning_payment_tv.setOnClickListener {
            // The value returned by setSource, carrying source 7, is what gets pushed.
            addFragment(RechargeFragment().setSource(7))
        }
    }

    // Called once from initData; calling it again would append duplicate pages.
    private fun addTabFragments() {
        fragments.add(EarningsRecordFragment())
        fragments.add(WithdrawalRecordFragment())
        fragments.add(BalanceRecordFragment.newInstance("3"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun showWithdrawalMoney(response: WithdrawalsResponse) {
        // The balance from the reply is stored in UserSession as well as shown.
        UserSession.earnings=response.money
        tv_balance.text=response.money
        // The cumulative total comes from UserSession.allEarnings as already stored, not from this
        // reply.
        tv_balance_all.text="累计收益："+UserSession.allEarnings+" 元"
    }

    // Only a toast is shown; the balance views keep their previous text.
    override fun onError(code: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    // This screen never submits a withdrawal; WithdrawalsFragment handles that reply.
    override fun withdrawalSuccess(data: WithdrawalsResponse) {}

}
