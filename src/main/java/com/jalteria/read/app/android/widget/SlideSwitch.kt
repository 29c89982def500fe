package com.jalteria.read.app.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch. Every change of state, by a tap or by [setState], goes to the [SwitchListener].
 */
class SlideSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {

    private var switchListener: SwitchListener? = null

    init {
        setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) switchListener?.onSwitchOn() else switchListener?.onSwitchOff()
        }
    }

    fun setState(on: Boolean) {
        isChecked = on
    }

    fun setSwitchListener(listener: SwitchListener?) {
        switchListener = listener
    }
}
