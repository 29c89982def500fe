/*
 * Screen for binding a phone number: the user requests an SMS code, types it in and commits.
 * BindMobilePresenter answers through bindMobile, sendCode or onError. Both input fields share one
 * TextWatcher, which recomputes both buttons after every edit. Three CountDownTimer helpers read
 * and write this fragment's state: the 60 s send-code lockout, and the 4 s and 2 s timers that
 * post PhoneBindEvent and leave the screen. The click listeners and timers are separate classes,
 * so they reach the fragment only through its internal members.
 */
package com.jalteria.read.app.android.fragment.fragment.phoneNumBinging

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.BindMobilePresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BindMobileView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

class PhoneNumBingingFragment : BasePresenterFragment<BindMobileView, BindMobilePresenter>(),
    TextWatcher,
    BindMobileView, BackPressHandler {

    /**
     * Read from the arguments in initData. With 1, bindMobile shows no toast and leaves through
     * mCountDownTimerBack, a failed bind stays on the screen; any other value leaves through
     * mCountDownTimerUpdateBack. Both report through PhoneBindEvent.
     */
    private var source: Int = 0 //0 正常绑定 1 注册后绑定
    private var phone: String? = null

    /**
     * Holds the number a code was last requested for, set by SendCodeClickListener.
     * CommitClickListener rejects any other number, and bindMobile stores this value as
     * UserSession.mobile.
     */
    internal var phoneGetCode: String? = null// 认为修改手机号为的默认电话
    internal var isSendCodeButtonCountDown = false //正在验证码倒计时中

    // 1 成功  2 失败 0 悬空状态
    internal var isSuccess = 0

    /**
     * Started by SendCodeClickListener, and cancelled on bind success, on a send-code error (code
     * 2) and in onDestroy.
     */
    internal val mCountDownTimer = PhoneCountDownTimer(this, (60 * 1000).toLong(), 1000)

    /**
     * BackCountDownTimer.onTick replaces the * with the whole seconds left before Html.fromHtml
     * renders the text.
     */
    internal val backTxt = "<font color=\"#f65c5c\"><u>* </u> </font><font color=\"#999999\">秒后返回书城\n</font>"
    /**
     * Used after a bind from registration or data modify: waits 4 s, then posts success and leaves
     * the screen.
     */
    private val mCountDownTimerBack = BackCountDownTimer(this, (4 * 1000).toLong(), 1000)
    /**
     * Used when source is not 1: after 2 s it posts isSuccess (1 after bindMobile, 2 after onError
     * code 1) and leaves the screen.
     */
    private val mCountDownTimerUpdateBack = UpdateBackCountDownTimer(this, (2 * 1000).toLong(), 1000)

    /**
     * Hides the keyboard first and hands false back to the BackPressHandler caller.
     */
    override fun onBackPressing(): Boolean {
        AppUtils.hideInputMethod(activity!!)
        return false
    }

    override fun getContentLayout(): Int = R.layout.fragment_phone_num_binging

    override fun initView4Presenter(): PhoneNumBingingFragment = this

    override fun initPresenter(): BindMobilePresenter {
        return BindMobilePresenter()
    }

    // 点击监听器不是子类，经此访问受保护的 presenter
    internal fun currentPresenter(): BindMobilePresenter? = presenter

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(ResourceIds.navigation_bar)
    }

    /**
     * The watchers are added after setText, so filling in the preset phone does not run
     * onTextChanged. The send button's first state comes from the explicit call just before.
     */
    override fun initData() {
        requireView().findViewById<NavigationBar>(ResourceIds.navigation_bar).setTitle("绑定手机")

        if (arguments != null) {
            // These keys are the same literals newInstance writes. If "phone" is missing, the
            // field is filled with empty text.
            phone = arguments!!.getString("phone", "")
            source = arguments!!.getInt("source")
        }

        requireView().findViewById<EditText>(ResourceIds.binging_phone_et).setText(phone)
        requireView().findViewById<TextView>(ResourceIds.phone_send_message_btn).isEnabled = isSendCodeButtonEnable()

        requireView().findViewById<EditText>(ResourceIds.binging_phone_et).addTextChangedListener(this)
        requireView().findViewById<EditText>(ResourceIds.binging_verification_code_et).addTextChangedListener(this)
    }

    override fun initAction() {
        requireView().findViewById<TextView>(ResourceIds.phone_binging_commit_btn).setOnClickListener(CommitClickListener(this))
        requireView().findViewById<TextView>(ResourceIds.phone_send_message_btn).setOnClickListener(SendCodeClickListener(this))
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    /**
     * Any edit in either field recomputes both buttons. For example, typing a valid phone while
     * the lockout runs still leaves the send button disabled.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        view?.findViewById<TextView>(ResourceIds.phone_binging_commit_btn)?.isEnabled = isBindButtonEnable()

        view?.findViewById<TextView>(ResourceIds.phone_send_message_btn)?.isEnabled = isSendCodeButtonEnable()
    }

    override fun afterTextChanged(editable: Editable) { }

    /** 验证码按钮是否可用
     * 绑定的手机号格式正确
     * 且不处于倒数读秒中
     */
    internal fun isSendCodeButtonEnable(): Boolean {
        return !isSendCodeButtonCountDown && isPhoneEnable()
    }

    private fun isPhoneEnable(): Boolean {
        val phoneString = requireView().findViewById<EditText>(ResourceIds.binging_phone_et).text?.toString()?.trim()
        return FormatUtils.isPhoneNumber(phoneString)
    }

    /** 绑定按钮是否可用
     * 手机号格式正确
     * 且验证码位数正确
     */
    private fun isBindButtonEnable(): Boolean {
        // For example, with a valid phone the code "1234" gives true, while "123" or a
        // seven-character code gives false.
        val phoneCode = requireView().findViewById<EditText>(ResourceIds.binging_verification_code_et).text?.toString()?.trim()
        if (TextUtils.isEmpty(phoneCode)) {
            return false
        }
        val phoneCodeLength = phoneCode!!.length
        return phoneCodeLength in 4..6 && isPhoneEnable()
    }

    override fun bindMobile() {
        dismissLoading()
        // Acts only while the form is still visible, so a repeated success callback after the
        // result view is shown does nothing.
        if (requireView().findViewById<LinearLayout>(ResourceIds.phone_binging_content_ll).visibility == View.VISIBLE) {
            UserSession.mobile = phoneGetCode!!

            requireView().findViewById<LinearLayout>(ResourceIds.phone_binging_content_ll).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ResourceIds.phone_binging_result_ll).visibility = View.VISIBLE

            if (source == 1) {// 注册后绑定不提示
                mCountDownTimerBack.start()
            } else {
                isSuccess = 1
                ToastUtil.showShort("手机号已修改成功")
                mCountDownTimerUpdateBack.start()
            }
            // Stops the lockout so its onFinish no longer rewrites the send button of the hidden
            // form.
            isSendCodeButtonCountDown = false
            mCountDownTimer.cancel()
        }
    }

    override fun sendCode() {
        dismissLoading()
        ToastUtil.showShort("验证码发送成功！")
    }

    @SuppressLint("SwitchIntDef")
    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        // Code 1 is handled as a failed bind and code 2 as a failed code request. Any other code
        // only dismisses loading.
        when (errorCode) {
            1 -> {
                if (source == 1) {
                    ToastUtil.showShort(errorStr)
                } else {
                    isSuccess = 2
                    ToastUtil.showShort("手机号修改失败")
                    // isSuccess is 2 here, so UpdateBackCountDownTimer posts a failure when it
                    // finishes.
                    mCountDownTimerUpdateBack.start()
                }
            }
            2 -> {
                ToastUtil.showShort(errorStr)

                // The flag must be cleared before isSendCodeButtonEnable runs, so a valid phone
                // can request a new code at once.
                isSendCodeButtonCountDown = false//恢复button可点击
                mCountDownTimer.cancel()
                requireView().findViewById<TextView>(ResourceIds.phone_send_message_btn).text = "获取验证码"
                requireView().findViewById<TextView>(ResourceIds.phone_send_message_btn).isEnabled = isSendCodeButtonEnable()
            }
        }
    }

    /**
     * Cancels all three timers so none fires after destruction. Anything thrown while cancelling
     * is swallowed, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mCountDownTimer.cancel()
            mCountDownTimerBack.cancel()
            mCountDownTimerUpdateBack.cancel()
        } catch (ignored: Throwable) {
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val PHONE = "phone"
        private const val SOURCE = "source"

        @JvmStatic
        fun newInstance(phone: String, source: Int): PhoneNumBingingFragment {
            val fragment = PhoneNumBingingFragment()
            val bundle = Bundle()
            bundle.putString(PHONE, phone)
            bundle.putInt(SOURCE, source)
            fragment.arguments = bundle
            return fragment
        }

    }
}
