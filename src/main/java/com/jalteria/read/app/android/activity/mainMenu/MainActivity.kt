/*
 * Hosts the bottom-tab main screen. Without a stored token it first launches SplashActivity, and
 * builds nothing until a SplashEvent arrives on EventBus. Otherwise init() sets the layout, builds
 * the TabController tabs and wires the radio group through TabCheckedListener. Tab changes can
 * also arrive as MainTabSelectEvent, and an "action" extra can open a fragment over the tabs.
 */
package com.jalteria.read.app.android.activity.mainMenu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalteria.read.app.config.AppConfig
import com.jalteria.read.app.android.account.TabController
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.activity.splash.SplashActivity
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.Marker
import com.jalteria.read.app.android.callback.Tag
import com.jalteria.read.app.android.dialog.NotificationSettingDialog
import com.jalteria.read.app.android.entity.event.MainTabSelectEvent
import com.jalteria.read.app.android.entity.event.SplashEvent
import com.jalteria.read.app.android.fragment.fragment.invite.InviteFragment
import com.jalteria.read.app.android.fragment.fragment.my.MyFragment
import com.jalteria.read.app.android.fragment.fragment.shelf.BookShelfFragment
import com.jalteria.read.app.android.fragment.fragment.store.StoreFragment
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.android.helper.WelcomeBookHolder
import com.jalteria.read.app.android.presenter.AccountPresenter
import com.jalteria.read.app.util.CommandUtilsHolder
import com.jalteria.read.app.util.NotificationHelper
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseAty(), Marker, Tag {

    companion object {
        const val KEY_ACTION = "action"
        const val KEY_MSG_ID = "msg_id"
    }

    /**
     * This is true while the splash flow is pending. The layout is not set yet, so resume and
     * new-intent handling must not touch views.
     */
    private var isInitSplash = false

    /**
     * Holds the index last passed to TabController.selectTab. Starting at -1 makes the first check
     * in TabCheckedListener always select a tab.
     */
    @JvmField
    var mCurrentIdx: Int = -1
    private var mTabButtons: Array<RadioButton>? = null
    public var mTabManager: TabController? = null

    private var presenter: AccountPresenter? = null

    /**
     * There are three tabs when ReadApplication.isInitialized, with no invite tab, and four
     * otherwise. This must match the addTab calls in initContent.
     */
    private var tabCount: Int = if (ReadApplication.isInitialized) 3 else 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before either path, so onSplashEvent can reach this activity while
        // the splash is showing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (TextUtils.isEmpty(AppConfig.token)) {
            startSplash()
            isInitSplash = true
        } else init()
    }

    private fun startSplash() {
        val intent = Intent(applicationContext, SplashActivity::class.java)
        if (this.intent.extras != null) {
            intent.putExtras(this.intent.extras!!)
        }

        startActivity(intent)
    }

    private fun init() {
        StatusBarHelper.setStatusBarDarkMode(this, true)
        setContentView(getContentLayout())
        initData()
        initAction()

        if (!NotificationHelper.isNotificationEnabled(this)) {
            NotificationSettingDialog(this).show()
        }
        PushHelper.reportForeground()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A new launch during the splash flow restarts the splash instead of handling the action.
        if (isInitSplash) {
            startSplash()
        } else checkJumpAction(intent)
    }

    override fun onResume() {
        super.onResume()

        if (isInitSplash) return

        // Reads the activity's current intent. The action extra is blanked after use, so later
        // resumes do not reopen it.
        checkJumpAction(intent)

        updateStatusTextColor()
    }

    private fun initContent() {
        mTabManager = TabController(this, R.id.main_framelayout_tab_this, tabCount)
        mTabManager?.addTab("书架", BookShelfFragment::class.java, null)
        mTabManager?.addTab("书城", StoreFragment::class.java, null)
        if (!ReadApplication.isInitialized) {
            mTabManager?.addTab("邀请", InviteFragment::class.java, null)
        }
        mTabManager?.addTab("我的", MyFragment::class.java, null)

    }

    private fun initTabButtons() {
        // The listener is set before the delayed check, so the check of main_tab_b_rb goes through
        // TabCheckedListener and selects tab 1.
        main_tab.setOnCheckedChangeListener(TabCheckedListener(this))

        TaskRunner.runOnMainThreadDelayed(100L, SelectStoreTabRunnable(this))
    }

    override fun onRemoveFragment() {
        // Refreshes the current tab 100 ms later. RefreshCurrentTabRunnable acts only when
        // backCount() is zero.
        TaskRunner.runOnMainThreadDelayed(100L, RefreshCurrentTabRunnable(this))
    }

    fun updateStatusTextColor(fragment: Fragment? = mTabManager?.currentFragment) {
        // main_tab stays null until init() has set the content view.
        if (main_tab == null) return
        if (isResumed) {
            if (backCount() == 0) {
                // Status-bar text is dark for every tab except main_tab_my_rb and main_tab_a_rb.
                val isDarkMode = main_tab.checkedRadioButtonId != R.id.main_tab_my_rb
                        && main_tab.checkedRadioButtonId != R.id.main_tab_a_rb
                StatusBarHelper.applyStatusBarDarkMode(this, isDarkMode)
            }
        }
    }

    override fun onDestroy() {
        PushHelper.loadPushTags()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun initData() {
        // The c button is hidden exactly when the invite tab is not added, which keeps buttons and
        // tabs in step.
        main_tab_c_rb.visibility = if (ReadApplication.isInitialized) View.GONE else View.VISIBLE
        WelcomeBookHolder.helper.showFirstOpenGuide()
    }

    private fun initAction() {
        if (UserSession.isLoggedIn) {
            presenter = AccountPresenter()
            presenter?.loadAccountInfo()
        }
        // initContent must run before initTabButtons, because the delayed check there needs
        // mTabManager.
        initContent()
        initTabButtons()
    }

    /**
     * 检查跳转操作
     */
    private fun checkJumpAction(intent: Intent?) {
        if (intent == null) return
        // A null tab manager means init() has not run yet.
        if (mTabManager == null) return

        val action = intent.getStringExtra("action")

        if (!TextUtils.isEmpty(action)) {
            // Blanking the extra consumes the action, so it fires once per intent.
            intent.putExtra("action", "")
            val fragment = CommandUtilsHolder.createFragment(action!!) ?: return
            addFragment(fragment)
        }
    }

    private fun getContentLayout(): Int = R.layout.activity_main


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabSelectEvent(event: MainTabSelectEvent) {
        selectTab(event.select)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSplashEvent(event: SplashEvent) {
        // An enter value of false finishes the main screen. A value of true clears the flag and
        // builds the screen now.
        if (event.enter) {
            isInitSplash = false
            init()
        } else {
            finish()
        }
    }

    private fun selectTab(index: Int) {
        // Pops every fragment on the back stack so the chosen tab shows, then checks its button
        // 100 ms later.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        TaskRunner.runOnMainThreadDelayed(100L, SelectTabRunnable(this, index))
    }
}
