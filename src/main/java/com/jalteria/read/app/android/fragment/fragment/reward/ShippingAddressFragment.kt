/*
 * Lets the user enter a delivery address for a prize: it checks four text fields in order and
 * passes them to the reward presenter. The fragment is its own LotteryView2, so the presenter's
 * results come back through showMessage and onError. A successful save hides the keyboard and
 * leaves the screen.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import android.text.TextUtils
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.RewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.LotteryView2
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_save_shipping_address.*

/**
 * 提交快递地址
 */
class ShippingAddressFragment : BasePresenterFragment<LotteryView2, RewardPresenter>(), LotteryView2 {

    override fun initPresenter(): RewardPresenter? {
        return createPresenter()
    }

    override fun initView4Presenter(): LotteryView2? {
        return getPresenterView()
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun getContentLayout(): Int = R.layout.fragment_save_shipping_address

    protected fun createPresenter(): RewardPresenter? = RewardPresenter()

    protected fun getPresenterView(): LotteryView2? {
        return this
    }

    override fun initData() {
        navigation_bar.setTitle("收货地址")
    }

    override fun initAction() {
        tv_save.setOnClickListener{saveAddress()}
    }

    // Stops at the first empty field and shows a toast. Input made only of spaces counts as
    // filled, because only emptiness is checked.
    private fun saveAddress() {
        val name = et_receiver.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入收货人姓名")
            return
        }

        val phone = et_phone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号码")
            return
        }

        val area = et_area.text.toString()
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showShort("请输入收货地址")
            return
        }

        // Area and street use the same prompt, so if either is empty the user sees the same
        // message.
        val shippingAddress = et_address.text.toString()
        if (TextUtils.isEmpty(shippingAddress)) {
            ToastUtil.showShort("请输入收货地址")
            return
        }

        presenter?.saveAddress(name, phone, area, shippingAddress)
    }

    // Ignores msg and always shows a fixed success toast, so any message the presenter reports is
    // treated as a successful save.
    override fun showMessage(msg: String) {
        ToastUtil.showShort("保存成功")
        AppUtils.hideInputMethod(activity!!)
        onBackPressed()
    }

    override fun onError(code: Int, errorStr: String) {
        ToastUtil.showShort(errorStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
