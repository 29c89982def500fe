/*
 * Hands the ad's hrefUrl to the shared command handler whenever the clicked image view is tapped.
 */
package com.jalteria.read.app.android.view.readview

import android.view.View
import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import com.jalteria.read.app.util.CommandUtilsHolder

internal class AdImageClickListener(private val bean: ReadAdsBean) : View.OnClickListener {
    override fun onClick(v: View) {
        CommandUtilsHolder.instance.handleCommand(bean.hrefUrl)
    }
}
