/*
 * Wraps an AdsView as a list row. create obtains the holder from AdsHolderFactory, and bind casts
 * the generic row data to a nullable BannerBean and passes it to the view's setBanner.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.response.BannerBean
import com.jalteria.read.app.android.view.AdsView

/**
 * 广告
 */
class AdsViewHolder(view: AdsView) : BaseViewHolder(view) {

    companion object {

        fun create(context: Context): AdsViewHolder {
            return AdsHolderFactory().create(context)
        }

    }

    override fun bind(data: Any?) {
        val ad = data as BannerBean?
        bind(ad)
    }

    fun bind(ad: BannerBean?) {
        (itemView as AdsView).setBanner(ad)
    }
}
