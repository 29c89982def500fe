/*
 * Lets the user edit their nickname, payee name, phone and Alipay account, with a phone-binding
 * step whenever the phone number changes. initAction asks WithdrawalPresenter for the current
 * data, and showWithdrawalData fills the fields and remembers the server's phone in savedPhone.
 * DataModifySaveListener writes the four values into this fragment's fields and then either saves
 * right away or opens the binding screen. When binding finishes, a PhoneBindEvent arrives on the
 * main thread and sends the save with those stored values. A successful save lands in
 * clearWithdrawalData, which updates UserSession and closes the screen.
 */
package com.jalteria.read.app.android.fragment.fragment.account

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.event.PhoneBindEvent
import com.jalteria.read.app.android.entity.response.WithdrawalDataBean
import com.jalteria.read.app.android.entity.response.WithdrawalDataResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.WithdrawalPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.WithdrawalDataView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataModifyFragment : BasePresenterFragment<WithdrawalDataView, WithdrawalPresenter>(), WithdrawalDataView {

    /**
     * The phone as last loaded or saved. The save listener compares the typed phone with it, and
     * only a different number goes through binding. It stays empty until showWithdrawalData runs,
     * so until then any typed number counts as changed.
     */
    internal var savedPhone = ""
    /**
     * These four fields are filled by DataModifySaveListener before it saves or navigates.
     * onPhoneBindEvent reads them back after binding, so they must be set first.
     */
    internal var nickname = ""
    internal var realName = ""
    internal var mobile = ""
    internal var alipayAccount = ""

    internal val dataModifyPresenter: WithdrawalPresenter?
        get() = presenter as WithdrawalPresenter?

    override fun initPresenter(): WithdrawalPresenter = newPresenter

    override fun initView4Presenter(): WithdrawalDataView = presenterView

    protected val newPresenter: WithdrawalPresenter
        get() = WithdrawalPresenter()

    override fun getNavigationBar(): NavigationBar? =
        view?.findViewById(R.id.navigation_bar)

    protected val presenterView: DataModifyFragment
        get() = this

    override fun getContentLayout(): Int =
        R.layout.fragment_data_modify

    override fun needEventBus(): Boolean {
        return true
    }

    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                .setTitle("资料修改")

        val ivHeadimage = requireView().findViewById<ImageView>(R.id.iv_headimage)
        ivHeadimage.loadImage(UserSession.manager.getAvatar(), R.mipmap.unlogin_default_bg, true)
    }

    override fun initAction() {
        presenter?.loadWithdrawalInfo()

        requireView().findViewById<TextView>(R.id.data_modify_commit_tv).setOnClickListener(DataModifySaveListener(this))
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBindEvent(event: PhoneBindEvent) {
        // Only when isSuccess equals 2 is the bound number taken as savedPhone and written back
        // into the field. The save request below is sent whatever the value.
        if (event.isSuccess == 2) {
            savedPhone = mobile
            requireView().findViewById<EditText>(R.id.et_mobile).setText(mobile)
        }
        dataModifyPresenter?.modifyWithdrawalInfo(nickname, realName, mobile, alipayAccount)
    }

    override fun clearWithdrawalData() {
        ToastUtil.showShort("保存成功")
        // The session phone comes from the stored mobile field. The nickname comes from the text
        // field as it is now.
        UserSession.manager.setMobile(mobile)

        val save = UserSession.manager
        save.setNickname(requireView().findViewById<EditText>(R.id.et_nickname).text.toString())
        savedPhone = mobile
        onBackPressed()
    }

    override fun showWithdrawalData(response: WithdrawalDataResponse) {
        // The load result can arrive after the fragment has been detached. Without this guard,
        // requireView would throw.
        if (!isAdded) return

        val data = response.data as WithdrawalDataBean?
        if (data != null) {
            // Storing the server's phone means that saving without touching the phone field skips
            // binding.
            savedPhone = data!!.realphone!!
            requireView().findViewById<EditText>(R.id.et_nickname).setText(data!!.nickname)
            requireView().findViewById<EditText>(R.id.et_realname).setText(data!!.realname)
            requireView().findViewById<EditText>(R.id.et_mobile).setText(data!!.realphone)
            requireView().findViewById<EditText>(R.id.et_alipay_account).setText(data!!.alipayacc)
        }
    }

    override fun onWithdrawalDataError(code: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }
}
