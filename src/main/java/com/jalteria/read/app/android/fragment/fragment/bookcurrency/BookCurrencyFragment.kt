/*
 * Shows the user's book-currency balance, a recharge button and two tabs, gift records and
 * recharge records, under a titled navigation bar. initData builds the two child fragments and the
 * pager adapter; initAction then binds that adapter to the ViewPager, links the TabLayout and
 * fills in the balance. fragments and titles are paired by index, so their order must match.
 */
package com.jalteria.read.app.android.fragment.fragment.bookcurrency

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.fragment.fragment.earnings.BalanceRecordFragment as DiamondRecordFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout

/**
 * 描述：书币赠送、充值记录
 */
class BookCurrencyFragment : BaseFragment() {
    private val fragments = ArrayList<Fragment>()
    /**
     * titles[0] labels fragments[0] and titles[1] labels fragments[1], in the order initFragments
     * adds them.
     */
    private val titles = arrayOf("赠送记录", "充值记录")
    private var pagerAdapter: TabPagerAdapter? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_book_currency
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById<NavigationBar>(ResourceIds.navigation_bar)
    }

    override fun initData() {
        val navigationBar = requireView().findViewById(ResourceIds.navigation_bar) as NavigationBar
        navigationBar.setTitle("我的书币")

        initFragments()
        // Uses childFragmentManager, so the tab fragments belong to this fragment rather than to
        // the activity.
        pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
    }

    override fun initAction() {
        val viewPager = requireView().findViewById(ResourceIds.book_currency_vp) as ViewPager
        // pagerAdapter is only assigned in initData; if that has not run yet, the pager gets null
        // and shows no pages.
        viewPager.adapter = pagerAdapter

        val tabLayout = requireView().findViewById(ResourceIds.book_currency_tablayout) as TabLayout
        // TabLayout builds its tabs from the pager's adapter, so the adapter has to be set first,
        // as the line above does.
        tabLayout.setupWithViewPager(requireView().findViewById(ResourceIds.book_currency_vp) as ViewPager)

        val bookCurrencyNum = requireView().findViewById(ResourceIds.book_currency_num_tv) as TextView
        // The balance is read from UserSession once, when initAction runs.
        bookCurrencyNum.text = UserSession.balance.toString()

        val commitBtn = requireView().findViewById(ResourceIds.book_currency_commit_tv) as TextView
        commitBtn.setOnClickListener(RechargeClickListener(this))
    }

    private fun initFragments() {
        fragments.add(BalanceRecordFragment())
        // DiamondRecordFragment is the import alias for BalanceRecordFragment in the earnings
        // package, not the class from this package added above.
        fragments.add(DiamondRecordFragment.newInstance("2"))
    }

    private class RechargeClickListener constructor(
        private val fragment: BookCurrencyFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Opens the recharge screen through the base class's addFragment; the listener holds
            // the host fragment so it can call that method.
            fragment.addFragment(RechargeFragment().setSource(6))
        }
    }
}
