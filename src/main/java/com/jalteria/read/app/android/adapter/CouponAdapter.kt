/*
 * Lists coupons and, when selectable, lets the user mark one at a time, keeping selectedPosition
 * in step with the beans' own selected flags. setData seeds the index from the first coupon
 * already marked. A click moves the mark and reports it to the select listener, and clearSelection
 * drops it. When not selectable, clicks go to the plain item click listener instead.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.diff.CouponDiffCallback
import com.jalteria.read.app.android.adapter.holder.CouponHolder
import com.jalteria.read.app.android.entity.bean.CouponBean
import com.jalteria.read.app.android.listener.OnItemSelectListener

class CouponAdapter(private var selectable: Boolean = false) : BaseListAdapter<CouponBean, CouponHolder>() {
    /**
     * Index of the selected coupon in the current list, or -1 when none is selected.
     */
    private var selectedPosition = -1
    private var selectListener: OnItemSelectListener<CouponBean>? = null
    /**
     * Takes the first coupon already marked selected. If none is marked, selectedPosition
     * is reset to -1.
     */
    override fun setData(list: ArrayList<CouponBean>?) {
        selectedPosition = -1
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                if (list[i].selected) {
                    selectedPosition = i
                    break
                }
            }
        }
        super.setData(list)
    }

    fun getSelectedItem(): CouponBean? {
        return getItem(selectedPosition)
    }

    fun clearSelection() {
        getItem(selectedPosition)?.also {
            it.selected = false
        }
        // Notifying before the reset refreshes the row that just lost its mark.
        notifyItemChanged(selectedPosition)
        selectedPosition = -1
    }

    fun setSelectListener(onItemSelectListener: OnItemSelectListener<CouponBean>) {
        selectListener = onItemSelectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        val context: Context = parent.context
        val couponHolder = createHolder(context, viewType)
        // Selection controls are shown or hidden once per holder, when it is created, so a later
        // change to selectable does not reach existing rows.
        couponHolder.setSelectionVisible(selectable)
        couponHolder.itemView.setOnClickListener(View.OnClickListener {
            if (!selectable && clickListener != null) {
                val position = couponHolder.position()
                clickListener?.onItemClick(getItem(position), position)
            } else if (selectable) {
                val position = couponHolder.position()
                val bean = getItem(position) ?: return@OnClickListener
                // Tapping the coupon that is already marked only reports it again, so a tap never
                // unmarks a coupon.
                if (bean.selected) {
                    // 已经选中时不改变选中状态，只把当前状态通知出去
                    selectListener?.onSelected(bean, bean.selected)
                    return@OnClickListener
                }
                // 取消选中标记
                getItem(selectedPosition)?.also {
                    it.selected = false
                }
                // Only the old row goes through notifyItemChanged; the clicked row is redrawn at
                // once through showCoupon. For example, with coupon 2 marked, clicking row 5
                // clears 2's flag, notifies row 2, marks 5 and sets selectedPosition to 5.
                notifyItemChanged(selectedPosition)
                // 标记当前的选项
                bean.selected = true
                couponHolder.showCoupon(bean)
                // 更新选中索引
                selectedPosition = position
                // 通知完成
                selectListener?.onSelected(bean, bean.selected)
            }
        })
        return couponHolder
    }

    override fun createHolder(context: Context, viewType: Int): CouponHolder {
        return CouponHolder.factory.create(context)
    }

    override fun createDiffCallback(): CouponDiffCallback {
        return CouponDiffCallback()
    }
}
