/*
 * Hosts a two-page tabbed screen of spending records. initData sets the bar title, builds a
 * subscription-record page and a reward-record page, and wraps them with the titles in a
 * TabPagerAdapter. initAction then binds that adapter to the view pager and links the tab layout
 * to it.
 */
package com.jalteria.read.app.android.fragment.fragment.consumption

import androidx.fragment.app.Fragment
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_expense_details.*

class ExpenseDetailsFragment : BaseFragment() {

    override fun getNavigationBar(): NavigationBar? = navigation_bar

    private val fragments = ArrayList<Fragment>()
    private val tabTitles = arrayOf("订阅记录", "打赏记录")
    // Set only in initData, so initData must run before initAction reads it, or the lateinit
    // access throws.
    private lateinit var tabAdapter: TabPagerAdapter

    override fun initData() {
        navigation_bar.setTitle("消费明细")
        initFragments()
        tabAdapter = TabPagerAdapter(childFragmentManager, tabTitles, fragments)
    }

    override fun initAction() {
        book_currency_vp.adapter = tabAdapter
        book_currency_tablayout.setupWithViewPager(book_currency_vp)
    }

    // Added in the same order as the two titles in tabTitles.
    private fun initFragments() {
        fragments.add(SubscribeRecordFragment())
        fragments.add(RewardRecordFragment())
    }

    override fun getContentLayout(): Int = R.layout.fragment_expense_details

}
