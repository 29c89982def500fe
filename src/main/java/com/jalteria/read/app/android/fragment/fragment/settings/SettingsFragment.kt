/*
 * Settings screen for logging out, clearing the book cache, opening About and switching push
 * notifications on or off. initData fills in the cache size and the switch state from
 * BookCacheManager and UserSession. initAction attaches the listeners and shows the logout entry
 * only to a logged-in user. A switch change goes to sendPushSetting, which sends the choice to the
 * server. Only on success does it store the choice in UserSession and resume or stop JPush. On
 * failure the switch is flipped back while pushRequestPending is set, so that flip sends no second
 * request.
 */
package com.jalteria.read.app.android.fragment.fragment.settings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.request.UserInfoModifyRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.widget.SlideSwitch
import com.jalteria.read.app.android.widget.SwitchListener
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.read.app.util.AppUtils
import com.jalteria.yunyue.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import cn.jpush.android.api.JPushInterface

class SettingsFragment : BaseFragment(),View.OnClickListener {

    // set while the switch is reset after a failed request, so the listener sends nothing
    private var pushRequestPending = false

    override fun getContentLayout(): Int {
        return R.layout.fragment_setting
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initData() {
        view!!.findViewById<NavigationBar>(R.id.navigation_bar).setTitle("设置")
        view!!.findViewById<TextView>(R.id.tv_cache_size).text = BookCacheManager.getCacheSizeText()
        view!!.findViewById<SlideSwitch>(R.id.ss_push).setState(UserSession.isPushEnabled)
    }

    override fun initAction() {
        // Hidden for guests. onClick also checks isLoggedIn, so this entry never logs out a guest.
        if (!UserSession.isLoggedIn) {
            view!!.findViewById<TextView>(R.id.fragment_setting_loginstatus_tv).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.fragment_setting_loginstatus_tv).visibility = View.VISIBLE
        }
        view!!.findViewById<TextView>(R.id.fragment_setting_loginstatus_tv).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_about).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_clear_cache).setOnClickListener(this)
        view!!.findViewById<SlideSwitch>(R.id.ss_push).setSwitchListener(object : SwitchListener {
            override fun onSwitchOn() {
                sendPushSetting(true)
            }

            override fun onSwitchOff() {
                sendPushSetting(false)
            }
        })
        // The debug entry is always hidden.
        view!!.findViewById<TextView>(R.id.tv_debug).visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fragment_setting_loginstatus_tv ->
                if (UserSession.isLoggedIn) {
                    // The session is updated before the event is posted, so subscribers receive
                    // the logged-out value of isLoggedIn.
                    UserSession.updateLogin()
                    EventBus.getDefault().post(LoginEvent().setLogin(UserSession.isLoggedIn))
                    ToastUtil.showShortUncached("退出成功")
                    // Clears the shared URL held on ShareFragment as part of logging out.
                    ShareFragment.sShareUrl = null
                    onBackPressed()
                    MobclickAgent.onProfileSignOff()
                }
            R.id.ll_clear_cache -> {
                BookCacheManager.clearCache()
                ToastUtil.showShort("清理完毕")
                // Read again after clearing, so the label shows the new size.
                view!!.findViewById<TextView>(R.id.tv_cache_size).text = BookCacheManager.getCacheSizeText()
            }
            R.id.tv_about -> addFragment(AboutFragment())
        }
    }

    private fun sendPushSetting(enabled: Boolean) {
        // True only while the failure handler below resets the switch.
        if (pushRequestPending) {
            return
        }
        // The first lambda handles success. The trailing lambda receives the failure message.
        HttpManagerHolder.request(UserInfoModifyRequest(null, enabled),
                BaseResponse::class.java, {
            //请求成功
            UserSession.setPushState(enabled)
            if (enabled) {
                JPushInterface.resumePush(AppUtils.getContext())
            } else {
                JPushInterface.stopPush(AppUtils.getContext())
            }
        }) { msg ->
            //请求失败
            pushRequestPending = true
            view!!.findViewById<SlideSwitch>(R.id.ss_push).setState(!enabled)
            ToastUtil.showShortUncached(msg)
            // Cleared afterwards so the user's next toggle sends a request again.
            pushRequestPending = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
