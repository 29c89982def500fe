/*
 * Hosts a recharge screen. initData reads the "key_type" argument, builds the content fragment
 * through RechargeContentFragmentFactory, passes it a callback adapter and the stored source
 * values, and embeds it in fl_recharge. A tv_recharge click forwards to the content fragment's
 * actionCharge, and an auto-buy change closes the screen through onBackPressed. setSource stores
 * the entry point and tracks an event. It has to run before initData, or the content fragment gets
 * the defaults.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.view.View
import com.jalteria.read.app.android.entity.bean.RechargeBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_recharge.*

class RechargeFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun setSource(fragment: RechargeFragment, sourceType: Int): RechargeFragment = fragment.setSource(sourceType)
    }

    // Defaults to 1, the value setSource maps to "recharge_store", so without a setSource call the
    // content fragment gets that source.
    private var sourceType: Int = 1
    private var sourceFrom: String? = null
    private var sourceExtra: String? = null
    private lateinit var type: String

    // Assigned only in initData, so getContentFragment and the click listener throw if used before
    // initData has run.
    private lateinit var recharge: RechargeContentFragment

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initData() {
        StatusBarHelper.applyStatusBarDarkMode(activity!!, true)

        navigation_bar.setTitle("充值")

        // A missing arguments bundle or missing key both give an empty string as the type.
        type = arguments?.getString("key_type", "") ?: ""
        recharge = RechargeContentFragmentFactory.newInstance(type, true)
        recharge.onRechargeLifecycleListener = RechargeLifecycleAdapter(this)
        recharge.setSource(sourceType, sourceFrom, sourceExtra)

        addFragment(recharge, false, R.id.fl_recharge)
    }

    private fun goBack() {
        onBackPressed()
    }

    private class RechargeLifecycleAdapter(
        private val outerFragment: RechargeFragment
    ) : RechargeCallback {
        /**
         * Any auto-buy change, true or false, leaves the screen.
         */
        override fun onAutoBuyChanged(autoBuy: Boolean) {
            outerFragment.goBack()
        }

        override fun onRechargeSelected(item: RechargeBean) {
        }
    }

    override fun initAction() {
        tv_recharge.setOnClickListener(RechargeClickListener(this))
    }

    private fun getContentFragment() = recharge

    private class RechargeClickListener(
        private val outerFragment: RechargeFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            outerFragment.getContentFragment().actionCharge()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_recharge
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Maps the entry point to the event id that gets tracked
    fun setSource(
        sourceType: Int,
        sourceFrom: String? = null,
        sourceExtra: String? = null
    ): RechargeFragment {
        this.sourceType = sourceType
        this.sourceFrom = sourceFrom
        this.sourceExtra = sourceExtra
        var eventId = ""
        // For example, setSource(3) tracks "recharge_read", while unlisted values such as 5 or 8
        // fall through to "recharge_other".
        when (sourceType) {
            2 -> {
                eventId = "recharge_mine"
            }
            3 -> {
                eventId = "recharge_read"
            }
            1 -> {
                eventId = "recharge_store"
            }
            4 -> {
                eventId = "recharge_reward"
            }
            10 -> {
                eventId = "recharge_coupon"
            }
            11 -> {
                eventId = "recharge_end_remommend"
            }
            6 -> {
                eventId = "recharge_balance"
            }
            7 -> {
                eventId = "recharge_earnings"
            }
            9 -> {
                eventId = "recharge_detail"
            }
            else -> {
                eventId = "recharge_other"
            }
        }
        // Tracks on every call, so calling setSource twice records two events.
        EventTrackerHolder.tracker.trackEvent(eventId)
        // Returns the same fragment, which lets the companion setSource hand it straight back to
        // its caller.
        return this
    }


}
