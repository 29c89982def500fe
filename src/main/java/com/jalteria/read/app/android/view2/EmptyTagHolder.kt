/*
 * An empty interface whose bare companion object lets extension members be declared on
 * EmptyTagHolder.Companion.
 */
package com.jalteria.read.app.android.view2

interface EmptyTagHolder {
    companion object
}
