package com.jalteria.read.app.android

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.activity.wxapi.WXEntryActivity
import com.jalteria.read.app.android.entity.request.RecordReadAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.detail.CommentWriteFragment
import com.jalteria.read.app.android.fragment.fragment.detail.RankReaderFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.MonthTicketNewFragment
import com.jalteria.read.app.android.fragment.fragment.store.BookGuideFragment
import com.jalteria.read.app.android.fragment.fragment.vipzone.VipZoneFragment
import com.jalteria.yunyue.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shelf, the store's VIP entry and the book detail, run from the launcher as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ShelfAndDetailJobsTest {

    private val host = AppHost()

    @After
    fun close() {
        UserSession.manager.updateLogin(null)
        host.close()
    }

    // A later start: past the guide, storage granted, the update declined; the store tab shows.
    private fun laterStart() {
        // Screens other tests opened and never closed stay registered with the app's static
        // EventBus and would take the events of this run; it starts with a fresh one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host.launch()
        host.tap("取消")
        host.settle(2500)
        // A first visit of the store shows its guide, which three taps take away.
        (top() as? BookGuideFragment)?.let { guide -> repeat(3) { tapIn(guide, R.id.fl_content) } }
    }

    // WeChat's answer to a sign-in, built and signed the way the WeChat app sends it.
    private fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle()
        SendAuth.Resp().apply { errCode = 0; code = "demo-code" }.toBundle(extras)
        val content = "weixin://sendresp?appid=stand-in"
        val sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT
        app.startActivity(Intent().setClassName(app, WXEntryActivity::class.java.name).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.settle(2500)
    }

    private fun top(): BaseFragment = host.visibleFragments().last() as BaseFragment

    // Taps the row (the nearest view that takes taps) holding the text [text].
    private fun tapRow(text: String, root: View = host.top!!.window.decorView) {
        var view: View = find(root) { it is TextView && it.text.toString() == text && it.isShown }
                ?: throw AssertionError("no \"$text\" on ${host.describe()}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        host.settle()
    }

    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun tapIn(fragment: BaseFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        host.settle()
    }

    private fun requests(path: String) = host.backend.requests().filter { it.startsWith("$path?") }

    @Test
    fun theShelfListsEachBookOnceFollowsALoginAndContinuesReading() {
        laterStart()
        host.tap(R.id.main_tab_a_rb)
        assertEquals(1, requests("book/bookCase").size)
        val names = setOf("青岚剑途", "长街旧事", "夜巡者", "春风与你同归", "星光下的契约", "白杨树下的夏天")
        val shown = host.visibleTexts().filter { it in names }
        assertTrue(host.describe(), shown.size >= 2 && shown.size == shown.toSet().size)

        // The signed-in reader's own shelf replaces the guest's one.
        logIn()
        assertEquals(2, requests("book/bookCase").size)
        val mine = host.visibleTexts().filter { it in names }
        assertEquals(host.describe(), listOf("青岚剑途", "春风与你同归"), mine)

        // Once a chapter is read, a later visit of the tab shows it on the top card.
        HttpManagerHolder.request(RecordReadAddRequest("684", "684002", 2, "60"), BaseResponse::class.java)
        host.tap(R.id.main_tab_b_rb)
        host.tap(R.id.main_tab_a_rb)
        assertEquals(3, requests("book/bookCase").size)
        host.tap("继续阅读")
        assertTrue(host.describe(), host.top is ReadActivity)
        assertEquals("684", host.top!!.intent.getStringExtra("book_id"))
    }

    @Test
    fun theStoreOpensTheVipZoneForASignedInReader() {
        laterStart()
        logIn()
        tapRow("VIP")
        assertTrue(host.describe(), top() is VipZoneFragment)
    }

    @Test
    fun theDetailShowsANewCommentTicketsReadersAndAnotherBatch() {
        laterStart()
        logIn()
        tapRow("青岚剑途")
        val detail = top() as BookDetailFragment
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("35.6万字", "45", "相关推荐")))

        // The second batch of related books replaces the first.
        assertTrue(host.describe(), "都市神医" !in host.visibleTexts(detail.requireView()))
        host.tap("换一批")
        assertTrue(requests("book/booklist").last(), "boxid=4" in requests("book/booklist").last() && "page=2" in requests("book/booklist").last())
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("相关推荐", "都市神医")))

        tapRow("读者榜")
        assertTrue(host.describe(), top() is RankReaderFragment)
        host.top!!.onBackPressed()
        host.settle()

        host.tap("写评论")
        val write = top() as CommentWriteFragment
        write.requireView().findViewById<EditText>(R.id.et_comment).setText("沈青岚的剑终于鸣了。")
        tapIn(write, R.id.tv_send)
        assertTrue(host.describe(), top() === detail)
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("沈青岚的剑终于鸣了。", "查看全部评论")))

        tapIn(detail, R.id.ll_month_vote)
        val ticket = top() as MonthTicketNewFragment
        tapIn(ticket, R.id.month_ticket_up_iv)
        tapIn(ticket, R.id.month_ticket_up_iv)
        tapIn(ticket, R.id.tv_send)
        assertTrue(host.describe(), host.visibleTexts(ticket.requireView()).contains("投月票（剩余0张）"))
        host.top!!.onBackPressed()
        host.settle()
        assertTrue(host.describe(), top() === detail)
        assertEquals("47", detail.requireView().findViewById<TextView>(R.id.tv_month_vote).text.toString())
    }
}
