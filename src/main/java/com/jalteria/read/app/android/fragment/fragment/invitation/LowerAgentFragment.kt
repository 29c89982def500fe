/*
 * Shows two tabs, each an InvitationListFragment2 for agency level 1 and level 2, through a
 * TabPagerAdapter on the child fragment manager. initData builds the pages and the adapter, and
 * initAction attaches them to the pager and tab strip.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout

class LowerAgentFragment:BaseFragment() {
    /**
     * Set in initData, so calling initAction first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabAdapter: TabPagerAdapter
    private val titles = arrayOf("一级代理", "二级代理")
    private val fragments = ArrayList<Fragment>()

    /**
     * Pushes the tab strip down by the status bar height when the page sits under the status bar.
     */
    override fun updateTopPadding(underStatusBar:Boolean){
        StatusBarHelper.applyStatusBarMargin(this.requireView().findViewById<TabLayout>(R.id.book_currency_tablayout),underStatusBar)
    }

    override fun initData() {
        addFragments()
        tabAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
    }

    override fun initAction() {
        val vp = requireView().findViewById<ViewPager>(R.id.book_currency_vp)
        vp.adapter = tabAdapter

        val tabLayout = requireView().findViewById<TabLayout>(R.id.book_currency_tablayout)
        // setupWithViewPager builds the tabs from the adapter's page titles, so the titles array
        // controls the tab labels.
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.book_currency_vp))

    }

    /**
     * Levels 1 and 2 follow the order of titles; changing one without the other mislabels the
     * tabs.
     */
    private fun addFragments() {
        fragments.add(InvitationListFragment2.newInstance(1))
        fragments.add(InvitationListFragment2.newInstance(2))
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_lower_agent_new
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
