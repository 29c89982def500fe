/*
 * Shows up to three reader avatars in a row whose whole area posts a rank reader click.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.RankReaderBean
import com.jalteria.yunyue.R

class RankReaderHolder private constructor(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        @JvmStatic
        fun create(context: Context): RankReaderHolder {
            val itemView = View.inflate(context, R.layout.item_book_detail_rank_reader_list, null)
            return RankReaderHolder(itemView)
        }
    }

    private val avatars = arrayOf<ImageView>(
        itemView.findViewById(R.id.iv_01),
        itemView.findViewById(R.id.iv_02),
        itemView.findViewById(R.id.iv_03)
    )

    init {
        itemView.setOnClickListener(RankReaderClickListener)
    }

    override fun bind(any: Any?) {
        bindAvatars(any as List<RankReaderBean>?)
    }

    @SuppressLint("SetTextI18n")
    fun bindAvatars(items: List<RankReaderBean>?) {
        // A null or empty list returns early, so the slots keep whatever the last bind set.
        if (items == null || items.isEmpty()) {
            return
        }
        // min is the index of the last item shown, capped at 2, so only three items are used.
        var min = if (items.size > 2) 2 else items.size - 1
        // m counts unused leading slots; INVISIBLE keeps the filled slots in their positions.
        var m = 2 - min
        if (m > 0) {
            for (i in 0 until m) {
                avatars[i].visibility = View.INVISIBLE
            }
        }
        // Slots fill from right to left: with one item, iv_01 and iv_02 are hidden and iv_03 shows
        // items[0]; with two, iv_02 shows items[0] and iv_03 shows items[1].
        for (i in 2 downTo 0) {
            if (min < 0) break
            avatars[i].visibility = View.VISIBLE
            avatars[i].loadImage(
                items[min].imageUrl,
                R.mipmap.login_default_bg,
                false,
                null
            )
            min--
        }
    }

}
