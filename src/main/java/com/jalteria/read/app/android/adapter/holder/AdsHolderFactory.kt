/*
 * Builds an ad row holder: it creates an AdsView in code and gives it full parent width and
 * content height before wrapping it in an AdsViewHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.AbsListView
import com.jalteria.read.app.android.view.AdsView

class AdsHolderFactory {

    fun create(context: Context): AdsViewHolder {
        val baseAdsView = AdsView(context)
        baseAdsView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AdsViewHolder(baseAdsView)
    }
}
