/*
 * Click handler for the login dialog's commit button: it closes the dialog, then shows a toast and
 * stops if WeChat is not installed. Otherwise it starts login through UserSession unless a user is
 * already logged in.
 */
package com.jalteria.read.app.android.activity.base

import android.view.View
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

internal class WeChatLoginClickListener(private val activity: BaseAty) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.mLoginDialog!!.dismiss()
        if (!UMShareAPI.get(AppUtils.getContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.showShortUncached("您尚未安装微信。")
            return
        }
        if (!UserSession.manager.isLoggedIn()) {
            UserSession.manager.login()
        }
    }
}
