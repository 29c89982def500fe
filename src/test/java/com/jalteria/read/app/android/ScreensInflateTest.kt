/*
 * Builds each dialog and activity under Robolectric and checks that the ids it is expected to hold
 * exist once it is created. A renamed layout or a screen that binds another layout fails here.
 * Activities are started through start(), which records each controller so that close() can pause,
 * stop and destroy them after the test. The first activity also serves as the Context for every
 * dialog. Dialogs without a public constructor are built by reflection through hidden().
 * MainActivity is checked last, after a SplashEvent and an idled main looper, because its layout
 * only appears then.
 */
package com.jalteria.read.app.android

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.jalteria.read.app.android.activity.WebBrowserAty
import com.jalteria.read.app.android.activity.guide.GuideActivity
import com.jalteria.read.app.android.activity.mainMenu.MainActivity
import com.jalteria.read.app.android.activity.sexSelect.SexSelectActivity
import com.jalteria.read.app.android.activity.sexSelect.SexTabSelectActivity
import com.jalteria.read.app.android.activity.splash.SplashActivity
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.dialog.CouponRulesDialog
import com.jalteria.read.app.android.dialog.FirstOpenDialog
import com.jalteria.read.app.android.dialog.FullSignAwardDialog
import com.jalteria.read.app.android.dialog.InvitationCodeDialog
import com.jalteria.read.app.android.dialog.LevelUpRewardDialog
import com.jalteria.read.app.android.dialog.LoadingDialog
import com.jalteria.read.app.android.dialog.LoginDialog
import com.jalteria.read.app.android.dialog.LotteryResultDialog
import com.jalteria.read.app.android.dialog.LotteryRulesDialog
import com.jalteria.read.app.android.dialog.NotificationSettingDialog
import com.jalteria.read.app.android.dialog.ProgressDialog
import com.jalteria.read.app.android.dialog.ReadingContinueDialog
import com.jalteria.read.app.android.dialog.RepairSignSuccessDialog
import com.jalteria.read.app.android.dialog.VipRechargeDialog
import com.jalteria.read.app.android.dialog.WechatAttentionDialog
import com.jalteria.read.app.android.dialog.WholePurchaseDialog
import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.entity.bean.LotteryBean
import com.jalteria.read.app.android.entity.bean.WechatAttentionBean
import com.jalteria.read.app.android.entity.event.SplashEvent
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.vo.PushLevelBean
import com.jalteria.read.app.android.entity.vo.PushLevelRewardBean
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Every dialog and activity of this part builds its screen from its own layout. */
@RunWith(RobolectricTestRunner::class)
class ScreensInflateTest {

    /**
     * Every controller started in the test, kept in start order so close() can tear each one down.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * setup() takes the activity through create, start, resume and visible before get() returns
     * it. When intent is null, Robolectric builds a default intent for the class.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(cls, intent).setup().also { started.add(it) }.get()

    // Closed again, so their screens leave the app-wide EventBus to the tests after this one.
    @After
    fun close() = started.forEach { it.pause().stop().destroy() }

    /**
     * root maps an id to the view found for it, so one check serves both activities and dialogs.
     * The first id that finds null fails with the screen's name in the message.
     */
    private fun assertHas(what: String, root: (Int) -> View?, vararg ids: Int) {
        for (id in ids) assertNotNull("$what lacks a view", root(id))
    }

