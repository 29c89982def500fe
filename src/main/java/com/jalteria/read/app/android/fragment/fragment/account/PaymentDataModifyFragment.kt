/*
 * A payment-data edit screen built like DataModifyFragment, but without the phone-binding step,
 * EventBus or UserSession updates. initData styles the navigation bar, and initAction asks
 * WithdrawalPresenter for the current data. showWithdrawalData copies that data into the four text
 * fields. Tapping save hands control to PaymentDataModifySaveListener, which validates the fields
 * and calls modifyWithdrawalInfo through dataModifyPresenter. The presenter then reports back
 * through clearWithdrawalData on success or onWithdrawalDataError on failure.
 */
package com.jalteria.read.app.android.fragment.fragment.account

import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import com.jalteria.read.app.android.entity.response.WithdrawalDataBean
import com.jalteria.read.app.android.entity.response.WithdrawalDataResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.WithdrawalPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.WithdrawalDataView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

class PaymentDataModifyFragment : BasePresenterFragment<WithdrawalDataView, WithdrawalPresenter>(), WithdrawalDataView {

    /**
     * The listener reaches the presenter only through this cast of the base class's presenter. A
     * null presenter makes the save call a no-op.
     */
    internal val dataModifyPresenter: WithdrawalPresenter?
        get() = presenter as WithdrawalPresenter?

    override fun initPresenter(): WithdrawalPresenter = newPresenter

    override fun initView4Presenter(): WithdrawalDataView = presenterView

    protected val newPresenter: WithdrawalPresenter
        get() = WithdrawalPresenter()

    override fun getNavigationBar(): NavigationBar? =
        view?.findViewById(R.id.navigation_bar)

    protected val presenterView: PaymentDataModifyFragment
        get() = this

    override fun getContentLayout(): Int =
        R.layout.fragment_payment_data_modify

    /**
     * Sets the back icon, title, title colour and a light grey background in one chained call on
     * the bar.
     */
    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                .setBackIcon(R.mipmap.back_black_bg)
                .setTitle("资料修改")
                .setTitleColor(R.color.news_black_txt)
                .setBackgroundColor(Color.parseColor("#eeeeee"))
    }

    override fun initAction() {
        // The result arrives in showWithdrawalData, or in onWithdrawalDataError with the server's
        // message.
        presenter?.loadWithdrawalInfo()

        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener(PaymentDataModifySaveListener(this))
    }

    override fun showWithdrawalData(response: WithdrawalDataResponse) {
        // When the response has no data, the fields are left as they are.
        val data = response.data as WithdrawalDataBean?
        if (data != null) {
            requireView().findViewById<EditText>(R.id.et_nickname).setText(data!!.nickname)
            requireView().findViewById<EditText>(R.id.et_realname).setText(data!!.realname)
            requireView().findViewById<EditText>(R.id.et_mobile).setText(data!!.realphone)
            requireView().findViewById<EditText>(R.id.et_alipay_account).setText(data!!.alipayacc)
        }
    }

    /**
     * Save-success callback: it confirms with a toast and leaves the screen. It stores nothing in
     * the session, unlike DataModifyFragment.
     */
    override fun clearWithdrawalData() {
        ToastUtil.showShort("保存成功")
        onBackPressed()
    }

    override fun onWithdrawalDataError(code: Int, errorStr: String) {
        // The typed values stay in place, so the user can correct them and save again.
        ToastUtil.showShortUncached(errorStr)
    }
}
