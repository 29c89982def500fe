/*
 * Passes the ad bean's hrefUrl to the shared command handler when the ad view is tapped.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View
import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import com.jalteria.read.app.util.CommandUtilsHolder

class AdsClickListener2(val adsBean: ReadAdsBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommandUtilsHolder.instance.handleCommand(adsBean.hrefUrl)
    }
}
