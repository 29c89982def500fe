/*
 * Signs the user in with a platform code and runs the follow-up work a new session needs. On
 * success the session is updated first, so every later step that reads UserSession sees the new
 * login. Then stored user tags are submitted, the view gets the result, push alias and tags are
 * set, and a LoginEvent is posted. Both success and failure post a LoginEvent and reset
 * ShareFragment.sShareUrl to null.
 */
package com.jalteria.read.app.android.presenter

import android.text.TextUtils
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.android.helper.WelcomeBookHolder
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.request.LoginRequest
import com.jalteria.read.app.android.entity.request.TagSubmitRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.user.LoginResponse
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.view2.LoginView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Prefs
import cn.jpush.android.api.JPushInterface
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class LoginPresenter : BaseCache<LoginView>() {

    fun login(platform_code: String) {
        addEntry(HttpManagerHolder.sendRequest(LoginRequest(platform_code), LoginResponse::class.java,
        { response ->
            UserSession.manager.updateLogin(response.data)
            submitTags()
            view?.onLoginResult(response)
            if (response.data != null) {
                // Analytics sign-in is recorded only when the response carries login data, using
                // the openid it contains.
                MobclickAgent.onProfileSignIn("WX", response.data?.openid)
            }
            JPushInterface.setAlias(AppUtils.getContext(), 1, UserSession.manager.uid)
            PushHelper.loadPushTags()
            EventBus.getDefault().post(LoginEvent().setLogin(UserSession.manager.isLoggedIn))
            ShareFragment.sShareUrl = null
            WelcomeBookHolder.helper.addFirstLoginBook()

        }, { err ->
                    view?.onError(0, err)
                    // Even on failure, listeners still get a LoginEvent, with logged-in set to
                    // false.
                    EventBus.getDefault().post(LoginEvent().setLogin(false))
                    ShareFragment.sShareUrl = null
                }))
    }

    private fun submitTags() {
        val tags = Prefs.getDefault().getString("user_tags")
        // Nothing is sent when no tags are stored, whether the key is missing or holds an empty
        // value.
        if (tags.isNullOrEmpty()) { 
            return
        }
        // the stored tags are cleared once the submission succeeds
        addEntry(HttpManagerHolder.sendRequest(TagSubmitRequest(tags), BaseResponse::class.java,
        { 
            Prefs.getDefault().remove("user_tags")
        }))
    }

    companion object
}
