/*
 * Checks the earnings page and withdrawals, WeChat login and sharing, the friends page and the
 * achievements list's phone binding entry. Every test starts from a later start with the update
 * declined. WeChat counts as installed only in tests that register its package before launching.
 * What the app hands to WeChat is read back from the intents the host records as leaving the app,
 * rebuilt into the WeChat SDK's request objects. Views are found by walking the top window's tree,
 * so the helpers see only shown views.
 */
package com.jalteria.read.app.android

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.fragment.fragment.phoneNumBinging.PhoneNumBingingFragment
import com.jalteria.yunyue.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Earnings and withdrawals, WeChat's login and share where WeChat is installed, tasks and invite texts. */
@RunWith(RobolectricTestRunner::class)
class EarningsAndWeChatJobsTest {

    /**
     * A new host for every test, closed in close() after it.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = host.close()

    /**
     * Registers a package under WeChat's package name with the shadow package manager, so the app
     * finds WeChat installed; the tests call it before launch().
     */
    private fun installWeChat() =
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    // A later start from the launcher, the update declined.
    private fun launch() {
        host.laterStart()
        host.tap("取消")
    }

    /**
     * Lists root, then everything below it depth first. It descends only into ViewGroups that are
     * shown, so a hidden subtree contributes just its own root.
     */
    private fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup && root.isShown) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Takes the last match in that depth-first order, so where several views share an id, the one
     * later in the tree wins. It throws when none is shown, and the cast to T is unchecked.
     */
    private fun <T : View> shown(id: Int): T = views(host.top!!.window.decorView).last { it.id == id && it.isShown } as T

    private fun text(id: Int) = shown<TextView>(id).text.toString()

    // Types the amount and confirms it, as the user does on the withdrawal page.
    private fun withdraw(amount: String) {
        shown<EditText>(R.id.withdrawals_edit_et).setText(amount)
        shown<View>(R.id.btn_confirm).performClick()
        host.settle()
    }

    @Test
    fun earningsAreShownAndAWithdrawalIsListedWhileTooSmallOrTooLargeOnesAreRefused() {
        launch()
        host.logIn()
        host.tap("我的")
        host.tap(R.id.my_earning_ll)
        assertEquals(host.describe(), "46.00", text(R.id.tv_balance))
        assertEquals("累计收益：46.00 元", text(R.id.tv_balance_all))
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("书友阿杰", "+25.50 元")))

        host.tap("立即提现")
        assertEquals("46.00元", text(R.id.withdrawals_money_tv))
        host.tap("修改收款信息")
        shown<EditText>(R.id.et_realname).setText("林书友")
        shown<EditText>(R.id.et_mobile).setText("13800138000")
        shown<EditText>(R.id.et_alipay_account).setText("reader@example.com")
        host.tap("保存")
        // With 46.00 to draw: 9.99 is under the 10 minimum, 46.01 is 0.01 over the balance, and
        // 20.50 goes through, leaving 46.00 - 20.50 = 25.50.
        withdraw("9.99")
        assertEquals("最低提现金额不能低于10元！", ShadowToast.getTextOfLatestToast())
        withdraw("46.01")
        assertEquals("可提现金额不足！", ShadowToast.getTextOfLatestToast())
        withdraw("20.50")
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        assertEquals("25.50元", text(R.id.withdrawals_money_tv))
        // Three attempts but only one transfer request, so the two refused amounts never reached
        // the server.
        assertEquals(1, host.requests("user/transfer").size)

        host.tap("记录")
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("+20.50 元", "提现中")))
    }

    @Test
    fun withWeChatInstalledTheFirstOpenDialogAndTheLoginDialogReachWeChat() {
        installWeChat()
        launch()
        // The first-open dialog may come after the start has settled, so the test waits for it
        // rather than reading at once.
        host.waitUntil { host.dialog() != null }
        assertTrue(host.describe(), "送您100书币" in host.visibleTexts(host.dialog()!!.window!!.decorView))
        host.tap("立即领取")
        host.tap("我的")
        host.tap(R.id.my_earning_ll)
        host.tap("微信登录")

        val toWeChat = host.outsideIntents.filter { it.component?.packageName == "com.tencent.mm" }
        // Two auth requests to WeChat are expected, one for each of the two taps that lead there.
        // Each is rebuilt from its intent's extras to check the scope.
        assertEquals(2, toWeChat.size)
        for (intent in toWeChat) assertEquals("snsapi_userinfo", SendAuth.Req(intent.extras).scope)
        host.logIn()
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(host.describe(), "测试书友" in host.visibleTexts())
    }

    @Test
    fun theInviteTabSharesToWeChatAndTheFriendsPageCountsTheFriendsStillMissing() {
        installWeChat()
        launch()
        host.waitUntil { host.dialog() != null }
        host.dialog()!!.findViewById<View>(R.id.iv_close).performClick()
        host.logIn()
        // Another reader signs in and names this user as the inviter.
        val friend = Regex("\"uid\":\"(\\d+)\"").find(host.post("user/login", "code=friend-code"))!!.groupValues[1]
        host.post("user/my_inviter", "uid=$friend&inviterCode=R0010001")

        host.tap("邀请")
        assertTrue(host.describe(), "分享可得10%佣金提成" in host.visibleTexts())
        host.tap("分享")
        host.tap(R.id.fragment_share_a_ll)

        // The newest intent to WeChat is the share, and it must target a chat session
        // (WXSceneSession).
        val shared = SendMessageToWX.Req(host.outsideIntents.last { it.component?.packageName == "com.tencent.mm" }.extras)
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared.scene)
        // ShareFragment's listener tells the server only of a share that reported its result.
        assertTrue((shared.message.mediaObject as WXWebpageObject).webpageUrl.startsWith("http://share.example/start/share/book"))
        assertTrue(host.backend.requests().toString(), host.requests("invite/share").isNotEmpty())

        host.tap("我的")
        host.tap("我的好友")
        // With one friend having named this user as inviter, tv_gap1 and tv_gap2 must read 差0人可领
        // and 差2人可领.
        assertEquals(host.describe(), listOf("差0人可领", "差2人可领"), listOf(text(R.id.tv_gap1), text(R.id.tv_gap2)))
    }

    @Test
    fun thePhoneTaskOpensTheBindingPage() {
        launch()
        host.logIn()
        host.tap("我的")
        host.tap("任务中心")
        host.tap("我的成就")
        // The row is found by its shown title, 绑定手机. Its tv_state is looked up from the title's
        // grandparent, so this relies on the title sitting two levels below its row.
        val name = views(host.top!!.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "绑定手机" }
        (name.parent.parent as View).findViewById<View>(R.id.tv_state).performClick()
        host.settle()
        assertTrue(host.describe(), host.visibleFragments().last() is PhoneNumBingingFragment)
    }
}
