/*
 * Re-enters an activity's back-press handling when posted to run later.
 */
package com.jalteria.read.app.android.activity.base

class BackPressedRunnable(private val activity: BaseAty) : Runnable {

    override fun run() {
        activity.onBackPressed()
    }
}
