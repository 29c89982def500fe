/*
 * Maps a 1-based tab number from MainTabSelectEvent to a radio button check. Values outside 1 to 4
 * do nothing.
 */
package com.jalteria.read.app.android.activity.mainMenu

import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.activity_main.*

class SelectTabRunnable(private val activity: MainActivity, private val tabIndex: Int) : Runnable {

    override fun run() {
        when (tabIndex) {
            1 -> activity.main_tab.check(R.id.main_tab_a_rb)
            2 -> activity.main_tab.check(R.id.main_tab_b_rb)
            // Tab 3 is skipped when initData has hidden its button.
            3 -> if (!ReadApplication.isInitialized) {
                activity.main_tab.check(R.id.main_tab_c_rb)
            }
            4 -> activity.main_tab.check(R.id.main_tab_my_rb)
        }
    }

}
