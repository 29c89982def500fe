package com.jalteria.read.app.util

import android.content.Intent
import android.text.TextUtils
import com.jalteria.read.app.android.activity.WebBrowserAty
import com.jalteria.read.app.android.activity.mainMenu.MainActivity
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.activity.splash.SplashActivity
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.callback.Marker
import com.jalteria.read.app.android.dialog.ReadingContinueDialog
import com.jalteria.read.app.android.dialog.WechatAttentionDialog
import com.jalteria.read.app.android.entity.event.MainTabSelectEvent
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookCommentFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.f.ImageFragment
import com.jalteria.read.app.android.fragment.fragment.phoneNumBinging.PhoneNumBingingFragment
import com.jalteria.read.app.android.fragment.fragment.readend.ReadingLogFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.fragment.fragment.reward.SignFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.EventBus

class CommandUtils {
    /**
     * parts[0] is the verb, and later entries are read by position as element 1 of splitting on
     * "=". Keys are never checked, so segment order matters: ["book","id=12"] gives
     * BookDetailFragment for "12". A missing segment throws, is logged, and leaves null; unknown
     * verbs also return null.
     */
    private fun createFragmentFromParts(parts: List<String>): BaseFragment? {
        var fragment: BaseFragment? = null
        try {
            when {
                parts[0] == "read_log" -> fragment = ReadingLogFragment()
                parts[0] == "recharge" -> fragment = RechargeFragment().setSource(8)
                parts[0] == "img" -> {
                    val alt = parts[1].split("=")[1]
                    fragment = ImageFragment.newInstance(alt)
                }
                parts[0] == "book" -> {
                    val id = parts[1].split("=")[1]
                    fragment = BookDetailFragment.newInstance(id)
                }
                parts[0] == "sign" -> {
                    EventTrackerHolder.tracker.trackEvent("sign_other")
                    fragment = SignFragment()
                }
                parts[0] == "share" -> {
                    var bookId: String? = null
                    if (parts.size > 1) {
                        bookId = parts[1].split("=")[1]
                    }
                    EventTrackerHolder.tracker.trackEvent("share_other")
                    fragment = ShareFragment.newInstance(ShareFragment.PAGE_OTHER, bookId)
                }
                parts[0] == "phone_bind" -> fragment = PhoneNumBingingFragment()
                parts[0] == "comment" -> {
                    val commentId = parts[1].split("=")[1]
                    val replyId = parts[2].split("=")[1]
                    fragment = BookCommentFragment.newInstance(commentId, replyId)
                }
            }
        } catch (t: Throwable) {
            Logger.logException("CommandUtils", t)
        }

        return fragment
    }

    //如果是某个fragment，返回fragment
    fun createFragment(command: String): BaseFragment? {
        if (!TextUtils.isEmpty(command)) {
            if (command.toLowerCase().startsWith("http://") || command.toLowerCase().startsWith("https://")) {
                //打开浏览器
                val browserIntent = WebBrowserAty.getLaunchIntent(ResourceHelper.getString(R.string.app_name), command, true)
                // Uses the top activity as context, or the application context when there is none.
                AppUtils.startActivitySafely(ReadApplication.getTopActivity() ?: AppUtils.getAppContext(), browserIntent)
                // Returns null because the browser is an activity, not a fragment.
                return null
            } else if (command.startsWith("fxbook://")) {
                var fragment: BaseFragment? = null
                try {
                    val newUrl = command.substring(9)
                    val parts = newUrl.split("/")
                    // Every branch before else acts directly and leaves fragment null. The tab
                    // verbs shelf, store, invite and mine post select indices 1 to 4 in that
                    // order; only else builds a fragment.
                    when (parts[0]) {
                        "read" -> {
                            val bid = parts[1].split("=")[1]
                            val cid = parts[2].split("=")[1]
                            ReadActivity.startReadActivity(ReadApplication.getTopActivity() ?: AppUtils.getAppContext(), "", bid, "", cid)
                        }
                        "read_cf" -> {
                            val bid = parts[1].split("=")[1]
                            val cid = parts[2].split("=")[1]
                            val title = parts[3].split("=")[1]
                            val orIndex = newUrl.indexOf("/or=") + 4
                            val originalUrl = newUrl.substring(orIndex)
                            // Choosing to continue sends originalUrl back through handleCommand,
                            // so it may be any command this class handles.
                            ReadingContinueDialog(ReadApplication.getTopActivity() ?: AppUtils.getAppContext()).showContinueReading({ CommandUtilsHolder.instance.handleCommand(originalUrl) }, title, bid, cid)
                        }
                        "shelf" -> EventBus.getDefault().post(MainTabSelectEvent().setSelect(1))
                        "store" -> EventBus.getDefault().post(MainTabSelectEvent().setSelect(2))
                        "invite" -> EventBus.getDefault().post(MainTabSelectEvent().setSelect(3))
                        "mine" -> EventBus.getDefault().post(MainTabSelectEvent().setSelect(4))
                        "wechat_attention" -> {
                            val appAttention = parts[1].split("=")[1]
                            WechatAttentionDialog.fetchInfo(ReadApplication.getTopActivity(), appAttention)
                        }
                        else -> fragment = createFragmentFromParts(parts)
                    }

                } catch (t: Throwable) {
                    Logger.logException("CommandUtils", t)
                }

                return fragment
            }
        }
        return null
    }

