/*
 * An empty interface whose bare companion object lets extension members be declared on
 * EmptyPresenterHolder.Companion.
 */
package com.jalteria.read.app.android.view2

interface EmptyPresenterHolder {
    companion object
}
