/*
 * Requests an SMS code when the send button is clicked. A badly formatted phone gets a toast and
 * focus. Otherwise the listener records the number in phoneGetCode, asks the presenter to send the
 * code and starts the 60 s lockout.
 */
package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.view.View
import android.widget.EditText
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil

internal class SendCodeClickListener(private val fragment: PhoneNumBingingFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val phoneString = fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).text?.toString()?.trim()
        if (!FormatUtils.isPhoneNumber(phoneString)) {
            ToastUtil.showShortUncached("请输入正确的手机号！")
            fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).requestFocus()
            return
        }
        fragment.showLoading()
        fragment.phoneGetCode = phoneString
        fragment.currentPresenter()?.sendMobileCode(phoneString!!)
        // The lockout starts without waiting for the presenter's answer. If sending fails, onError
        // code 2 cancels it and restores the button.
        fragment.mCountDownTimer.start()
    }
}
