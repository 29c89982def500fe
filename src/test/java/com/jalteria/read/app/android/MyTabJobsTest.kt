/*
 * Exercises jobs of the 我的 tab, each after a later start, a declined update, a WeChat login with a
 * given code and a tap on the tab. Data a test needs beforehand, such as old comments, is posted
 * to the server directly before the app starts. Outcomes are checked on screen, in toasts, in the
 * backend's request log and in UserSession. Deleting a comment, binding a phone and using a coupon
 * each end by checking that the page has returned to its plain state.
 */
package com.jalteria.read.app.android

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.fragment.fragment.account.DataModifyFragment
import com.jalteria.read.app.android.fragment.fragment.mine.CommentMineFragment
import com.jalteria.read.app.android.fragment.fragment.mine.MessageFragment2
import com.jalteria.read.app.android.fragment.fragment.my.MyFragment
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Jobs of the 我的 tab for a reader logged in through WeChat: messages and comments, data modify, inviter, coupons, balance pay. */
@RunWith(RobolectricTestRunner::class)
class MyTabJobsTest {

    /**
     * A new host for every test, closed in close() after it.
     */
    private val host = AppHost()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = host.close()

    // A later start from the launcher, WeChat's login answer for [code], then the 我的 tab.
    private fun startOnMyTab(code: String = "demo-code") {
        host.laterStart()
        host.tap("取消")
        host.logIn(code)
        host.tap(R.id.main_tab_my_rb)
        assertTrue(host.describe(), host.visibleFragments().any { it is MyFragment })
    }

    // What the reader wrote before: a comment on a book, straight to the server.
    private fun comment(uid: String, bookId: Int, content: String) {
        // Posted before the app starts, so the comments are already on the server when the
        // messages page loads; "result":0 in the answer counts as success.
        assertTrue(host.post("book/reviews", "uid=$uid&bookid=$bookId&content=$content").contains("\"result\":0"))
    }

    /**
     * findViewById on the top activity returns the first view with that id in its tree.
     */
    private fun text(id: Int) = host.top!!.findViewById<TextView>(id).text.toString()

    // A view of the 我的 tab's header.
    private fun header(id: Int) = host.visibleFragments().first { it is MyFragment }.requireView().findViewById<TextView>(id)


