/*
 * A Runnable that calls the ReadListener's onFlip when it runs.
 */
package com.jalteria.read.app.android.activity.read

/**
 * 延迟触发翻页后的广告显示
 */
class FlipTask(
    private val readListener: ReadListener
): Runnable {


    override fun run() {
        readListener.onFlip()
    }
}
