/*
 * Shows recharge packages in a two-column grid and pays for the selected one either through
 * WeChat, optionally with a coupon, or from the account balance. initData reads the arguments and
 * builds the adapter, and initAction wires the two payment checkboxes and asks the presenter for
 * the package list. The rechargeList callback fills the grid and refreshes the balance row, which
 * in turn requests coupons for the first package. actionCharge records the current balance and
 * starts a payment. After a WeChat payment, account info is polled until the balance differs from
 * that recorded value, and only then is success reported.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.RechargeAdapter
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.read.app.android.entity.bean.RechargeBean
import com.jalteria.read.app.android.entity.event.IntegralBalanceEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponList4RechargeResponse
import com.jalteria.read.app.android.entity.response.RechargeListResponse
import com.jalteria.read.app.android.entity.response.WechatPaymentInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.coupon.CouponChoiceFragment
import com.jalteria.read.app.android.callback.CouponChoiceListener
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.presenter.RechargePresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.RechargeView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.DebugLoggerHolder
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, receiving every response callback below, and as the listener for
 * the coupon chooser.
 */
class RechargeContentFragment : BasePresenterFragment<RechargeView, RechargePresenter>(), RechargeView,
    CouponChoiceListener {
    private lateinit var adapter: RechargeAdapter
    private lateinit var type: String
    /**
     * In coupon mode the adapter starts with item 0 selected and coupons are fetched for WeChat
     * payments; otherwise it starts with -1, meaning no selection.
     */
    private var coupon = false
    /**
     * Balance taken when a charge starts; accountInfo compares against it to tell whether the
     * recharge has been credited.
     */
    private var preBlance: Long = 0
    private var grayColor = 0
    /**
     * Passed unchanged, with bookId and catalogId, to both payment requests; setSource overrides
     * these values.
     */
    private var sourcePage = 1
    private var bookId: String? = null
    private var catalogId: String? = null

    /**
     * Last non-empty coupon list received; the selected flags on its items record which coupon, if
     * any, goes with a WeChat payment.
     */
    private var couponList: ArrayList<CouponBean>? = null
    internal var onRechargeLifecycleListener: RechargeCallback?=null
    override fun getContentLayout(): Int =
        R.layout.fragment_recharge_content
    override fun getNavigationBar(): NavigationBar? =
        null

    override fun initPresenter(): RechargePresenter? {
        return RechargePresenter()
    }

    override fun initView4Presenter(): RechargeView? {
        return this
    }

    override fun initData() {
        // Missing arguments give an empty type and leave coupon mode off.
        type = arguments?.getString("key_type")?:""
        coupon = arguments?.getBoolean(KEY_DEFAULT_SELECTED)?:coupon
        adapter = RechargeAdapter(if (coupon) 0 else -1).apply {
            setOnItemClickListener(object : OnItemClickListener<RechargeBean> {
                override fun onItemClick(bean: RechargeBean?, pos: Int) {
                    getCoupons(bean)
                            // Coupons are re-requested for the tapped package before the listener
                            // hears about the selection.
                            onRechargeLifecycleListener?.onRechargeSelected(bean!!)
                }
            })
        }
        val layoutManager = FGridLayoutManager(activity!!, 2)
        // The adapter decides per position whether an item fills one column or both.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getItemSpan(position)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_recharge)!!.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        grayColor = ResourceHelper.getColor(R.color.read_catalog_power_gray_text)
    }

    override fun initAction() {
        // Initial states are set before the listeners are attached, so these assignments trigger
        // no coupon request.
        requireView().findViewById<CheckBox>(R.id.cb_account_balance)!!.isChecked = false
        requireView().findViewById<CheckBox>(R.id.cb_weixin)!!.isChecked = true
        updateBalanceUI()

        // Only a change to checked is handled. Choosing balance payment hides the coupon row
        // because coupons apply to WeChat payments only.
        requireView().findViewById<CheckBox>(R.id.cb_account_balance)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<CheckBox>(R.id.cb_account_balance)!!.isChecked = true
                requireView().findViewById<CheckBox>(R.id.cb_weixin)!!.isChecked = false
                gone(requireView().findViewById(R.id.fl_coupon))
            }
        }
        // Choosing WeChat unchecks balance first, so the getCoupons check on the balance box
        // passes and coupons are reloaded.
        requireView().findViewById<CheckBox>(R.id.cb_weixin)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<CheckBox>(R.id.cb_account_balance)!!.isChecked = false
                requireView().findViewById<CheckBox>(R.id.cb_weixin)!!.isChecked = true
                getCoupons()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.fl_coupon)!!.setOnClickListener {
            // The chooser gets the current list and reports back through onCouponChoice.
            addFragment(CouponChoiceFragment().setCoupons(couponList, this))
        }
        requireView().findViewById<TextView>(R.id.tv_desc)!!.setOnClickListener {
            AppUtils.copyText(activity, "demo_service01")
            ToastUtil.showShortUncached("微信号已复制，请去微信中添加。")
        }

        presenter?.loadRechargeInfo(type, "1")
    }

    /**
     * Requires login. WeChat is tried first, and if neither box is checked nothing happens. The
     * coupon sent is the id of the first selected coupon: with three coupons and the second
     * selected, its id is sent; with coupon mode off or no list loaded, null is sent.
     */
    fun actionCharge() {
        if (!UserSession.manager.isLoggedIn()) {
            ToastUtil.showShortUncached("请先登录。")
            showLogin()
            return
        }
        preBlance = UserSession.manager.getBalance()
        val bean = adapter.selectedItem
        if (requireView().findViewById<CheckBox>(R.id.cb_weixin).isChecked) {//微信支付
            showLoading()
            presenter?.requestWechatPayment(bean!!.settingid, sourcePage, bookId, catalogId,
                    if (!coupon || couponList == null) null else couponList!!.filter { it.selected }.map { it.id }
                    .getOrNull(0))
            return
        }
        if (requireView().findViewById<CheckBox>(R.id.cb_account_balance).isChecked) {//余额支付
            showLoading()
            presenter?.requestAccountPayment(bean!!.settingid, sourcePage, bookId, catalogId)
            return
        }
    }

    /**
     * Marks only the coupon with a matching id as selected. A null choice clears every selection,
     * and the label falls back to the count, for example "3张可用" for three coupons.
     */
    override fun onCouponChoice(bean: CouponBean?) {
        if (couponList == null) return
        couponList!!.forEach { it.selected = it.id == bean?.id }
        requireView().findViewById<TextView>(R.id.tv_coupon_amount).text = bean?.let { "已优惠${it.value}${it.valueUnit}" }
                ?: "${couponList!!.size}张可用"

    }


    /**
     * Returns this so it can be chained right after construction.
     */
    fun setSource(sourcePage: Int, bookId: String? = null, catalogId: String? = null): RechargeContentFragment {
        this.sourcePage = sourcePage
        this.bookId = bookId
        this.catalogId = catalogId
        return this
    }

    /**
     * Does nothing when logged out. Both payment boxes show only when a package is given and the
     * balance covers its money. The no-argument calls after payments therefore hide them. It ends
     * by requesting coupons for the same bean, which returns early when the bean is null.
     */
    private fun updateBalanceUI(bean: RechargeBean? = null) {
        if (UserSession.manager.isLoggedIn()) {
            if (bean != null && UserSession.manager.hasSufficientBalance(bean.money)) {
                visible(requireView().findViewById(R.id.cb_account_balance), requireView().findViewById(R.id.cb_weixin))
                // Resetting the text first keeps repeated calls from stacking several balance
                // suffixes.
                requireView().findViewById<CheckBox>(R.id.cb_account_balance).text = "账户余额支付"
                val builder = SpannableString("（余额" + UserSession.manager.getBalanceText() + "）")
                builder.setSpan(ForegroundColorSpan(grayColor), 0, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                requireView().findViewById<CheckBox>(R.id.cb_account_balance).append(builder)
            } else {
                gone(requireView().findViewById(R.id.cb_account_balance), requireView().findViewById(R.id.cb_weixin))
            }
            getCoupons(bean)
        }
    }

    /**
     * The default is read from the adapter at call time. Coupons are requested only in coupon mode
     * while balance payment is unchecked, and a package without a settingid is skipped. The
     * loading indicator is dismissed by couponList or onError.
     */
    fun getCoupons(bean: RechargeBean? = adapter.selectedItem) {
        if (coupon && !requireView().findViewById<CheckBox>(R.id.cb_account_balance).isChecked) {
            if (bean == null || bean.settingid == null) return
            presenter?.loadCouponList(bean.settingid)
            showLoading()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun couponList(response: CouponList4RechargeResponse) {
        dismissLoading()
        // Rechecked because the user may have switched to balance payment while the request was in
        // flight.
        if (requireView().findViewById<CheckBox>(R.id.cb_account_balance).isChecked) {//余额支付
            gone(requireView().findViewById(R.id.fl_coupon))
            return
        }

        if (response.data == null || response.data!!.isEmpty()) {//无优惠券
            gone(requireView().findViewById(R.id.fl_coupon))
            return
        }
        couponList = response.data
        //优惠券
        if (couponList!!.size == 1) {
            couponList!![0].selected = true
            requireView().findViewById<TextView>(R.id.tv_coupon_amount).text = "已优惠${couponList!![0].value}${couponList!![0].valueUnit}"
        } else {
            requireView().findViewById<TextView>(R.id.tv_coupon_amount).text = "${couponList!!.size}张可用"
        }
        visible(requireView().findViewById(R.id.fl_coupon))

    }

    override fun rechargeList(rechargeList: RechargeListResponse) {
        dismissLoading()
        if (rechargeList.data != null) {
            val data = rechargeList.data
            // The second package is flagged hot, and the first package's price drives the balance
            // check.
            if (data!!.size > 1) data[1].isHot = true
            if (data.size > 0) updateBalanceUI(data[0])
            adapter.setData(data)
        }
    }

    override fun wechatPayment(wechatPaymentInfo: WechatPaymentInfoResponse) {
        dismissLoading()
        if (wechatPaymentInfo.data != null) {
            val data = wechatPaymentInfo.data
            // When the server reports the order already paid, the WeChat app is skipped and
            // account info is polled instead.
            if (data!!.isPay) {
                //不需要唤起微信支付
                showLoading()
                presenter?.loadAccountInfo()
            } else {
                val api = ReadApplication.wxApi
                val req = PayReq()
                req.appId = data.appid
                req.partnerId = data.partnerid
                req.prepayId = data.prepayid
                // Fixed package value the WeChat SDK expects for app payments.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = data.noncestr
                req.timeStamp = data.timestamp
                req.sign = data.sign
                // The fragment does not wait here; onIntegralBalanceEvent starts the balance
                // polling once a WeChat result event arrives.
                api.sendReq(req)
            }
        }
    }

    /**
     * Balance payment returns account info directly, so success is reported at once without
     * polling.
     */
    override fun accountPayment(accountInfo: AccountInfoResponse) {
        dismissLoading()
        accountInfo.saveData()
        updateBalanceUI()
        UpdateBalanceEvent.post()
        ToastUtil.showShort("充值成功。")
                onRechargeLifecycleListener?.onAutoBuyChanged(true)
    }

    /**
     * Number of repeat balance queries, written to the debug log when the new balance finally
     * appears.
     */
    private var requestCount = 0

    override fun accountInfo(accountInfo: AccountInfoResponse) {
        // An unchanged balance means the recharge is not credited yet. The query is repeated after
        // 100 ms, and loading stays visible until a different balance arrives.
        if (preBlance == accountInfo.balanceLong()) {
            //余额未变化，稍后重新查询
            TaskRunner.runOnIoThreadDelayed(100) {
                requestCount++
                presenter?.loadAccountInfo()
            }
            return
        }
        DebugLoggerHolder.instance.debug("微信支付请求成功到获取数据成功，耗时${requestCount}秒！")
        dismissLoading()
        // Stores the new account data before refreshing the UI and notifying other screens through
        // UpdateBalanceEvent.
        accountInfo.saveData()
        updateBalanceUI()
        UpdateBalanceEvent.post()
        ToastUtil.showShort("充值成功。")
        onRechargeLifecycleListener?.onAutoBuyChanged(true)
    }

    @SuppressLint("SwitchIntDef")
    override fun onError(code: Int, errorStr: String) {
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
        // Codes 2 and 3 also tell the listener that auto-buy is off; any other code only shows the
        // message.
        when(code){
            2,3-> onRechargeLifecycleListener?.onAutoBuyChanged(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntegralBalanceEvent(event: IntegralBalanceEvent) {
        // Reacts only to a successful WeChat result while logged in, starting the same polling
        // that accountInfo continues.
        if (UserSession.manager.isLoggedIn() && event.isWeChat && event.isOK) {
            showLoading()
            presenter?.loadAccountInfo()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun needAddAnim(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument flag that turns on coupon mode and preselects the first package.
         */
        private const val KEY_DEFAULT_SELECTED = "key_default_selected"
    }
}
