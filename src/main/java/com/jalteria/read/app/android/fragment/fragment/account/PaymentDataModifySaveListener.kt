/*
 * Validates the payment-data form when save is tapped, using the same order and messages as
 * DataModifySaveListener. Each value is read into a local variable and checked. The first empty
 * field, or a badly formatted phone, gets a toast and focus, and nothing is sent. Nothing is
 * written back to the fragment. Once all checks pass, the save goes straight to the presenter
 * whether or not the phone changed.
 */
package com.jalteria.read.app.android.fragment.fragment.account

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

internal class PaymentDataModifySaveListener(private val fragment: PaymentDataModifyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        var nickname = fragment.requireView().findViewById<EditText>(R.id.et_nickname).text.toString()
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShort("请输入昵称")
            fragment.requireView().findViewById<EditText>(R.id.et_nickname).requestFocus()
            return
        }

        val realName = fragment.requireView().findViewById<EditText>(R.id.et_realname).text.toString()
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showShort("请输入收款姓名")
            fragment.requireView().findViewById<EditText>(R.id.et_realname).requestFocus()
            return
        }

        val mobile = fragment.requireView().findViewById<EditText>(R.id.et_mobile).text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入联系电话")
            fragment.requireView().findViewById<EditText>(R.id.et_mobile).requestFocus()
            return
        }

        // Checked only after the empty check, so a blank phone gets the "enter phone" message
        // instead.
        if (!FormatUtils.isPhoneNumber(mobile)) {
            ToastUtil.showShort("请输入正确的手机号")
            fragment.requireView().findViewById<EditText>(R.id.et_mobile).requestFocus()
            return
        }

        val alipayAccount = fragment.requireView().findViewById<EditText>(R.id.et_alipay_account).text.toString()
        if (TextUtils.isEmpty(alipayAccount)) {
            ToastUtil.showShort("请输入支付宝账号")
            fragment.requireView().findViewById<EditText>(R.id.et_alipay_account).requestFocus()
            return
        }
        // If the presenter is null, the ?. makes this a silent no-op with no toast.
        fragment.dataModifyPresenter?.modifyWithdrawalInfo(nickname, realName, mobile, alipayAccount)
    }
}
