/*
 * Robolectric tests of store behaviour that depends on third-party widgets. They pull a SpringView
 * down with hand-made touch events, click a page of a Banner's ViewPager, follow a store
 * RecyclerView adapter's change notifications, and share without WeChat installed. Some tests
 * start the app normally. Others use open() to start WebBrowserAty and add a single fragment to
 * it. find() walks the view tree depth first and returns the first shown view of a class. Each
 * test then checks the requests the host recorded and what is visible.
 */
package com.jalteria.read.app.android

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.jalteria.backend.BackendStandIn
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.activity.WebBrowserAty
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.adapter.StoreAdapter2
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.fragment.fragment.store.BookRankFragment
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Store jobs that go through the library stand-ins: pull to refresh, a banner tap, a share. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    private val host = AppHost()

    @After
    fun close() = host.close()

    // Opens the fragment in the app's browser screen, started as the app starts it.
    private fun open(fragment: BaseFragment) {
        val app = RuntimeEnvironment.getApplication()
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // added, as Android requires for starts from a non-activity context.
        app.startActivity(WebBrowserAty.getLaunchIntent("标题", "http://127.0.0.1/", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.settle(500)
        (host.top as BaseAty).addFragment(fragment)
        host.settle()
    }

    private fun <T : View> find(root: View, cls: Class<T>): T? {
        // Parents are checked before their children. isShown is false under any hidden ancestor,
        // so views below a hidden view never match either.
        if (cls.isInstance(root) && root.isShown) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    @Test
    fun pullingTheRankListDownReloadsItFromTheServer() {
        open(BookRankFragment.newInstance(1, "总榜"))
        val spring = host.top!!.findViewById<SpringView>(R.id.sv_book)
        assertEquals(View.VISIBLE, spring.visibility)
        val before = host.requests("book/rank").size

        // The drag goes down at y=20, makes twenty moves of 30 px spaced 16 ms apart to reach
        // 20+20*30=620, then lifts at 400 ms. That pulls the list down far enough to start a
        // reload.
        val t = SystemClock.uptimeMillis()
        val x = spring.width / 2f
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20f, 0))
        for (step in 1..20) spring.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, 20f + step * 30, 0))
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 620f, 0))
        host.settle()

        val requests = host.requests("book/rank")
        // Exactly one new rank request is sent, and it asks for the first page.
        assertEquals(before + 1, requests.size)
        assertTrue(requests.last(), requests.last().contains("page=1"))
        // The titles come from the backend's data file, so the check follows whatever books that
        // file lists.
        val books = JsonParser().parse(File(BackendStandIn.DATA_FILE).readText()).asJsonObject["books"].asJsonArray
                .map { it.asJsonObject["bookname"].asString }
        assertTrue(host.describe(), host.visibleTexts().any { it in books })
    }

    @Test
    fun aStoreBannerTapOpensItsBook() {
        host.laterStart()
        host.tap("取消")
        host.settle(2500)

        val banner = find(host.top!!.window.decorView, Banner::class.java)!!
        val pager = find(banner, ViewPager::class.java)!!
        // The banner plays on by itself; its two pages (nav 2: books 681, 683) are the pager's children in order.
        val position = pager.currentItem
        val (id, name) = listOf("681" to "青岚剑途", "683" to "夜巡者")[position]
        // The click goes to the pager's child at currentItem, and settle(2000) lets the detail
        // page and its book/bookinfo request follow.
        pager.getChildAt(position).performClick()
        host.settle(2000)

        assertTrue(host.describe(), host.visibleFragments().last() is BookDetailFragment)
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf(name, "加入书架")))
        // The detail must have asked for the same book id that the clicked page maps to.
        assertTrue(host.requests("book/bookinfo").any { "bookid=$id" in it })
    }

    @Test
    fun theStoreListIsToldOfEveryRowAReloadAdds() {
        host.laterStart()
        host.tap("取消")
        host.settle(2500)
        // The first shown RecyclerView whose adapter is a StoreAdapter2 is the store list being
        // watched.
        val adapter = host.shown(host.top!!.window.decorView, RecyclerView::class.java).first { it.adapter is StoreAdapter2 }.adapter!!
        var told = adapter.itemCount
        // told starts at the current count and follows each notification: a full change resets it,
        // inserts add to it and removes subtract from it. For example, 5 rows, then onChanged at
        // 3, then 4 inserted gives 7. Rows changed without a matching notification make told drift
        // from itemCount, and the last check fails.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        val menus = host.requests("book/shopMenu").size
        // logging in reloads the store: its menus come again, and the paged box's first books fill it anew
        host.logIn()
        host.settle(2500)

        // The shop menu must have been requested again after login, proving the store reloaded.
        assertTrue(host.requests("book/shopMenu").size > menus)
        assertEquals(adapter.itemCount, told)
    }

    @Test
    fun sharingToWeChatWithoutWeChatTellsTheUser() {
        open(ShareFragment.create())
        // fragment_share_a_ll is tapped with no WeChat app installed on the device, which must
        // bring up the toast checked below.
        host.tap(R.id.fragment_share_a_ll)

        assertEquals("您尚未安装微信。", ShadowToast.getTextOfLatestToast())
    }
}
