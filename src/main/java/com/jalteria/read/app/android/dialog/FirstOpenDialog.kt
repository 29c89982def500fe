/*
 * Shows a one-time promotional dialog that offers logged-out users an amount of the app's
 * currency. show() runs three checks before it makes any network request: the user must be logged
 * out, the stored flag must be unset, and WeChat must be installed. When all pass, it fetches the
 * config and builds the dialog from a value in the response. Either button writes the flag as
 * false, so later show() calls return early. The action button also starts login if the user is
 * still logged out.
 */
package com.jalteria.read.app.android.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.request.ConfigRequest
import com.jalteria.read.app.android.entity.response.ConfigResponse
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Prefs
import com.jalteria.yunyue.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class FirstOpenDialog private constructor(context: Context, private val amount: String) : BaseDialog(context) {

    companion object {

        // Shown only once, to logged-out users who have WeChat installed
        fun show(context: Activity) {
            if (UserSession.isLogin()) return

            if (!isFirstOpen) return
            if (!UMShareAPI.get(AppUtils.getContext()).isInstall(context, SHARE_MEDIA.WEIXIN)) return

            val request = ConfigRequest()

            // The failure callback is empty, so a failed config request shows nothing and leaves
            // the flag unset for the next attempt.
            HttpManagerHolder.request(request, ConfigResponse::class.java, {
                FirstOpenDialog(context, it.getValues(request)).show()
            }, {})
        }

        /**
         * Writes false under the same key that isFirstOpen reads, which turns off every later
         * show() call; callers ignore the returned Prefs.
         */
        private fun markFirstOpenShown(): Prefs {
            return Prefs.getDefault().putBoolean("key_sp_first_open_dialog", false)
        }

        private val isFirstOpen: Boolean
            get() {
                // The default of true makes the dialog eligible until one of the buttons has
                // written the key.
                return Prefs.getDefault().getBoolean("key_sp_first_open_dialog", true)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.transparent)
        }

        setContentView(R.layout.dialog_first_open)
        // Back and outside taps cannot dismiss the dialog, so the two buttons are the only paths
        // that close it, and both mark it as shown.
        setCancelable(false)

        val tvBalance = findViewById<TextView>(R.id.tv_balance)
        tvBalance.text = "送您"
        @SuppressLint("SetTextI18n")
        val balance = SpannableString(amount)
        balance.setSpan(ForegroundColorSpan(Color.parseColor("#ffe539")), 0, balance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        balance.setSpan(StyleSpan(Typeface.BOLD), 0, balance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvBalance.append(balance)
        tvBalance.append("书币")

        findViewById<View>(R.id.iv_close).setOnClickListener {
            markFirstOpenShown()
            dismiss()
        }

        findViewById<View>(R.id.tv_action).setOnClickListener {
            // Login starts only if the session is still logged out when the button is tapped.
            if (!UserSession.isLogin()) UserSession.login()
            markFirstOpenShown()
            dismiss()
        }
    }
}
