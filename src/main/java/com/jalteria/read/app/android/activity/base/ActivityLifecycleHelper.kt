/*
 * Maps each BaseAty lifecycle step onto ReadApplication's shared bookkeeping. Create pushes the
 * activity and destroy removes it. Resume and pause raise and lower a started count, so the calls
 * must come in matched pairs for that count to stay balanced. Null activities are ignored at every
 * step.
 */
package com.jalteria.read.app.android.activity.base

import com.jalteria.read.app.android.application.ReadApplication

/**
 * Activity 生命周期注册管理器
 */
internal object ActivityLifecycleHelper {

    fun onCreate(aty: BaseAty?) {
        attachApp(aty)
    }

    fun onResume(aty: BaseAty?) {
        resumeApp(aty)
    }

    fun onPause(aty: BaseAty?) = pauseApp(aty)

    fun onDestroy(aty: BaseAty?) = detachApp(aty)

    private fun attachApp(aty: BaseAty?) {
        if (aty == null) {
            return
        }
        ReadApplication.pushActivity(aty)
    }

    private fun resumeApp(aty: BaseAty?) {
        if (aty == null) {
            return
        }
        ReadApplication.incrementStartedCount()
    }

    private fun pauseApp(aty: BaseAty?) {
        if (aty == null) {
            return
        }
        ReadApplication.decrementStartedCount()
    }

    private fun detachApp(aty: BaseAty?) {
        if (aty == null) {
            return
        }
        ReadApplication.removeActivity(aty)
    }

}
