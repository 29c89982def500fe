/*
 * Refreshes the current tab when backCount() is zero. It reapplies the status-bar colour, then, if
 * the tab fragment is added, calls onRefresh for a RefreshListener and updateTitle for MyFragment.
 */
package com.jalteria.read.app.android.activity.mainMenu

import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.fragment.fragment.my.MyFragment

class RefreshCurrentTabRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (activity.backCount() == 0) {
            val fragment = activity.mTabManager?.currentFragment
            activity.updateStatusTextColor(fragment)

            (fragment as? RefreshListener)?.let {
                if (fragment.isAdded) {
                    it.onRefresh()
                }
            }

            (fragment as? MyFragment)?.let {
                if (fragment.isAdded) {
                    it.updateTitle()
                }
            }
        }
    }
}
