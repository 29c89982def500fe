/*
 * Switches the selection screen between sex type 2 and sex type 3 each time the exchange control
 * is tapped. Each branch swaps the icon, the label text, the confirm button's colour and the
 * label's left drawable to match the new type. After either branch, tags are requested for the
 * type now held and the adapter is given that type and redrawn. A sexType other than 2 or 3 leaves
 * every view unchanged but still reloads tags and updates the adapter with that value.
 */
package com.jalteria.read.app.android.activity.sexSelect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.yunyue.R

internal class ExchangeSexClickListener(private val activity: SexTabSelectActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.sexType == 2) {
            activity.sexType = 3
            activity.findViewById<ImageView>(ResourceIds.iv_sex).setImageResource(R.mipmap.ic_sex_select_female)
            // The label names the other choice: type 3 shows "男生" here, while type 2, which
            // SexSelectActivity sets for the male row, shows "女生".
            activity.findViewById<TextView>(ResourceIds.tv_sex).text = "男生"
            activity.findViewById<TextView>(ResourceIds.tv_select_ok).setBackgroundColor(ResourceHelper.getColor(R.color.sex_select_bule))
            val tvBule = ResourceHelper.getDrawable(R.mipmap.ic_exchange_bule)
            tvBule.setBounds( //必须设置图片大小，否则不显示
                0,
                0,
                tvBule.minimumWidth,
                tvBule.minimumHeight
            )
            activity.findViewById<TextView>(ResourceIds.tv_sex).setCompoundDrawables(tvBule, null, null, null)
        } else if (activity.sexType == 3) {
            activity.sexType = 2
            activity.findViewById<ImageView>(ResourceIds.iv_sex).setImageResource(R.mipmap.ic_sex_select_male)
            activity.findViewById<TextView>(ResourceIds.tv_sex).text = "女生"
            activity.findViewById<TextView>(ResourceIds.tv_select_ok).setBackgroundColor(ResourceHelper.getColor(R.color.sex_select_yellow))
            val tvYellow = ResourceHelper.getDrawable(R.mipmap.ic_exchange_yellow)
            tvYellow.setBounds( //必须设置图片大小，否则不显示
                0,
                0,
                tvYellow.minimumWidth,
                tvYellow.minimumHeight
            )
            activity.findViewById<TextView>(ResourceIds.tv_sex).setCompoundDrawables(tvYellow, null, null, null)
        }
        // The adapter is redrawn at once with the current tagList. The new type's tags replace
        // that list only when showTagList runs.
        activity.presenter?.loadTags(activity.sexType)
        activity.adapter!!.setSexType(activity.sexType)
        activity.adapter!!.notifyDataChanged()
    }
}
