/*
 * Shows the member's VIP state, loads recharge packages, starts WeChat payments for them and
 * confirms each payment by polling the balance. initAction asks the presenter for packages, and
 * rechargeList keeps the last one as the annual offer and the rest for the dialog. Tapping the
 * open button, or picking a package through RechargeSelectListener, stores balanceBeforePay and
 * payMoney before asking the presenter for a WeChat order, and wechatPayment hands that order to
 * the WeChat SDK. A successful IntegralBalanceEvent loads account info. accountInfo then
 * re-queries through RetryBalanceTask until the balance differs from balanceBeforePay, and finally
 * refreshes the page.
 */
package com.jalteria.read.app.android.fragment.fragment.vipzone

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.adapter.PaymentListAdapter
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.VipRechargeDialog
import com.jalteria.read.app.android.entity.bean.RechargeBean
import com.jalteria.read.app.android.entity.bean.WechatPaymentBean
import com.jalteria.read.app.android.entity.event.IntegralBalanceEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.list.VipRightEntity
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponList4RechargeResponse
import com.jalteria.read.app.android.entity.response.RechargeListResponse
import com.jalteria.read.app.android.entity.response.WechatPaymentInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.RechargePresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.RechargeView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.util.AssetUtils
import com.jalteria.read.app.util.DebugLoggerHolder
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * VIP zone page: displays membership status, recharge options,
 * and VIP rights listing.
 */
class VipZoneFragment : BasePresenterFragment<RechargeView, RechargePresenter>(), View.OnClickListener, RechargeView {

    /** Annual VIP recharge package */
    private var yearRecharge: RechargeBean? = null

    /** Recharge dialog */
    private var rechargeDialog: VipRechargeDialog? = null

    /** Money amount selected for payment */
    internal var payMoney: String? = null

    /** Balance before payment (used to detect recharge success) */
    internal var balanceBeforePay: Long = 0

    /** Elapsed seconds of the retry mechanism */
    internal var elapsedSeconds = 0

    /** Recharge packages other than the annual one */
    private var rechargeItems: ArrayList<RechargeBean> = ArrayList()

    /**
     * Casts the base class's presenter to RechargePresenter and yields null while no presenter
     * exists. It is internal so that RechargeSelectListener and RetryBalanceTask can issue
     * requests through it.
     */
    internal val vipPresenter: RechargePresenter?
        get() = presenter as RechargePresenter?

    override fun getContentLayout(): Int {
        return R.layout.fragment_vip_zone
    }

