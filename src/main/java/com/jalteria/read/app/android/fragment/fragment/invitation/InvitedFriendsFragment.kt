/*
 * Invite-friends screen that shows the user's coupon count, invited-people count and up to three
 * exchange tiers, with buttons to share an invitation or open the invitation list. Data flows from
 * presenter.loadMyCoupons into showMyCoupons, which writes the counts and binds each tier row. A
 * tap on a tier with status "1" posts a CouponExchangeEvent, which this fragment receives over
 * EventBus; it then shows loading and calls exchangeCoupon. Success lands in onComplete, which
 * reloads the coupons and posts VipUpdateEvent, while failures land in onError. A ShareUpdateEvent
 * also triggers a reload.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.entity.event.CouponExchangeEvent
import com.jalteria.read.app.android.entity.event.ShareUpdateEvent
import com.jalteria.read.app.android.entity.event.VipUpdateEvent
import com.jalteria.read.app.android.entity.response.ExchangeData
import com.jalteria.read.app.android.entity.response.MyCouponResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.AgentPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.AgencyView
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 邀请好友
 */
class InvitedFriendsFragment : BasePresenterFragment<AgencyView, AgentPresenter>(), AgencyView {

    protected override fun initPresenter(): AgentPresenter {
        return AgentPresenter()
    }

    protected override fun initView4Presenter(): InvitedFriendsFragment {
        return this
    }

    protected override fun getContentLayout(): Int {
        return R.layout.fragment_invited_friends_new
    }

    protected override fun getNavigationBar(): NavigationBar? {
        return null
    }

    protected override fun initData() {
        val layoutParams = requireView().findViewById<ImageView>(R.id.iv_bg).layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Keeps the background at a 750:1160 ratio to screen width; with integer math a 1080-pixel
        // width gives 1080 * 1160 / 750 = 1670.
        layoutParams.height = Screen.getScreenWidth() * 1160 / 750
        requireView().findViewById<ImageView>(R.id.iv_bg).setLayoutParams(layoutParams)
    }

    protected override fun initAction() {
        presenter?.loadMyCoupons()
        requireView().findViewById<TextView>(R.id.tv_invite).setOnClickListener(ShareClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_invitations).setOnClickListener(InvitationsClickListener(this))
        // setOnScrollChangeListener exists on View only from API 23, so older devices get no
        // scroll-driven title updates.
        if (ReadApplication.isAndroidMOrLater) {
            requireView().findViewById<ScrollView>(R.id.scrollView).setOnScrollChangeListener(ScrollListener())
        }
    }

    protected override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Receives the tap from a tier row; the loading indicator stays up until showMyCoupons or
     * onError dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponExchangeEvent(event: CouponExchangeEvent) {
        val couponid = event.couponid
        showLoading()
        presenter?.exchangeCoupon(couponid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareUpdateEvent) {
        presenter?.loadMyCoupons()
    }

    /**
     * Hides the loading indicator shown for an exchange, whether the failing call was the exchange
     * or a coupon load.
     */
    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShort(errorStr)
        dismissLoading()
    }

    /**
     * After a successful exchange, the reload refreshes counts and tiers and, through
     * showMyCoupons, hides the loading indicator.
     */
    override fun onComplete() {
        ToastUtil.showShortUncached("兑换成功")
        presenter?.loadMyCoupons()
        VipUpdateEvent.post()
    }


    override fun showMyCoupons(myCouponResponse: MyCouponResponse) {
        // Dismissed before the isAdded check, so loading is cleared even when the response arrives
        // after detach and the method returns without touching views.
        dismissLoading()


        if (!isAdded) {
            return
        }
        // Requires data and couponData to be present; the count text is followed by a smaller
        // orange unit suffix.
        requireView().findViewById<TextView>(R.id.tv_total_num).text = myCouponResponse.data!!.couponData!!.couponCount
        val ss = SpannableString("张")
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff7842")), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(13, true), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(StyleSpan(Typeface.NORMAL), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_total_num).append(ss);
        requireView().findViewById<TextView>(R.id.tv_total_people).text = myCouponResponse.data!!.couponData!!.invitedCount
        val people = SpannableString("人")
        people.setSpan(ForegroundColorSpan(Color.parseColor("#ff7842")), 0, people.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        people.setSpan(AbsoluteSizeSpan(13, true), 0, people.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        people.setSpan(StyleSpan(Typeface.NORMAL), 0, people.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_total_people).append(people);
        // Only the first three entries map to the three fixed tier rows, and further entries fall
        // into the empty else branch; with fewer entries the remaining rows keep their earlier
        // content.
        val size = myCouponResponse.data!!.exchangeDataList!!.size
        for (i in 1..size) {
            val exchangeData = myCouponResponse.data!!.exchangeDataList!![i - 1]
            when (i) {
                1 -> bindExchangeItem(requireView().findViewById<TextView>(R.id.tv_coupon_day1), requireView().findViewById<TextView>(R.id.tv_gap1), requireView().findViewById<TextView>(R.id.tv_coupon_status1), exchangeData)
                2 -> bindExchangeItem(requireView().findViewById<TextView>(R.id.tv_coupon_day2), requireView().findViewById<TextView>(R.id.tv_gap2), requireView().findViewById<TextView>(R.id.tv_coupon_status2), exchangeData)
                3 -> bindExchangeItem(requireView().findViewById<TextView>(R.id.tv_coupon_day3), requireView().findViewById<TextView>(R.id.tv_gap3), requireView().findViewById<TextView>(R.id.tv_coupon_status3), exchangeData)
                else -> {
                }
            }
        }
    }

    /**
     * Fills one tier row: the day count with a white unit suffix, the remaining-invites text, and
     * a status label coloured #ff7842 for status "1" and #ffdcd2 otherwise.
     */
    fun bindExchangeItem(tvDay: TextView, tvGap: TextView, tvStatus: TextView, data: ExchangeData) {
        tvDay.text = data.day
        val ss = SpannableString("天")
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(13, true), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(StyleSpan(Typeface.NORMAL), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDay.append(ss);

        tvGap.text = "差"
        tvGap.append(data.invitedCount)
        tvGap.append("人可领")
        tvStatus.text = "去兑换"
        if ("1" == data.status) {
            tvStatus.setTextColor(Color.parseColor("#ff7842"))
        } else {
            tvStatus.setTextColor(Color.parseColor("#ffdcd2"))
        }
        // Replaces any earlier listener, so a reload binds the latest ExchangeData; the listener
        // ignores taps unless status is "1".
        tvStatus.setOnClickListener(ExchangeClickListener(data))
    }
}
