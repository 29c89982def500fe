package com.jalteria.read.app.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.response.GiftBean
import com.jalteria.yunyue.R

/**
 * Gifts of the reward grid: image, name and price in 书币. The list is the caller's own, so a
 * refilled list shows after notifyDataSetChanged; the cell at selectedPosition is shown selected.
 */
class GiftAdapter(private val context: Context?, private val gifts: List<GiftBean>) : BaseAdapter() {
    /**
     * -1 while no gift is chosen; the screens set it on a tap and then call notifyDataSetChanged.
     */
    var selectedPosition = -1

    override fun getCount(): Int = gifts.size

    override fun getItem(position: Int): GiftBean = gifts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_gift, parent, false)
        val gift = gifts[position]
        view.findViewById<ImageView>(R.id.iv_gift_img).loadImage(gift.img)
        view.findViewById<TextView>(R.id.tv_gift_name).text = gift.giftname
        view.findViewById<TextView>(R.id.tv_gift_price).text = "${gift.price}书币"
        view.isSelected = position == selectedPosition
        return view
    }
}
