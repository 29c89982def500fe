/*
 * Runs when the user taps save on DataModifyFragment. It checks nickname, payee name, phone and
 * Alipay account in that order. At the first empty or badly formatted field it shows a toast,
 * focuses that field and stops. Each value is copied into the fragment before its own check, so
 * values after a failed check keep whatever they held before. Once all checks pass, the typed
 * phone decides whether to save now or to go through phone binding first.
 */
package com.jalteria.read.app.android.fragment.fragment.account

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.jalteria.read.app.android.fragment.fragment.phoneNumBinging.PhoneNumBingingFragment
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

internal class DataModifySaveListener(private val fragment: DataModifyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.nickname = fragment.requireView().findViewById<EditText>(R.id.et_nickname).text.toString()
        if (TextUtils.isEmpty(fragment.nickname)) {
            ToastUtil.showShort("请输入昵称")
            fragment.requireView().findViewById<EditText>(R.id.et_nickname).requestFocus()
            return
        }

        fragment.realName = fragment.requireView().findViewById<EditText>(R.id.et_realname).text.toString()
        if (TextUtils.isEmpty(fragment.realName)) {
            ToastUtil.showShort("请输入收款姓名")
            fragment.requireView().findViewById<EditText>(R.id.et_realname).requestFocus()
            return
        }

        fragment.mobile = fragment.requireView().findViewById<EditText>(R.id.et_mobile).text.toString()
        if (TextUtils.isEmpty(fragment.mobile)) {
            ToastUtil.showShort("请输入联系电话")
            fragment.requireView().findViewById<EditText>(R.id.et_mobile).requestFocus()
            return
        }

        // Runs after the empty check, so a blank field gets the "enter phone" message rather than
        // the format one.
        if (!FormatUtils.isPhoneNumber(fragment.mobile)) {
            ToastUtil.showShort("请输入正确的手机号")
            fragment.requireView().findViewById<EditText>(R.id.et_mobile).requestFocus()
            return
        }

        fragment.alipayAccount = fragment.requireView().findViewById<EditText>(R.id.et_alipay_account).text.toString()
        if (TextUtils.isEmpty(fragment.alipayAccount)) {
            ToastUtil.showShort("请输入支付宝账号")
            fragment.requireView().findViewById<EditText>(R.id.et_alipay_account).requestFocus()
            return
        }

        // A changed phone number goes through the binding screen before saving
        if (fragment.mobile != fragment.savedPhone) {
            // No save request is sent here. The save happens later in
            // DataModifyFragment.onPhoneBindEvent, which uses the fragment fields set above.
            fragment.addFragment(PhoneNumBingingFragment.newInstance(fragment.mobile, 1))
        } else {
            // Success comes back through clearWithdrawalData and failure through
            // onWithdrawalDataError.
            fragment.dataModifyPresenter?.modifyWithdrawalInfo(fragment.nickname, fragment.realName, fragment.mobile, fragment.alipayAccount)
        }
    }
}