    @Test
    fun everyDialogAndActivityInflatesItsLayout() {
        // This activity is the Context every dialog below is built on.
        val host = start(SexSelectActivity::class.java)
        assertHas("SexSelectActivity", { host.findViewById<View>(it) }, R.id.ll_male, R.id.ll_female)

        // Beans for the dialogs whose constructors take one. Only the fields set here are filled:
        // for example, the book has 10 chapters, 8 of them VIP, priced "100".
        val level = PushLevelBean().apply { this.level = "2"; prizeList = arrayListOf(PushLevelRewardBean().apply { name = "书币" }) }
        val lottery = LotteryBean().apply { state = "1"; lotteryName = "书币" }
        val attention = WechatAttentionBean().apply { descInfo = "关注" }
        val book = BookInfoResponse().apply { data = BookInfoBean().apply { chapterCount = 10; vipChapterCount = 8; bookPrice = "100" } }
        val theme = R.style.CustomProgressDialog
        // Looks up the declared constructor whose parameter types match the pairs in order, makes
        // it accessible and calls it with the paired values. Types in the wrong order throw
        // NoSuchMethodException before any dialog exists.
        fun <D : Dialog> hidden(cls: Class<D>, vararg args: Pair<Class<*>, Any>): D =
                cls.getDeclaredConstructor(*args.map { it.first }.toTypedArray()).apply { isAccessible = true }
                        .newInstance(*args.map { it.second }.toTypedArray())

        // Each dialog is paired with the ids its layout must contain. InvitationCodeDialog through
        // ProgressDialog take the progress theme as their second argument.
        val dialogs: List<Pair<Dialog, IntArray>> = listOf(
                ConfirmDialog(host) to intArrayOf(R.id.tv_title, R.id.tv_message, R.id.tv_sure, R.id.tv_cancel),
                ReadingContinueDialog(host) to intArrayOf(R.id.tv_message, R.id.tv_sure),
                CouponRulesDialog(host) to intArrayOf(R.id.rv_rule),
                FullSignAwardDialog(host) to intArrayOf(R.id.iv_close),
                LevelUpRewardDialog(host, level) to intArrayOf(R.id.tv_level, R.id.tv_reward, R.id.tv_action),
                LotteryRulesDialog(host) to intArrayOf(R.id.recyclerview),
                NotificationSettingDialog(host) to intArrayOf(R.id.tv_open),
                InvitationCodeDialog(host, theme) to intArrayOf(R.id.invation_code_et, R.id.invation_code_commit_tv),
                LoadingDialog(host, theme) to intArrayOf(R.id.iv_loading),
                LoginDialog(host, theme) to intArrayOf(R.id.login_commit_tv, R.id.login_cancel_tv),
                LotteryResultDialog(host, theme, lottery) to intArrayOf(R.id.tv_title, R.id.tv_content, R.id.tv_confirm),
                ProgressDialog(host, theme) to intArrayOf(R.id.splash_progress, R.id.sure_dialog_sure_tv),
                RepairSignSuccessDialog(host, "1次", "10") to intArrayOf(R.id.tv_explain),
                VipRechargeDialog(host, arrayListOf()) to intArrayOf(R.id.recyclerview, R.id.iv_close),
                WholePurchaseDialog(host, book) to intArrayOf(R.id.whole_purchase_commit_tv, R.id.whole_puchase_back_iv),
                hidden(FirstOpenDialog::class.java, Context::class.java to host, String::class.java to "送您10书币") to intArrayOf(R.id.tv_balance, R.id.tv_action),
                hidden(WechatAttentionDialog::class.java, Context::class.java to host, WechatAttentionBean::class.java to attention) to intArrayOf(R.id.tv_tip, R.id.tv_opt)
        )
        for ((dialog, ids) in dialogs) {
            // create() builds the dialog's content without showing it, so findViewById works on a
            // window that is never displayed.
            dialog.create()
            assertHas(dialog.javaClass.simpleName, { dialog.findViewById<View>(it) }, *ids)
        }

        val guide = start(GuideActivity::class.java)
        assertHas("GuideActivity", { guide.findViewById<View>(it) }, R.id.viewpager)
        val tags = start(SexTabSelectActivity::class.java)
        assertHas("SexTabSelectActivity", { tags.findViewById<View>(it) }, R.id.tagflowlayout, R.id.tv_select_ok)
        // The browser is started with the intent from its own factory, which supplies the extras
        // it reads on launch.
        val web = WebBrowserAty.getLaunchIntent("标题", "http://127.0.0.1/", true)
        val browser = start(WebBrowserAty::class.java, web)
        assertHas("WebBrowserAty", { browser.findViewById<View>(it) }, R.id.webview, R.id.navigation_bar)
        val splash = start(SplashActivity::class.java).findViewById<ViewGroup>(android.R.id.content)
        // For the splash only a child under the content frame is checked, not particular ids.
        assertTrue("SplashActivity has no layout", splash.childCount > 0)

        // Without a token the main screen waits for the splash; the splash's event lays it out.
        val main = start(MainActivity::class.java)
        SplashEvent.post(true)
        // Idling the main looper delivers the posted event before the ids are looked up. Without
        // it, the check would run while MainActivity is still waiting.
        shadowOf(Looper.getMainLooper()).idle()
        assertHas("MainActivity", { main.findViewById<View>(it) }, R.id.main_tab, R.id.main_framelayout_tab_this, R.id.rl_root)
    }
}
