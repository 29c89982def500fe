/*
 * Checks the bind form when the commit button is clicked. Only if every check passes does it show
 * loading and ask the fragment's presenter to confirm the code. The checks run in a fixed order:
 * the phone format, then whether the phone still matches fragment.phoneGetCode, then whether the
 * code is non-empty and 4 to 6 characters long. The first check that fails shows a toast and
 * stops. The presenter's answer comes back through the fragment's bindMobile or onError.
 */
package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil

internal class CommitClickListener(private val fragment: PhoneNumBingingFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val phoneString = fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).text?.toString()?.trim()
        if (!FormatUtils.isPhoneNumber(phoneString)) {// 判断手机号格式是否正确
            ToastUtil.showShortUncached("请输入正确的手机号！")
            fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).requestFocus()
            return
        } else if (fragment.phoneGetCode != null && fragment.phoneGetCode != phoneString) {// 之前获取验证码的手机号是否被修改
            ToastUtil.showShortUncached("请使用获取验证码的手机号！")
            fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).requestFocus()
            return
        }
        val phoneCode = fragment.requireView().findViewById<EditText>(ResourceIds.binging_verification_code_et)!!.text?.toString()?.trim()
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtil.showShortUncached("请输入验证码！")
            fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).requestFocus()
            return
        }
        val phoneCodeLength = phoneCode!!.length
        // This is the same 4..6 range that isBindButtonEnable uses: "12345" (length 5) is
        // confirmed, while "123" gets the toast.
        if (phoneCodeLength in 4..6) {
            fragment.showLoading()
            fragment.currentPresenter()?.confirmMobile(phoneCode)
            AppUtils.hideInputMethod(fragment.activity!!)
        } else {
            ToastUtil.showShortUncached("请输正确入验证码！")
            fragment.requireView().findViewById<EditText>(ResourceIds.binging_phone_et).requestFocus()
        }
    }
}
