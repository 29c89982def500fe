/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.jalteria.read.app.android.callback

interface RefreshListener {

    fun onRefresh()
}
