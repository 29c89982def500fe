package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.os.CountDownTimer
import android.text.Html
import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.entity.event.PhoneBindEvent

internal class BackCountDownTimer(private val fragment: PhoneNumBingingFragment, millisInFuture: Long, countDownInterval: Long) :CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) {
        // Example: with 3400 ms left, the text shows "3" before 秒后返回书城.
        fragment.view?.findViewById<TextView>(ResourceIds.phone_num_binging_tv)?.text =
            Html.fromHtml(fragment.backTxt.replace("*", (millisUntilFinished / 1000).toString()))
    }

    override fun onFinish() {
        // Reports the bind (data modify saves on it), then leaves the screen once the 4 s have run
        // out.
        PhoneBindEvent.post(1)
        fragment.onBackPressed()
    }

}
