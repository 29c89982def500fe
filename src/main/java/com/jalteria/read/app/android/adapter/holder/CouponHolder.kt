/*
 * Binds one coupon row. The child views are looked up once, and then showCoupon fills in the
 * amount, name, condition and validity range and picks the action button, status badge and
 * checkbox state from the coupon. Selection mode is read from the checkbox's visibility, so
 * setSelectionVisible must run before showCoupon for a bind to reflect it. A one-shot pre-draw
 * listener fixes the row height at 140dp the first time the row is about to draw.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.yunyue.R
import com.liaoinstan.springview.utils.DensityUtil

class CouponHolder(itemView: View) : BaseViewHolder(itemView) {

    private val amountView: TextView
    private val amountUnitView: TextView
    private val nameView: TextView
    private val conditionView: TextView
    private val endTimeView: TextView
    private val stateView: ImageView
    private val optView: TextView
    private val selectedCheckBox: CheckBox

    init {
        amountView = itemView.findViewById(R.id.tv_amount) as TextView
        amountUnitView = itemView.findViewById(R.id.tv_amount_unit) as TextView
        nameView = itemView.findViewById(R.id.tv_name) as TextView
        conditionView = itemView.findViewById(R.id.tv_condition) as TextView
        endTimeView = itemView.findViewById(R.id.tv_etime) as TextView
        optView = itemView.findViewById(R.id.tv_opt) as TextView
        stateView = itemView.findViewById(R.id.iv_state) as ImageView
        selectedCheckBox = itemView.findViewById(R.id.cb_selected) as CheckBox
        val vto = itemView.viewTreeObserver
        // The listener removes itself after its first run, so the height is forced only once per
        // holder.
        vto.addOnPreDrawListener(CouponPreDrawListener(itemView, vto, itemView))
    }

    override fun bind(data: Any) {
        val coupon = data as CouponBean
        showCoupon(coupon)
    }

    @SuppressLint("SetTextI18n")
    fun showCoupon(coupon: CouponBean?) {
        if (coupon == null) return
        amountView.text = coupon.value
        amountUnitView.text = coupon.valueUnit
        nameView.text = coupon.name
        conditionView.text = coupon.condition
        endTimeView.text = "${coupon.stime} 至 ${coupon.etime}"
        // Only unused coupons leave the row enabled. The action button, with itemView.isSelected
        // following isTypeVIP, shows only for enabled rows outside selection mode; otherwise
        // INVISIBLE keeps its space so the layout does not shift.
        itemView.isEnabled = coupon.isUnuse()
        //优惠券可用性

        optView.visibility = if (itemView.isEnabled && selectedCheckBox.visibility != View.VISIBLE) {
            itemView.isSelected = coupon.isTypeVIP()
            optView.text = coupon.btnTxt
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        //优惠券状态
        stateView.visibility = when (coupon.status) {
            // Status 1 shows the used badge, 2 the expired badge, and any other value hides the
            // badge.
            1 -> {
                stateView.setImageResource(R.mipmap.ic_coupon_used)
                View.VISIBLE
            }
            2 -> {
                stateView.setImageResource(R.mipmap.ic_coupon_expired)
                View.VISIBLE
            }
            else -> View.INVISIBLE
        }
        // The checked state is written only while the checkbox is shown; in normal mode the
        // checkbox keeps whatever it held before.
        if (selectedCheckBox.visibility != View.VISIBLE) return
        selectedCheckBox.isChecked = coupon.selected
    }

    //是否选择
    fun setSelectionVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the checkbox takes no room when selection is off.
        selectedCheckBox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private class CouponPreDrawListener(private val view: View, private val vto: ViewTreeObserver, private val itemView: View) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            val itemView = itemView
            // The cast requires the row to sit in a RecyclerView, which has assigned its layout
            // params by the first pre-draw.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.height = DensityUtil.dp2px(140f)
            itemView.layoutParams = params
            // A ViewTreeObserver that is no longer alive throws when used, so in that case the
            // view's current observer is asked instead.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    }

    companion object {

        val factory = CouponHolderFactory()
    }
}
