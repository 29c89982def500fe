/*
 * Opens the shelf through a URI command when the navigation bar's right title is tapped.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import android.view.View
import com.jalteria.read.app.util.CommandUtilsHolder

internal class ShelfClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        CommandUtilsHolder.instance.openUri("fxbook://shelf")
    }

    companion object {

        /**
         * One shared instance is reused because the listener holds no state.
         */
        val instance = ShelfClickListener()
    }
}
