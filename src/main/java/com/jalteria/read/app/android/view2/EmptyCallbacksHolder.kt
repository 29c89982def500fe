/*
 * An empty interface whose bare companion object lets extension members be declared on
 * EmptyCallbacksHolder.Companion.
 */
package com.jalteria.read.app.android.view2

interface EmptyCallbacksHolder {
    companion object
}
