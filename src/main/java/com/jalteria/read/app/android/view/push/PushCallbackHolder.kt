package com.jalteria.read.app.android.view.push

import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.helper.PushHelper

/**
 * What a tap on a pushed item does: its jump_url is run as a command, or the app is opened.
 */
object PushCallbackHolder {
    fun onClick(bean: PushSimpleBean) {
        PushHelper.onPushClicked(bean.jump_url, null)
    }
}