    @Test
    fun myMessagesShowTheMessagesAndMyCommentsOneOfWhichIsDeleted() {
        // The 683 comment is posted second, so it is the newest and sits at row 0. That is the one
        // tapped and deleted, while the 681 comment stays.
        comment("10001", 681, "剑意写得真好")
        comment("10001", 683, "夜巡者的结局意外")
        startOnMyTab()
        host.tap("我的消息")

        val messages = host.visibleFragments().last() as MessageFragment2
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("消息", "评论")))
        assertTrue(host.describe(), host.visibleTexts().any { it.startsWith("欢迎来到书城") })
        host.tab("评论")
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("剑意写得真好", "夜巡者的结局意外")))

        // 编辑 comes before the row click, and 删除 after it; the last assertion expects 编辑 to be
        // shown again once the delete is done.
        host.tap("编辑")
        val comments = messages.childFragmentManager.fragments.first { it is CommentMineFragment }
        // The newest comment comes first.
        comments.requireView().findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).performClick()
        host.settle()
        host.tap("删除")

        assertTrue(host.requests("user/delMyreviews").isNotEmpty())
        assertTrue(host.describe(), host.visibleTexts().contains("剑意写得真好"))
        assertFalse(host.describe(), host.visibleTexts().contains("夜巡者的结局意外"))
        assertTrue(host.describe(), host.visibleTexts().contains("编辑"))
    }

    @Test
    fun aNewPhoneInDataModifyIsBoundAndThenTheProfileSaved() {
        startOnMyTab()
        host.tap(R.id.my_self_setting_rl)
        assertTrue(host.describe(), host.visibleFragments().last() is DataModifyFragment)
        host.top!!.findViewById<EditText>(R.id.et_nickname).setText("新名字")
        host.top!!.findViewById<EditText>(R.id.et_realname).setText("张三")
        host.top!!.findViewById<EditText>(R.id.et_mobile).setText("13800138000")
        host.top!!.findViewById<EditText>(R.id.et_alipay_account).setText("zhangsan@example.com")
        // The binding page must open with the typed mobile number already filled in, as the next
        // assertion checks.
        host.tap(R.id.data_modify_commit_tv)

        assertEquals("13800138000", text(R.id.binging_phone_et))
        host.tap(R.id.phone_send_message_btn)
        host.top!!.findViewById<EditText>(R.id.binging_verification_code_et).setText("1234")
        host.tap(R.id.phone_binging_commit_btn)
        // The 5000 ms settle must cover both the binding and the profile save before the request
        // log is read.
        host.settle(5000)

        // One submitUserInfo request must carry both the new nickname and the bound number as
        // realphone.
        assertTrue(host.backend.requests().toString(), host.requests("user/submitUserInfo").any {
            "nickname=新名字" in it && "realphone=13800138000" in it })
        assertTrue(host.describe(), host.visibleFragments().last() is MyFragment)
        assertEquals("新名字", header(R.id.my_name_tv).text.toString())
    }

    @Test
    fun theInviterDialogTakesAnotherUsersEightCharacterCode() {
        startOnMyTab("new-reader")
        host.tap("我的邀请人")
        val dialog = host.dialog()!!
        // An empty field is refused with a toast.
        host.tap("提交")
        assertTrue(ShadowToast.showedToast("请输入8位有效邀请码"))

        // The demo reader's code, as its 我的邀请码 shows it.
        dialog.findViewById<EditText>(R.id.invation_code_et).setText("R0010001")
        // R0010001 has exactly 8 characters, as the toast above asks, and the login here used
        // "new-reader" rather than the default code.
        host.tap("提交")
        assertTrue(ShadowToast.showedToast("绑定我的邀请人成功"))
        assertEquals("R0010001", UserSession.myInviterCode)
    }

    @Test
    fun aVipCouponIsUsedFromUnusedAndThenShowsUnderUsed() {
        startOnMyTab()
        // tv_level must be disabled before the coupon is used and enabled after leaving the coupon
        // page.
        assertFalse(header(R.id.tv_level).isEnabled)
        host.tap("我的优惠券")
        host.tap("VIP体验券")
        assertTrue(ShadowToast.showedToast("优惠券使用成功，VIP天数剩余7天。"))
        assertFalse(host.describe(), host.visibleTexts().contains("VIP体验券"))

        // The tab titles carry their counts, so each tab is chosen by its full title, including
        // (1).
        host.tab("已使用(1)")
        assertTrue(host.describe(), host.visibleTexts().contains("VIP体验券"))
        host.tab("已失效(1)")
        assertTrue(host.describe(), host.visibleTexts().contains("新人充值券"))
        host.tap("规则")
        // matches needs the whole text to be one digit, a dot and a space, so only "1. " to "3. "
        // are kept and longer texts are dropped.
        val rules = host.visibleTexts(host.dialog()!!.window!!.decorView).filter { it.matches(Regex("\\d\\. ")) }
        assertEquals(listOf("1. ", "2. ", "3. "), rules)
        host.dialog()!!.dismiss()

        host.top!!.onBackPressed()
        host.settle()
        assertTrue(header(R.id.tv_level).isEnabled)
    }

    @Test
    fun payingByBalanceTakesTheBalance() {
        startOnMyTab()
        host.tap("充值")
        // The balance box is ticked by setting isChecked directly, not by a click.
        host.top!!.findViewById<CheckBox>(R.id.cb_account_balance).isChecked = true
        host.tap("立即充值")

        assertTrue(ShadowToast.showedToast("充值成功。"))
        assertTrue(host.requests("pay/buyScore").any { "cuxiao_id=1" in it })
        // The expected balance is written as 500 - 6 + 600, which is 1094.
        assertEquals(500L - 6 + 600, UserSession.manager.getBalance())
    }
}
