/*
 * A click listener for a read-screen ad that passes the bean's hrefUrl to
 * CommandUtilsHolder.instance.handleCommand on every click.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import com.jalteria.read.app.util.CommandUtilsHolder

class AdsClickListener(
    private val bean:ReadAdsBean
): View.OnClickListener {

    override fun onClick(v: View?) {
        CommandUtilsHolder.instance.handleCommand(bean.hrefUrl)
    }
}
