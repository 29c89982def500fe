/*
 * Forwards the id of the newly checked button in the flip-style radio group to the activity's
 * onFlipStyleGPChanged.
 */
package com.jalteria.read.app.android.activity.read

import android.widget.RadioGroup

class FlipStyleCheckedListener(private val activity: ReadActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.onFlipStyleGPChanged(checkedId)
    }

}
