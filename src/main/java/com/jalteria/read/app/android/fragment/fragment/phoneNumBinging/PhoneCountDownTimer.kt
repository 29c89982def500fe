/*
 * Runs the send-code lockout that SendCodeClickListener starts. Each tick shows the seconds left
 * and keeps the button disabled, and the finish restores the button's label.
 * isSendCodeButtonCountDown stays true from the first tick until the finish, so the fragment's
 * isSendCodeButtonEnable refuses for that whole time.
 */
package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import com.app.resources.ids.ResourceIds

class PhoneCountDownTimer internal constructor(private val fragment: PhoneNumBingingFragment, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval){
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        fragment.isSendCodeButtonCountDown = true
        fragment.view?.findViewById<TextView>(ResourceIds.phone_send_message_btn)?.text = "${millisUntilFinished / 1000}秒"
        fragment.view?.findViewById<TextView>(ResourceIds.phone_send_message_btn)?.isEnabled = false
    }

    override fun onFinish() {
        fragment.isSendCodeButtonCountDown = false //恢复button可点击
        fragment.view?.findViewById<TextView>(ResourceIds.phone_send_message_btn)?.text = "获取验证码"
        // The button is re-enabled only if the phone field still holds a valid number, since it
        // may have been edited during the countdown.
        fragment.view?.findViewById<TextView>(ResourceIds.phone_send_message_btn)?.isEnabled = fragment.isSendCodeButtonEnable()
    }

}
