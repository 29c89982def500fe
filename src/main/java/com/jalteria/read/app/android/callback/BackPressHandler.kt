package com.jalteria.read.app.android.callback

/**
 * 返回键按下处理
 */
interface BackPressHandler {

    /**
     * 处理返回键时发的事件
     *
     */
    fun onBackPressing(): Boolean

}
