/*
 * Shows nothing while it runs. When it finishes, it posts the fragment's isSuccess through
 * PhoneBindEvent and leaves the screen, so isSuccess must already be set when it starts.
 */
package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.os.CountDownTimer
import com.jalteria.read.app.android.entity.event.PhoneBindEvent

internal class UpdateBackCountDownTimer(private val fragment: PhoneNumBingingFragment, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        PhoneBindEvent.post(fragment.isSuccess)
        fragment.onBackPressed()
    }
}
