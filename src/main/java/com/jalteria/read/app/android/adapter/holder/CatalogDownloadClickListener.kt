/*
 * Handles a tap on a chapter's download icon: it requests the download through an event and at
 * once redraws the row as downloaded.
 */
package com.jalteria.read.app.android.adapter.holder

import android.view.View
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.event.CatalogDownloadEvent
import com.jalteria.yunyue.R

internal class CatalogDownloadClickListener(
    private val holder: CatalogHolder,
    private val catalog: BookCatalogBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The listener is removed first so further taps on this row cannot post the same download
        // again.
        CatalogHolder.getStateIcon(holder).setOnClickListener(null)
        CatalogDownloadEvent.post(catalog)
        CatalogHolder.getNameView(holder).setTextColor(ResourceHelper.getColor(R.color.text_color_black))
        CatalogHolder.getStateIcon(holder).setImageResource(R.mipmap.ic_download_finish_black)
    }
}
