/*
 * Invitation screen with three CTabFragment tabs in a ViewPager linked to a TabLayout, plus an
 * image banner. initData configures the navigation bar, builds the tab fragments and creates the
 * pager adapter. initAction attaches that adapter and wires the tabs. Selecting a page asks that
 * tab to reload if the login state changed. Banner images arrive through InvitationBannerEvent
 * posted by the tabs. A banner click opens InviteFriendFragment when logged in and shows login
 * otherwise.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.entity.event.InvitationBannerEvent
import com.jalteria.read.app.android.entity.response.BannerBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.strategy.StrategyFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.banner.BannerImageLoader
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteFragment : BaseFragment() {
    /**
     * Index i holds the tab created with nav id i + 1, in the same order as titles.
     * PageChangeListener looks tabs up here by page position.
     */
    private val fragments = ArrayList<Fragment?>()
    private val titles = arrayOf("精选", "男频", "女频")
    /**
     * The last banner list received. It stays null until a tab posts one.
     */
    private var banners: List<BannerBean>? = null
    private var adapter: TabPagerAdapter? = null
    /**
     * One listener instance, reused each time the banner is set up again.
     */
    private val bannerListener = BannerClickListener(this)
    override fun getContentLayout(): Int {
        return R.layout.fragment_c
    }

    override fun getNavigationBar(): NavigationBar? {
        // Uses the nullable view, so this returns null instead of throwing when no view exists.
        return view?.findViewById(ResourceIds.navigation_bar)
    }

    override fun initData() {
        requireView().findViewById<NavigationBar>(ResourceIds.navigation_bar)
            .setBackButtonHidden(true)
            .setTitle("邀请")
            .setRightTitle("攻略", GuideClickListener(this))
        initFragments()
        // The adapter is built here but attached to the pager only in initAction. It uses
        // childFragmentManager, so the tabs are children of this fragment.
        adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
    }

    override fun initAction() {
        requireView().findViewById<ViewPager>(ResourceIds.fragment_c_vp).adapter = adapter
        requireView().findViewById<ViewPager>(ResourceIds.fragment_c_vp).addOnPageChangeListener(
            PageChangeListener(this)
        )
        // Runs after the pager has its adapter, so the tabs take their labels from the adapter's
        // titles.
        requireView().findViewById<TabLayout>(ResourceIds.fragment_c_tl).setupWithViewPager(requireView().findViewById(
            ResourceIds.fragment_c_vp))
    }

    private fun initFragments() {
        // Cleared first, so a repeated initData does not append a second set of tabs.
        fragments.clear()
        val c0Fragment = CTabFragment.newInstance(1)
        fragments.add(c0Fragment)
        val c1Fragment = CTabFragment.newInstance(2)
        fragments.add(c1Fragment)
        val c2Fragment = CTabFragment.newInstance(3)
        fragments.add(c2Fragment)
    }

    private class PageChangeListener(private val fragment: InviteFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            val cTabFragment: CTabFragment? = fragment.fragments.get(position) as? CTabFragment
            // Passes the current login state. The tab reloads only if that state differs from its
            // last refresh.
            cTabFragment?.onRefresh(UserSession.manager.isLoggedIn())
        }
    }

    private class GuideClickListener(private val fragment: InviteFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.addFragment(StrategyFragment())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitationBannerEvent(event: InvitationBannerEvent) {
        // Every tab reply with banner data posts an event, so each one replaces the images and
        // restarts the banner.
        banners = event.invitationBanner
        // configure the banner with the received images and start it
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setBannerStyle(1)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setImageLoader(BannerImageLoader())
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setImages(banners)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setBannerAnimation(com.youth.banner.Transformer.DepthPage)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).isAutoPlay(true)
        // Waits 3000 ms between automatic page turns.
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setDelayTime(3000)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setIndicatorGravity(6)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).setOnBannerListener(bannerListener)
        requireView().findViewById<Banner>(ResourceIds.fragment_c_banner).start()
    }

    private class BannerClickListener(private val fragment: InviteFragment) : com.youth.banner.listener.OnBannerListener {
        override fun OnBannerClick(position: Int) {
            // Login is checked at click time, not when the banner was built.
            if (UserSession.manager.isLoggedIn()) {
                fragment.addFragment(InviteFriendFragment(), true)
            } else {
                fragment.showLogin()
            }
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