    fun handleCommand(action: String?) {
        try {
            // Null or empty actions do nothing.
            if (TextUtils.isEmpty(action)) {
                return
            }
            val topActivity = ReadApplication.getTopActivity()
            //处于前台, 可以处理命令
            if (ReadApplication.isAppInForeground()) {
                // A Marker screen gets createFragment only for non-tab commands. For MainActivity,
                // tab, read and browser commands act inside createFragment and pass a null
                // fragment on to addFragment.
                if (topActivity is MainActivity || (topActivity is Marker && !isMainTabCommand(action))) {//主界面标记,或者是支持命令操作的界面
                    topActivity.addFragment(CommandUtilsHolder.instance.createFragment(action!!))
                    return
                } else if (topActivity is Marker) {
                    val fragment = fragmentFromUrl(action!!)
                    if (fragment != null) {
                        topActivity.addFragment(fragment)
                        return
                    }
                }
            } else if (topActivity is MainActivity) {//设置action到launch intent
                // In the background with MainActivity still on top, the action is stored on that
                // activity's intent before restartApp.
                topActivity.intent.putExtra("action", action)
                ReadApplication.restartApp()
                return
            }
            //其他情况, 启动应用并带上action
            var launcherIntent: Intent? = AppUtils.getAppContext().packageManager.getLaunchIntentForPackage(AppUtils.getAppContext().packageName)
            // SplashActivity is used when the package's launch intent cannot be resolved.
            if (!AppUtils.canResolveActivity(AppUtils.getAppContext(), launcherIntent)) {
                launcherIntent = Intent(AppUtils.getAppContext(), SplashActivity::class.java)
            }
            launcherIntent!!.putExtra("action", action)
            AppUtils.startActivitySafely(AppUtils.getAppContext(), launcherIntent)
        } catch (t: Throwable) {
            Logger.logException("CommandUtils", t)
        }

    }


    /**
     * Other names callers use for [handleCommand].
     */
    fun openUrl(url: String?) = handleCommand(url)

    fun openUri(uri: String?) = handleCommand(uri)

    fun handleLink(link: String?) = handleCommand(link)

    fun execute(command: String?) = handleCommand(command)

    private fun isMainTabCommand(action: String?): Boolean {
        // Unlike createFragment, the scheme is matched ignoring case; only the verb segment is
        // examined.
        if (action != null && action.startsWith("fxbook://", true)) {
            val url = action.substring(9)
            val parts = url.split("/")
            when (parts[0]) {
                "shelf", "store", "invite", "mine" -> return true
                else -> return false
            }
        }
        return false
    }

    /**
     * Builds fragments only, skipping createFragment's browser, reading, dialog and tab-event side
     * effects.
     */
    private fun fragmentFromUrl(url: String): BaseFragment? {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("fxbook://")) {
                val newUrl = url.substring(9)
                val parts = newUrl.split("/")
                return createFragmentFromParts(parts)
            }
        }
        return null
    }
}
