/*
 * A single stateless click listener whose onClick does nothing, so one instance serves every view.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
