/*
 * Drives the app from the manifest's launcher and checks where each kind of start leads. A first
 * install walks through the guide, the sex choice and the tags before reaching the tabs, while a
 * later start goes straight to the tabs. Other tests check the about page's version, the retry and
 * exit offer after a failed version check, and the fields a request sends. Each start keeps the
 * same order: pending permissions are granted first, and only then is the update dialog there to
 * decline.
 */
package com.jalteria.read.app

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.jalteria.backend.BackendStandIn
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.activity.guide.GuideActivity
import com.jalteria.read.app.android.activity.mainMenu.MainActivity
import com.jalteria.read.app.android.activity.sexSelect.SexSelectActivity
import com.jalteria.read.app.android.activity.sexSelect.SexTabSelectActivity
import com.jalteria.read.app.android.activity.splash.SplashActivity
import com.jalteria.read.app.android.entity.request.CommentListRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.store.StoreFragment
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.util.Prefs
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The app's start from the manifest's launcher, with the backend stand-in serving. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    /**
     * JUnit builds a new instance for every test, so each test gets a fresh host, and close()
     * releases it after each one.
     */
    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun declineUpdate() {
        // The !! calls throw when no dialog is showing, so this also checks that the update prompt
        // came up before 取消 is tapped.
        assertTrue(host.visibleTexts(host.dialog()!!.window!!.decorView).contains("当前版本非最新版本，请选择更新..."))
        host.tap("取消")
    }

    // The store tab shows the stand-in's boxes and books.
    private fun assertTabsFilled() {
        host.settle(2500)
        assertTrue(host.top is MainActivity)
        val tabs = intArrayOf(R.id.main_tab_a_rb, R.id.main_tab_b_rb, R.id.main_tab_c_rb, R.id.main_tab_my_rb)
        assertTrue(tabs.all { host.top!!.findViewById<View>(it).visibility == View.VISIBLE })
        assertTrue(host.visibleFragments().any { it is StoreFragment })
        // Collects every "bookname" in the "books" array of the backend's data file. The check
        // below passes when at least one visible text contains at least one of these names as a
        // substring.
        val books = JsonParser().parse(File(BackendStandIn.DATA_FILE).readText()).asJsonObject["books"].asJsonArray
                .map { it.asJsonObject["bookname"].asString }
        val texts = host.visibleTexts()
        assertTrue(texts.toString(), texts.contains("主编力荐") && texts.any { text -> books.any { it in text } })
    }

    @Test
    fun firstInstallGoesThroughGuideSexAndTagsToTheTabs() {
        host.launch()
        assertTrue(host.top is SplashActivity)
        // Answering the storage request is what lets the version check go out, so the update
        // dialog is only there to decline after this call.
        host.grantPending()
        declineUpdate()

        assertTrue(host.top is GuideActivity)
        val pager = host.top!!.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(3, pager.adapter!!.count)
        assertTrue(host.visibleTexts().contains("跳过"))
        // Index 2 is the last of the three pages counted above, and false jumps there without a
        // smooth scroll; after the short settle, that page's 立即体验 can be tapped.
        pager.setCurrentItem(2, false)
        host.settle(500)
        host.tap("立即体验")

        assertTrue(host.top is SexSelectActivity)
        host.tap(R.id.ll_male)

        assertTrue(host.top is SexTabSelectActivity)
        assertTrue(host.visibleTexts().containsAll(listOf("玄幻", "热血", "女生")))
        // Switching replaces the shown tag set with the other one, and 甜宠 and 校园 are then picked
        // from that second set.
        host.tap(R.id.ll_exchange_sex)
        assertTrue(host.visibleTexts().containsAll(listOf("甜宠", "校园", "男生")))
        host.tap("甜宠")
        host.tap("校园")
        host.tap(R.id.tv_select_ok)

        // The new main screen has no token either, so the splash runs again; no more guide.
        assertTrue(host.top is SplashActivity)
        declineUpdate()
        assertTabsFilled()
        val app = RuntimeEnvironment.getApplication()
        // The default is true, so a missing key fails too: the flag must have been written as
        // false.
        assertFalse(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isFirstInstall", true))
        // The two picked tags are expected back as one comma-joined string, in this order.
        assertEquals("201,204", Prefs.getDefault().getString("user_tags", ""))
        assertEquals(3, NavIdStore.getNavId())
    }

    private fun laterStart() {
        host.laterStart()
        declineUpdate()
    }

    @Test
    fun laterStartGoesStraightToTheTabs() {
        laterStart()
        assertTabsFilled()
        // Splash finished into the launcher's own MainActivity through SplashEvent.
        assertSame(host.activities.first(), host.top)
        assertTrue(host.top!!.findViewById<RadioButton>(R.id.main_tab_b_rb).isChecked)
    }

    @Test
    fun aboutShowsTheManifestsVersion() {
        laterStart()
        host.tap(R.id.main_tab_my_rb)
        host.tap("设置")
        host.tap("关于")
        assertTrue(host.describe(), host.visibleTexts().contains("墨卷书屋V1.0.0版 for Android"))
    }

    @Test
    fun failedVersionCheckOffersRetryAndExit() {
        host.launch()
        // The prefix url came; the version check goes out once storage is answered.
        host.backend.stop()
        host.grantPending()

        val texts = host.visibleTexts(host.dialog()!!.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("初始化失败，请确认网络是否连通。", "重试", "退出")))
        host.tap("退出")
        assertNull(host.top)
    }

    @Test
    fun aRequestSendsItsDeclaredFields() {
        // Sent straight through HttpManagerHolder with no screen launched; the 500 ms settle gives
        // the request time to reach the backend's log.
        HttpManagerHolder.request(CommentListRequest("681").page(2, 10), BaseResponse::class.java)
        host.settle(500)

        val sent = host.backend.requests().last { it.startsWith("book/reviewslist?") }
        // Splits the query on & and each pair at its first =, so the comparison ignores field
        // order. For example, "bookid=681&page=2" gives {bookid=681, page=2}.
        val fields = sent.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        // Private bookid, page and location from their properties, and source; an empty uid is left out.
        assertEquals(mapOf("bookid" to "681", "page" to "2", "location" to "10", "source" to "2"), fields)
    }
}
