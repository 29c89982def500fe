/*
 * Functional interface, so a Kotlin lambda can receive the boolean grant result.
 */
package com.jalteria.read.app.android.callback

/**
 * 权限监听
 */
fun interface PermissionGrantedListener {

    fun onGranted(granted: Boolean)

}
