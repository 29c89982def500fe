/*
 * Hosts two TaskListFragment pages, types "0" and "1", in a ViewPager with a TabLayout, under a
 * navigation bar with a fixed title. initData builds the pages and the pager adapter. initAction
 * then attaches that adapter and links the tabs to the pager.
 */
package com.jalteria.read.app.android.fragment.fragment.task

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout

class TaskTabFragment : BaseFragment() {
    private lateinit var tabAdapter: TabPagerAdapter
    private val fragments = arrayListOf<Fragment>()
    /**
     * Titles pair by position with the pages added in initFragments, so both lists must keep the
     * same order and length.
     */
    private val titles = arrayOf("每日任务","我的成就")



    override fun getContentLayout(): Int =
        R.layout.fragment_expense_details
    override fun getNavigationBar(): NavigationBar? =
        view?.findViewById(ResourceIds.navigation_bar)



    override fun initData() {
        view!!.findViewById<NavigationBar>(ResourceIds.navigation_bar).setTitle("任务中心")
        initFragments()
        tabAdapter = TabPagerAdapter(childFragmentManager,titles,fragments)
    }

    override fun initAction() {
        // tabAdapter is lateinit, so this line throws unless initData has already run.
        view!!.findViewById<ViewPager>(ResourceIds.book_currency_vp).adapter = tabAdapter
        view!!.findViewById<TabLayout>(ResourceIds.book_currency_tablayout).setupWithViewPager(view!!.findViewById(ResourceIds.book_currency_vp))
    }
    private fun initFragments(){
        fragments.add(TaskListFragment.factory.newInstance("0"))
        fragments.add(TaskListFragment.factory.newInstance("1"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
