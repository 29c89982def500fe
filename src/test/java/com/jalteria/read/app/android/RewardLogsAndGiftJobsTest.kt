/*
 * Robolectric tests that run the whole app through an AppHost. Each test first calls start(),
 * which begins the app as a later launch and logs in. It then taps through screens and asserts on
 * visible texts, toasts, the session balance and the requests the host recorded for each endpoint.
 * The reward test spends coins with direct posts before it opens the sheet, so the sheet works
 * from a lower balance than the one given at login. The log, batch, gift and recharge tests reach
 * their screens from a book's detail page or from the 我的 tab, and close() releases the host after
 * every test.
 */
package com.jalteria.read.app.android

import android.widget.CheckBox
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.LoadingDialog
import com.jalteria.read.app.android.entity.request.RecordReadAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.GiftBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.RewardNewFragment
import com.jalteria.read.app.android.widget.AdaptionGridView
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The reward sheet, deleting reading logs, 换一批, the new user's gift, the balance records and two labels, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class RewardLogsAndGiftJobsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets a host of
     * its own.
     */
    private val host = AppHost()

    @After
    fun close() = host.close()

    // A later start logged in through WeChat with [code], the update declined and the store's guide gone.
    private fun start(code: String = "demo-code") {
        host.laterStart()
        host.tap("取消")
        host.settle(2500)
        host.passTheStoreGuide()
        // Login comes last, so every test starts signed in. The code passed here selects the
        // account: "new-reader" in the gift test comes with a balance of 100, and the default code
        // with the 500 the reward test spends from.
        host.logIn(code)
    }

    /**
     * The last visible fragment is taken as the one on top. The cast throws ClassCastException
     * when it is not a BaseFragment, which fails the test at that point.
     */
    private fun top(): BaseFragment = host.visibleFragments().last() as BaseFragment

    // Picks the gift named [name] on the reward sheet and sends it.
    private fun reward(sheet: RewardNewFragment, name: String) {
        val grid = sheet.requireView().findViewById<AdaptionGridView>(R.id.gv_gifts)
        // Searches positions 0 until count for the first GiftBean with that giftname. first throws
        // NoSuchElementException when no gift matches, so a renamed gift fails here instead of a
        // different gift being sent.
        val position = (0 until grid.count).first { (grid.getItemAtPosition(it) as GiftBean).giftname == name }
        // getChildAt(position) relies on the child index equalling the adapter position, which
        // holds while the grid shows its items from the first one.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position))
        host.tapIn(sheet, R.id.tv_send)
    }

    @Test
    fun aRefusedRewardLeavesNoLoadingAndOneTheBalanceCantPayOffersRecharge() {
        start()
        // The reader spends 450 of the 500 coins on another device.
        repeat(4) { host.post("book/reward", "uid=10001&bookid=682&giftid=3") }
        host.post("book/reward", "uid=10001&bookid=682&giftid=2")
        host.tap("青岚剑途")
        // ll_expenditure on the detail page must bring up the reward sheet, which the cast on the
        // next line expects on top.
        host.tapIn(top() as BookDetailFragment, R.id.ll_expenditure)
        val sheet = top() as RewardNewFragment

        // 50 coins are left after the direct posts, and 蛋糕 needs more than that. The server's
        // refusal must surface as a toast, and no LoadingDialog may stay open after it.
        reward(sheet, "蛋糕")
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("书币余额不足"))
        assertFalse(host.describe(), host.dialog() is LoadingDialog)

        reward(sheet, "鲜花")
        // 鲜花 is sent and the balance drops from 50 to 40.
        assertEquals(40L, UserSession.manager.getBalance())
        reward(sheet, "咖啡")
        // With 40 left, 咖啡 is not sent; instead a dialog offers to recharge.
        assertTrue(host.describe(), "书币不足，是否前往充值？" in host.visibleTexts(host.dialog()!!.window!!.decorView))
        // The count is 7: the five direct posts, the refused 蛋糕 and 鲜花. 咖啡 never reaches
        // book/reward.
        assertEquals(7, host.requests("book/reward").size)
    }

    @Test
    fun deletingAllReadingLogsShowsTheEmptyText() {
        start()
        // Records for books 681 and 684 go straight through the request layer, so the log list
        // opens with exactly these two books.
        HttpManagerHolder.request(RecordReadAddRequest("681", "681001", 1, "60"), BaseResponse::class.java)
        HttpManagerHolder.request(RecordReadAddRequest("684", "684002", 2, "60"), BaseResponse::class.java)
        host.tap("我的")
        host.tap("阅读记录")
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("青岚剑途", "春风与你同归")))

        // iv_right on the top fragment is tapped before 全选 and 删除 can be used.
        host.tapIn(top(), R.id.iv_right)
        host.tap("全选")
        host.tap("删除")
        // Once every entry is deleted, the empty text must show and neither book name may remain.
        assertTrue(host.describe(), "你还没有阅读记录哦" in host.visibleTexts())
        assertFalse(host.describe(), host.visibleTexts().any { it == "青岚剑途" || it == "春风与你同归" })
    }

    @Test
    fun anotherBatchPastTheLastShowsTheFirstAgain() {
        start()
        host.tap("青岚剑途")
        val detail = top() as BookDetailFragment
        assertTrue(host.describe(), "铁骑向北" in host.visibleTexts(detail.requireView()))
        host.tap("换一批")
        host.tap("换一批")
        // Two taps ask for pages 2 and then 3 of box 4. Only the last book/booklist request is
        // checked, so it must carry page=3.
        assertTrue(host.requests("book/booklist").last(), "boxid=4" in host.requests("book/booklist").last() && "page=3" in host.requests("book/booklist").last())
        // Past the last batch, 铁骑向北 from the first batch shows again. The requested page keeps
        // rising while the list comes back around.
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("相关推荐", "换一批", "铁骑向北")))
    }

    @Test
    fun aNewWeChatUserHasTheGiftListedUnderGifts() {
        start("new-reader")
        // This account starts with 100 coins straight after login.
        assertEquals(100L, UserSession.manager.getBalance())
        host.tap("我的")
        // my_currency_ll opens the coin records, where the gift is listed with its amount.
        host.tap(R.id.my_currency_ll)
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("100", "新用户赠送", "+100书币")))
    }

    @Test
    fun aBalancePaymentIsListedUnderRecharges() {
        start()
        host.tap("我的")
        host.tap("充值")
        // The balance option is set on the top activity in code, not by a tap, before 立即充值 pays
        // with it.
        host.top!!.findViewById<CheckBox>(R.id.cb_account_balance).isChecked = true
        // The paid recharge page closes itself.
        host.tap("立即充值")
        host.tap(R.id.my_currency_ll)
        // The records open on a list that must not show the balance payment. Only the 充值记录 tab
        // does, with 594 coins credited against the 600 paid.
        assertFalse(host.describe(), "余额支付600书币" in host.visibleTexts())
        host.tab("充值记录")
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("余额支付600书币", "+594书币")))
    }

    @Test
    fun theAppAndTheEarningsButtonAreLabelled() {
        val app = RuntimeEnvironment.getApplication()
        // The label comes from the application info and is checked before the app starts, so it is
        // the manifest's label and not a screen's text.
        assertEquals("墨卷书屋", app.applicationInfo.loadLabel(app.packageManager).toString())
        start()
        host.tap("我的")
        // my_earning_ll opens the earnings page, and its 购买书币 button must lead to a page that
        // offers 立即充值.
        host.tap(R.id.my_earning_ll)
        host.tap("购买书币")
        assertTrue(host.describe(), "立即充值" in host.visibleTexts())
    }
}
