/*
 * Turns a radio-button change into a tab switch. The checked id becomes a TabController index. The
 * tab and status-bar colour change only when that index differs. The current fragment is then
 * marked visible and, if added, refreshed.
 */
package com.jalteria.read.app.android.activity.mainMenu

import android.widget.RadioGroup
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.fragment.fragment.my.MyFragment
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R

class TabCheckedListener(private val activity: MainActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        val tabId = when (checkedId) {
            R.id.main_tab_a_rb -> 0
            R.id.main_tab_b_rb -> 1
            R.id.main_tab_c_rb -> 2
            // Without the invite tab the my tab moves up to index 2. For example, when
            // initialized: a=0, b=1, my=2.
            R.id.main_tab_my_rb -> if (ReadApplication.isInitialized) 2 else 3
            else -> -1
        }

        // Rechecking the same button skips reselection but still refreshes the fragment below.
        if (activity.mCurrentIdx != tabId) {
            activity.mCurrentIdx = tabId
            activity.mTabManager?.selectTab(activity.mCurrentIdx)

            //判断是否是我的界面或者首页，据此设置状态栏文字颜色
            val isDarkMode = checkedId != R.id.main_tab_my_rb && checkedId != R.id.main_tab_a_rb
            StatusBarHelper.applyStatusBarDarkMode(activity, isDarkMode, true)

        }

        val fragment = activity.mTabManager!!.currentFragment
        fragment?.userVisibleHint = true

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
