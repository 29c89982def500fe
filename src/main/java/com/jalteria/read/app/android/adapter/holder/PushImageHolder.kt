/*
 * Shows one push entry as a title beside an icon loaded from the entry's icon URL, with the
 * launcher icon as fallback; holders are made only through create.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.yunyue.R

class PushImageHolder private constructor(view: View) : BaseViewHolder(view) {

    companion object PushImageFactory {

        fun create(context: Context?): PushImageHolder {
            val view = View.inflate(context, R.layout.item_push_image, null)
            return PushImageHolder(view)
        }
    }

    private val iconImage: ImageView = view.findViewById(R.id.iv_icon)

    private val titleText: TextView = view.findViewById(R.id.tv_title)

    override fun bind(data: Any?) {
        // The cast requires non-null data; bindItem itself also accepts a null item, which sets
        // the title text to null.
        bindItem(data as PushSimpleBean)
    }

    fun bindItem(item: PushSimpleBean?) {
        titleText.text = item?.title
        iconImage.loadImage(item?.icon, R.mipmap.ic_launcher)
    }
}
