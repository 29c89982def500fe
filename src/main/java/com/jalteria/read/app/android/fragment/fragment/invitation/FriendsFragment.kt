/*
 * Shows a two-page pager (invited friends, then lower agents) under a tab strip, and restyles the
 * shared navigation bar and status bar to match what is on screen. initData styles the bar for a
 * transparent header and builds the adapter, and initAction then attaches that adapter and gives
 * each tab a custom view. TabChangeListener switches the bar between a white opaque style for page
 * 1 and the transparent style for page 0. onUpdateTitleEvent switches between the same two looks
 * at an alpha of 0.5, using EventBus events.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.entity.event.UpdateTitleEvent
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.strategy.StrategyFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendsFragment : BaseFragment() {
    /**
     * Built in initData and read with !! in initAction, so initData must run first or initAction
     * throws.
     */
    private var adapter: TabPagerAdapter? = null
    /**
     * Titles pair with fragments by index, so their order must match the order in addFragments.
     */
    private val titles = arrayOf("邀请好友", "下级代理")
    private val fragments = ArrayList<Fragment>()


    /**
     * Both calls act on the same navigation bar, the bar's own padding and the helper's height, so
     * it clears the status bar whether or not it sits under it.
     */
    override fun updateTopPadding(underStatusBar: Boolean) {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar).setStatusBarPadding(underStatusBar)
        StatusBarHelper.applyStatusBarHeight(requireView().findViewById<NavigationBar>(R.id.navigation_bar),underStatusBar)
    }

    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                .setSplitHidden(true)
                .setBackIcon(R.mipmap.back_while_bg)
                .setBackgroundResource(R.color.transparent);
        // False gives light status bar icons, which match the transparent header and the white
        // back icon used on page 0.
        StatusBarHelper.applyStatusBarDarkMode(activity!!, false)

        // The right title is only added when ReadApplication.isInitialized is false, and every
        // later restyle hides it using that same flag, so it never shows when initialized.
        if (!ReadApplication.isInitialized) {
            requireView().findViewById<NavigationBar>(R.id.navigation_bar).setRightTitle("攻略", View.OnClickListener {
                addFragment(StrategyFragment())
            }).setRightTitleColor2(R.color.white)
        }



        // The list must be filled before the adapter is built, because the adapter is handed this
        // list.
        addFragments()
        adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
    }

    override fun initAction() {
        requireView().findViewById<ViewPager>(R.id.fragment_myfriends_vp).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.fragment_myfriends_vp))
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)

        // Each of the adapter's two tabs gets the news_tab_sign layout, so the default label is
        // replaced and the text is copied in from getPageTitle.
        for (i in 0 until adapter!!.count) {
            val tab = tabLayout.getTabAt(i)!!.setCustomView(R.layout.news_tab_sign)
            // Tab 0 is marked selected by hand because the listener is attached only after this
            // loop and does not fire for the starting page.
            if (i == 0) {
                tab.customView!!.setSelected(true)
            }
            val customView = tab.customView!!
            val tabText = customView.findViewById<View>(R.id.tab_text) as TextView
            tabText.text = adapter!!.getPageTitle(i)
        }
        // Added after the custom views exist, since every callback dereferences customView with
        // !!.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(TabChangeListener(this))

    }

    /**
     * A nested class rather than an inner one, so the fragment is passed in explicitly as host.
     */
    class TabChangeListener(private val host: FriendsFragment):TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Clearing the old tab keeps a single custom view in the selected state.
            tab.customView!!.setSelected(false)

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView!!.setSelected(true)
            (host.requireView().findViewById<ViewPager>(R.id.fragment_myfriends_vp)!!).setCurrentItem(tab.position)
            // Position 1 (LowerAgentFragment) gets a white bar with a black back icon, the divider
            // shown, the right title hidden and dark status bar icons; any other position restores
            // the transparent look from initData.
            if (tab.position == 1) {
                host.requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                        .setBackIcon(R.mipmap.back_black_bg)
                        .setRightTitleHidden(true)
                        .setSplitHidden(false)
                        .setBackgroundResource(R.color.white);
                StatusBarHelper.applyStatusBarDarkMode(host.activity!!, true)
            } else {
                host.requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                        .setBackIcon(R.mipmap.back_while_bg)
                        .setRightTitleHidden(ReadApplication.isInitialized)
                        .setSplitHidden(true)
                        .setBackgroundResource(R.color.transparent);
                StatusBarHelper.applyStatusBarDarkMode(host.activity!!, false)
            }

        }

    }


    /**
     * This order fixes the tab positions, which is why onTabSelected tests for position 1.
     */
    private fun addFragments() {
        fragments.add(InvitedFriendsFragment())
        fragments.add(LowerAgentFragment())
    }

    /**
     * Returns true, and onUpdateTitleEvent below depends on EventBus delivering UpdateTitleEvent.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it changes views. For example, alpha 0.7 gives a black icon,
     * a colorTextBlack title, a white background and dark status bar icons. Alpha 0.5 itself keeps
     * the transparent look, because the test is a strict greater-than.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTitleEvent(event: UpdateTitleEvent) {
        val alpha = event.alpha > 0.5F
        val backIcon = if (event.alpha > 0.5F) R.mipmap.back_black_bg else R.mipmap.back_while_bg
        val titleColor = if (event.alpha > 0.5F) R.color.colorTextBlack else R.color.white
        val bgColor = if (event.alpha > 0.5F) R.color.white else R.color.transparent
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                .setBackIcon(backIcon)
                .setRightTitleHidden(ReadApplication.isInitialized)
                .setRightTitleColor2(titleColor)
                .setSplitHidden(true)
                .setBackgroundResource(bgColor);
        StatusBarHelper.applyStatusBarDarkMode(activity!!, alpha)
    }



    /**
     * This layout must contain navigation_bar, fragment_myfriends_vp and tabLayout, since every
     * lookup here uses requireView with those ids.
     */
    override fun getContentLayout(): Int {
        return R.layout.fragment_myfriends_new
    }

    /**
     * Returns null, and the bar is instead found by id in the content layout.
     */
    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
