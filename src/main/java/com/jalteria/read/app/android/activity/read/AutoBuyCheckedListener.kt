/*
 * Forwards each check change of the auto-buy switch, with its button and new state, to the
 * activity.
 */
package com.jalteria.read.app.android.activity.read

import android.widget.CompoundButton

class AutoBuyCheckedListener(private val activity: ReadActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.onCheckedChanged(buttonView, isChecked)
    }

}
