/*
 * Callback that accepts a string and discards it without effect.
 */
package com.jalteria.read.app.android.fragment.fragment.strategy

internal object NoopStringConsumer : (String) -> Unit {
    override fun invoke(value: String): Unit = Unit
}
