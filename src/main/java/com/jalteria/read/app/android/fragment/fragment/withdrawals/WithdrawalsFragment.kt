/*
 * Lets the user request a withdrawal. It loads the withdrawable balance, checks the typed amount
 * against a minimum and that balance, and passes the text to the presenter for submission. The
 * presenter reports back through showWithdrawalMoney, withdrawalSuccess or onError. The first two
 * of these refresh both the label and balanceStr, which is the only balance the checks use. The
 * amount field strips leading zeros as the user types, and the navigation bar's right title opens
 * the withdrawal record list.
 */
package com.jalteria.read.app.android.fragment.fragment.withdrawals

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.entity.response.WithdrawalsResponse
import com.jalteria.read.app.android.fragment.fragment.account.PaymentDataModifyFragment
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.WithdrawalPresenter2
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.WithdrawalView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import java.math.BigDecimal

class WithdrawalsFragment : BasePresenterFragment<WithdrawalView, WithdrawalPresenter2>(), View.OnClickListener, WithdrawalView, BackPressHandler {
    /**
     * Starts at "0.0", so until the balance arrives any amount of 10 or more fails the balance
     * check.
     */
    private var balanceStr = "0.0"

    override fun initPresenter() = WithdrawalPresenter2()

    override fun getContentLayout(): Int {
        return R.layout.fragment_withdrawals
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initView4Presenter() = this

    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
            .setTitle("提现")
            .setRightTitle("记录", RecordClickListener(this))
        requireView().findViewById<EditText>(R.id.withdrawals_edit_et)
            .addTextChangedListener(AmountTextWatcher(this))
    }

    override fun initAction() {
        presenter?.loadWithdrawalMoney()
        requireView().findViewById<TextView>(R.id.withdrawals_data_modify_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.withdrawals_data_modify_tv -> {
                addFragment(PaymentDataModifyFragment())
            }
            R.id.btn_confirm -> {
                onClickedWithdrawal()
            }
        }
    }

    /**
     * Checks run in this order: empty, not a number, below the minimum, above the balance. For
     * example, with a balance of "50", "9.99" is rejected as below 10 and "60" is rejected as
     * above 50. "10" passes and is submitted as the original text.
     */
    private fun onClickedWithdrawal() {
        val withdrawals = requireView().findViewById<EditText>(R.id.withdrawals_edit_et).text.toString()
        if (TextUtils.isEmpty(withdrawals)) {
            ToastUtil.showShort("提现金额不能为空")
            return
        }
        val amountLimit = BigDecimal(10)
        val balanceVal = BigDecimal(balanceStr)
        val amountVal = withdrawals.toBigDecimalOrNull()
        if (amountVal == null) {
            ToastUtil.showShort("请输入正确的提现金额")
            return
        }
        // compareTo returning 1 means 10 is greater than the amount, so an amount of exactly 10 is
        // accepted.
        if (amountLimit.compareTo(amountVal) == 1) {
            ToastUtil.showShort("最低提现金额不能低于10元！")
            return
        }
        // compareTo returning -1 means the balance is smaller than the amount; an amount equal to
        // the balance passes.
        if (balanceVal.compareTo(amountVal) == -1) {
            ToastUtil.showShort("可提现金额不足！")
            return
        }
        //提交提现申请
        presenter?.submitWithdrawal(withdrawals)
    }

    @SuppressLint("SetTextI18n")
    override fun showWithdrawalMoney(response: WithdrawalsResponse) {
        requireView().findViewById<TextView>(R.id.withdrawals_money_tv).text = "${response.money}元"
        balanceStr = response.money
    }

    @SuppressLint("SetTextI18n")
    override fun withdrawalSuccess(response: WithdrawalsResponse) {
        ToastUtil.showShort("提现成功")
        requireView().findViewById<TextView>(R.id.withdrawals_money_tv).text = "${response.money}元"
        balanceStr = response.money
    }

    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    class RecordClickListener(private val fragment: WithdrawalsFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.addFragment(WithdrawalRecordFragment())
        }

    }

    class AmountTextWatcher(private val fragment: WithdrawalsFragment): TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Removes leading zeros in place: "007" becomes "7" and a lone "0" becomes empty. The
         * listener is detached around setText so the text it writes does not call back into this
         * method. When any digits remain, the cursor is placed after them.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s) && s!!.startsWith("0")) {
                fragment.requireView().findViewById<EditText>(R.id.withdrawals_edit_et)
                    .removeTextChangedListener(this)
                var sun: CharSequence = s
                do {
                    sun = sun.subSequence(1, sun.length)
                } while (sun.startsWith("0"))
                fragment.requireView().findViewById<EditText>(R.id.withdrawals_edit_et).setText(sun)
                if (sun.isNotEmpty()) {
                    fragment.requireView().findViewById<EditText>(R.id.withdrawals_edit_et).setSelection(sun.length)
                }
                fragment.requireView().findViewById<EditText>(R.id.withdrawals_edit_et)
                    .addTextChangedListener(this)
            }
        }

    }

    /**
     * Hides the keyboard, then returns false so the back press still goes on to its normal
     * handling.
     */
    override fun onBackPressing(): Boolean {
        AppUtils.hideInputMethod(requireActivity())
        return false
    }
}
