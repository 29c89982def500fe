/*
 * Checks main_tab_b_rb, which triggers TabCheckedListener, and then shows FirstOpenDialog.
 */
package com.jalteria.read.app.android.activity.mainMenu

import com.jalteria.read.app.android.dialog.FirstOpenDialog
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.activity_main.*

class SelectStoreTabRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.main_tab.check(R.id.main_tab_b_rb)

        FirstOpenDialog.show(activity)
    }

}
