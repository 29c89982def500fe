/*
 * Shows the book store as two swipeable tabs, one content page per navigation id (2 and 3), and
 * handles click events coming from those pages. initData builds both pages, binds them to the view
 * pager and tab bar, and installs a listener that writes the selected tab's id to NavIdStore.
 * NavIdStore is shared state: it is also read when the second page finishes loading and when a
 * list page is opened. Each EventBus handler runs on the main thread, skips null or already-used
 * events and marks the event used. It then opens a detail, list or search fragment, or passes a
 * type and link to RouterHelper.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.jalteria.read.app.android.adapter.TabPagerAdapter
import com.jalteria.read.app.android.entity.event.BMenuClickEvent
import com.jalteria.read.app.android.entity.event.BannerClickEvent
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.event.BookStoreMoreClickEvent
import com.jalteria.read.app.android.entity.event.NewsClickEvent
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.search.SearchFragment
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.android.helper.RouterHelper
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_book_store.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 书库，包含男频和女频各自的书库
 */
class StoreFragment : BaseFragment() {

    /**
     * The order must match the pages in fragments: index 0 holds id 2 and index 1 holds id 3.
     */
    private val tabTitles = arrayOf("男频", "女频")
    private var fragments: ArrayList<Fragment>? = null
    private lateinit var tabAdapter: TabPagerAdapter

    override fun initData() {
        // 导航 id：2 为男频，3 为女频
        fragments = ArrayList(2)
        fragments!!.add(BookStoreContentFragmentFactory.createFragment(2))
        // Only the id-3 page gets a load callback. LoadFinishAction reads fragments[1], so this
        // list must be filled before that page finishes loading.
        fragments!!.add(BookStoreContentFragmentFactory.createFragment(3)
                .setOnLoadFinish(LoadFinishAction(this)))

        tabAdapter = TabPagerAdapter(childFragmentManager, tabTitles, fragments)
        vp_store.adapter = tabAdapter
        // This runs after the adapter is set, so the tab bar can build its tabs from the pager's
        // titles.
        tl_store.setupWithViewPager(vp_store)
        tl_store.addOnTabSelectedListener(TabSelectListener())
    }

    override fun initAction() {
        // The back button is hidden, and the right-hand button opens a new SearchFragment through
        // SearchClickListener.
        navigation_bar.setBackButtonHidden(true)
                .setRightButton(R.mipmap.b_top_search_bg, SearchClickListener(this))
                .setBackgroundResource(R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SwitchIntDef")
    fun onMenuClickEvent(event: BMenuClickEvent?) {
        if (event == null || event.menu == null) return
        // Other subscribers that check isUsed will skip this click once it is marked, so one click
        // opens only one screen.
        if (event.isUsed) return
        event.isUsed = true
        event.menu.onClick(this)
    }

    /**
     * Priority 1 delivers this before default-priority subscribers of BookClickEvent, so this
     * fragment claims the event first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onBookClickEvent(event: BookClickEvent?) {
        if (event == null) return
        if (event.isUsed) return
        event.isUsed = true

        val bookId = event.bookId
        addFragment(BookDetailFragment.newInstance(bookId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreClickEvent(event: BookStoreMoreClickEvent?) {
        if (event == null) return
        if (event.isUsed) return
        event.isUsed = true

        val boxId = event.boxId
        val name = event.name
        // The stored navigation id goes with the request, for example 3 after the second tab was
        // selected.
        addFragment(StoreBookListFragment.newInstance(boxId, name, NavIdStore.getNavId()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerClickEvent(event: BannerClickEvent?) {
        if (event == null || event.banner == null) return
        if (event.isUsed) return
        event.isUsed = true

        RouterHelper.openRoute(event.banner.btype, event.banner.blink)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsClickEvent(event: NewsClickEvent?) {
        if (event == null || event.news == null) return
        if (event.isUsed) return
        event.isUsed = true
        val news = event.news
        RouterHelper.openRoute(news.type, news.link)
    }

    override fun getContentLayout(): Int = R.layout.fragment_book_store

    override fun getNavigationBar(): NavigationBar? =
        navigation_bar

    override fun needEventBus() = true

    // 女频内容加载完成后，若当前导航为女频则切换到女频标签
    private class LoadFinishAction(private val outerFragment: StoreFragment) : (() -> Unit) {
        override fun invoke() = onLoadFinish()

        /**
         * This clears the second page's callback before acting. It then switches to tab 1 only if
         * the stored id is 3; with id 2 the pager stays on tab 0.
         */
        fun onLoadFinish() {
            (outerFragment.fragments!![1] as? BookStoreContentFragment)?.setOnLoadFinish(null)

            if (NavIdStore.getNavId() == 3) {
                outerFragment.vp_store.currentItem = 1
            }
        }
    }

    private class TabSelectListener : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Maps tab position to navigation id: position 1 gives 3, and any other position (here
            // 0) gives 2.
            NavIdStore.setNavId(if (tab.position == 1) 3 else 2)
        }
    }

    private class SearchClickListener(private val outerFragment: StoreFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // 搜索
            outerFragment.addFragment(SearchFragment())
        }
    }
}
