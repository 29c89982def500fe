/*
 * Shared stateless listener: any tap posts a RankReaderClickEvent carrying no data.
 */
package com.jalteria.read.app.android.adapter.holder

import android.view.View
import com.jalteria.read.app.android.entity.event.RankReaderClickEvent

internal object RankReaderClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        RankReaderClickEvent.post()
    }

}