    /**
     * Looks the bar up in the current view, so this returns null before the view is created.
     */
    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(ResourceIds.navigation_bar)
    }

    override fun needEventBus(): Boolean = true

    override fun accountPayment(accountInfo: AccountInfoResponse) {
        // This page pays through WeChat only, so it never asks for an account payment.
    }

    /**
     * The explicit super<RechargeView> selects the interface's own implementation, so coupon lists
     * get no page-specific handling here.
     */
    override fun couponList(response: CouponList4RechargeResponse) {
        super<RechargeView>.couponList(response)
    }

    /**
     * The presenter and its view are built through the two factories below, and the view is this
     * fragment itself.
     */
    override fun initPresenter(): RechargePresenter? = createPresenter()

    override fun initView4Presenter(): RechargeView? = createView()

    protected fun createPresenter(): RechargePresenter? = RechargePresenter()

    protected fun createView(): RechargeView = this

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun initData() {
        // Navigation bar settings
        requireView().findViewById<NavigationBar>(ResourceIds.navigation_bar)
                .setTitle("VIP专区")
                .setTitleColor(R.color.vip_zone_text_color_light)
                .setBackIcon(R.mipmap.ic_vip_zone_back)
                .setSplitHidden(true)
                .setBackgroundColor(0)

        // User avatar
        val userPortrait: ImageView = requireView().findViewById(ResourceIds.iv_headimage)
        // Shows the placeholder image while the avatar URL is missing or loading.
        userPortrait.loadImage(UserSession.manager.avatarUrl(), R.mipmap.unlogin_default_bg, true)

        // VIP status area UI
        updateVipViews()

        // VIP rights list
        val jsonStr = AssetUtils.readAsset(activity, "vip/vip_right.json")
        // The rights list is static data parsed from a bundled asset, not fetched from the server,
        // and is laid out as a four-column grid.
        val dataBean: VipRightEntity = Gson().fromJson(jsonStr, VipRightEntity::class.java)
        val layoutManager = FGridLayoutManager(activity!!, 4)
        val recyclerView: RecyclerView = requireView().findViewById(ResourceIds.recyclerview)
        recyclerView.layoutManager = layoutManager
        val gridAdapter = PaymentListAdapter()
        gridAdapter.setItems(dataBean.data)
        // This is the same view id as recyclerView above, so the layout manager and adapter end up
        // on one RecyclerView.
        val rightsView: RecyclerView = requireView().findViewById(ResourceIds.recyclerview)
        rightsView.adapter = gridAdapter
    }

    /**
     * Update VIP status views based on current user status.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVipViews() {
        // The open button gets a 30dp bottom margin for active VIPs and none otherwise, presumably
        // to leave room for the status rows shown only in the VIP case.
        val openText: View = requireView().findViewById(ResourceIds.tv_open)
        val openTextMgp = openText.layoutParams as ViewGroup.MarginLayoutParams
        if (UserSession.manager.isVipActive()) {
            openTextMgp.setMargins(
                    Screen.dipToPx(70f).toInt(),
                    Screen.dipToPx(5f).toInt(),
                    Screen.dipToPx(70f).toInt(),
                    Screen.dipToPx(30f).toInt()
            )
        } else {
            openTextMgp.setMargins(
                    Screen.dipToPx(70f).toInt(),
                    Screen.dipToPx(5f).toInt(), Screen.dipToPx(70f).toInt(), 0
            )
        }
        // Reassigning layoutParams is what makes the view apply the changed margins.
        openText.layoutParams = openTextMgp

        if (UserSession.manager.isVipActive()) {
            // User is a VIP member
            requireView().findViewById<TextView>(ResourceIds.tv_vip_status).text = "已开通VIP"
            requireView().findViewById<TextView>(ResourceIds.tv_vip_date).text =
                    "有效期:" + UserSession.manager.vipEndDate()
            requireView().findViewById<TextView>(ResourceIds.tv_vip_status_tag).setSelected(true)
            requireView().findViewById<TextView>(ResourceIds.tv_other_recharge).visibility = View.GONE
            // Status "1" shows the coupon panel. It displays the total days as coupon days plus
            // used days, so 10 and 5 become "15", drawn in colored, bold 18dp text and followed by
            // 天.
            if (UserSession.manager.vipStatus() == "1") {
                requireView().findViewById<TextView>(ResourceIds.tv_open).text = "立即开通"
                requireView().findViewById<LinearLayout>(ResourceIds.ll_vip_of_coupon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).visibility = View.GONE
                val couponCount: Int = UserSession.manager.getVipDayCount().toInt()
                val vipDaysUsed: Int = UserSession.manager.vipDaysUsed().toInt()
                val vipDays: Int = couponCount + vipDaysUsed
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days).text = "您已使用VIP券开通会员，使用期限"
                val tvVipDays = SpannableString(vipDays.toString())
                tvVipDays.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ce9159")),
                        0, tvVipDays.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvVipDays.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0, tvVipDays.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvVipDays.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, tvVipDays.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days).append(tvVipDays)
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days).append("天")
                requireView().findViewById<TextView>(ResourceIds.tv_vip_open_tip).text = "点击"
                val tvPurchaseNow = SpannableString("立即开通")
                tvPurchaseNow.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ce9159")),
                        0, tvPurchaseNow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tv_vip_open_tip).append(tvPurchaseNow)
                requireView().findViewById<TextView>(ResourceIds.tv_vip_open_tip).append("获得更长会员权限")
            } else if (UserSession.manager.vipStatus() == "2") {
                requireView().findViewById<TextView>(ResourceIds.tv_open).text = "立即续费"
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ResourceIds.ll_vip_of_coupon).visibility = View.GONE
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).text = "已畅享VIP："
                val vipDaysUsed = SpannableString(UserSession.manager.vipDaysUsed())
                vipDaysUsed.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ce9159")),
                        0, vipDaysUsed.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipDaysUsed.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0, vipDaysUsed.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipDaysUsed.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, vipDaysUsed.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).append(vipDaysUsed)
                requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).append("天")
            }
        } else {
            // User is not a VIP member
            requireView().findViewById<TextView>(ResourceIds.tv_vip_status).text = "尚未开通VIP"
            requireView().findViewById<TextView>(ResourceIds.tv_vip_date).text =
                    "点亮会员标识，开启无限畅读"
            requireView().findViewById<TextView>(ResourceIds.tv_vip_status_tag).setSelected(false)
            requireView().findViewById<LinearLayout>(ResourceIds.ll_vip_of_coupon).visibility = View.GONE
            requireView().findViewById<TextView>(ResourceIds.tv_vip_days_used).visibility = View.GONE
            requireView().findViewById<TextView>(ResourceIds.tv_other_recharge).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.tv_open).text = "立即开通"
        }
    }

    /**
     * The package list arrives later through rechargeList, which is what fills yearRecharge for
     * the open button.
     */
    override fun initAction() {
        vipPresenter?.loadRechargeInfo("", "")
        requireView().findViewById<TextView>(ResourceIds.tv_open).setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.tv_other_recharge).setOnClickListener(this)
    }

    /**
     * The balance is recorded before the order is requested, so accountInfo can later tell when
     * the payment has been credited. The annual path passes the same arguments that
     * RechargeSelectListener uses for a dialog choice.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_open -> {
                balanceBeforePay = UserSession.manager.balanceLong()
                payMoney = yearRecharge!!.money
                vipPresenter?.requestWechatPayment(yearRecharge!!.settingid, 5, null, null)
            }
            R.id.tv_other_recharge -> showRechargeDialog()
        }
    }

    /**
     * Display the annual VIP recharge option.
     */
    @SuppressLint("SetTextI18n")
    override fun rechargeList(rechargeList: RechargeListResponse) {
        // A null or empty list leaves the earlier packages untouched.
        if (rechargeList.data == null || rechargeList.data!!.isEmpty()) return
        // The last entry is taken as the annual package. For example, [30, 68, 198] gives 198 to
        // yearRecharge and leaves [30, 68] for the dialog.
        yearRecharge = rechargeList.data!![rechargeList.data!!.size - 1]
        rechargeItems = rechargeList.data!!
        // rechargeItems is the response's own list, so removing the annual entry also shortens
        // rechargeList.data.
        rechargeItems.removeAt(rechargeItems.size - 1)
        requireView().findViewById<TextView>(ResourceIds.tv_vip_year).text = "${yearRecharge!!.money}元"
    }

    /**
     * Launch the WeChat payment with the received order info.
     */
    override fun wechatPayment(wechatPaymentInfo: WechatPaymentInfoResponse) {
        // Each order field is copied from the response data cast to WechatPaymentBean, with a
        // fixed package value. sendReq passes the request to the WeChat app, and the outcome then
        // reaches onIntegralBalanceEvent.
        val wxApi = ReadApplication.wxApi
        val req = PayReq()
        req.appId = (wechatPaymentInfo.data!! as WechatPaymentBean).appid
        req.partnerId = (wechatPaymentInfo.data!! as WechatPaymentBean).partnerid
        req.prepayId = (wechatPaymentInfo.data!! as WechatPaymentBean).prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = (wechatPaymentInfo.data!! as WechatPaymentBean).noncestr
        req.timeStamp = (wechatPaymentInfo.data!! as WechatPaymentBean).timestamp
        req.sign = (wechatPaymentInfo.data!! as WechatPaymentBean).sign
        wxApi.sendReq(req)
    }

    /**
     * Receive account info to check if the payment was credited.
     */
    override fun accountInfo(accountInfo: AccountInfoResponse) {
        // An unchanged balance means the payment is not credited yet. For example, with 500 before
        // paying, a reply of 500 schedules a RetryBalanceTask after 1000 ms, which increments
        // elapsedSeconds and calls loadAccountInfo again. A reply of 2500 falls through to the
        // success path, and the loading indicator stays up until then.
        if (balanceBeforePay == accountInfo.balanceLong()) {
            // Balance has not changed yet, re-query after 1 second
            TaskRunner.runOnIoThreadDelayed(1000, RetryBalanceTask(this))
            return
        }
        // elapsedSeconds counts the retries, each about one second apart, so the logged figure
        // approximates the seconds waited.
        DebugLoggerHolder.instance.debug("微信支付请求成功到获取数据成功，耗时" + elapsedSeconds + "秒！")
        dismissLoading()
        // Save latest account info
        accountInfo.saveData()
        // Update VIP page views
        updateVipViews()
        ToastUtil.showShort("充值成功。")
        // Other subscribers get the balance change through this event, since this page only
        // refreshes its own views.
        UpdateBalanceEvent.post()
    }

    /**
     * Errors are only shown as a toast, without using the toast cache.
     */
    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    /**
     * Show the recharge dialog.
     */
    private fun showRechargeDialog() {
        // A new dialog is built on every tap from the current rechargeItems, and its listener
        // writes the payment state back into this fragment.
        rechargeDialog = VipRechargeDialog(context!!, rechargeItems)
        rechargeDialog!!.setListener(RechargeSelectListener(this))
        rechargeDialog!!.show()
    }

    /**
     * Handle WeChat payment callback event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntegralBalanceEvent(event: IntegralBalanceEvent) {
        // Only a successful WeChat result for a logged-in user starts the balance check. Any other
        // event is ignored.
        if (UserSession.manager.isLoggedIn() && event.isWeChat && event.isOK) {
            showLoading()
            vipPresenter?.loadAccountInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
