/*
 * Lets the user pick one coupon from a list or tick a "none" box, and reports the pick to a
 * CouponChoiceListener when back is handled. The adapter is built lazily, so setCoupons can run
 * before or after the view exists. Both initAction and setCoupons tick the box exactly when the
 * adapter has no selection. The userClick flag makes the box's listener ignore one change event
 * that code, not the user, caused.
 */
package com.jalteria.read.app.android.fragment.fragment.coupon

import com.jalteria.read.app.android.adapter.CouponAdapter
import com.jalteria.read.app.android.listener.OnItemSelectListener
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.callback.CouponChoiceListener
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Logger
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_coupon_choice.*

/**
 * 优惠券
 */
class CouponChoiceFragment : BaseFragment(), BackPressHandler {
    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    private var adapter: CouponAdapter? = null
    private var target: CouponChoiceListener? = null
    // False means the next checked-change event came from code and must be skipped; the listener
    // sets it back to true when it skips that event.
    private var userClick = true

    override fun getContentLayout(): Int {
        return R.layout.fragment_coupon_choice
    }

    override fun initData() {

    }

    override fun initAction() {
        navigation_bar.setTitle("选择优惠券")

        cb_coupon_none.setOnCheckedChangeListener { buttonView, isChecked ->
            Logger.error("couponDebug", "isChecked=$isChecked,userClick=$userClick")
            if (!userClick) {
                userClick = true
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                adapter?.clearSelection()
                onBackPressed()
            } else {
                // Unticking "none" while no coupon is selected is undone, so the user cannot leave
                // both empty; userClick is cleared first so the re-check does not clear the
                // adapter and leave.
                if (adapter?.getSelectedItem() == null) {
                    userClick = false
                    cb_coupon_none.isChecked = true
                }
            }
        }
        createAdapter()
        rv_coupon.layoutManager = FLinearLayoutManager(activity)
        rv_coupon.adapter = adapter
        val checked = adapter?.getSelectedItem() == null
        // userClick is cleared only when the box will really flip from unticked to ticked, because
        // setting an unchanged state fires no event and would leave the flag false, swallowing the
        // user's next tap.
        if (cb_coupon_none != null) {
            if (!cb_coupon_none!!.isChecked) {
                if (checked) userClick = false
            }
        }
        cb_coupon_none?.isChecked = checked
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCoupons(list: ArrayList<CouponBean>?, target: CouponChoiceListener? = null): CouponChoiceFragment {
        // A null list returns early without storing target or touching the adapter.
        if (list == null) return this
        this.target = target

        createAdapter()

        adapter?.setData(list)

        val checked = adapter?.getSelectedItem() == null
        if (cb_coupon_none != null) {
            if (!cb_coupon_none!!.isChecked) {
                if (checked) userClick = false
            }
        }
        cb_coupon_none?.isChecked = checked
        return this
    }

    // Hands the current selection to target, or null when nothing is selected, just before back is
    // handled.
    override fun onBackPressing(): Boolean {
        target?.onCouponChoice(adapter?.getSelectedItem())
        return false
    }

    private fun createAdapter() {
        if (adapter == null) {
            adapter = CouponAdapter(true)
            adapter!!.setSelectListener(object : OnItemSelectListener<CouponBean> {
                override fun onSelected(selection: CouponBean?, selected: Boolean) {
                    // Selecting a coupon unticks "none"; in both cases onBackPressed then runs and
                    // the choice is reported.
                    if (selected) {
                        cb_coupon_none.isChecked = false
                    }
                    onBackPressed()
                }
            })
        }
    }


}
