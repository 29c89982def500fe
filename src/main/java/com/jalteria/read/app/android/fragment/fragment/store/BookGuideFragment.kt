/*
 * Shows a three-step guide overlay over the caller's rl_root layout and records in Prefs once it
 * has been tapped through. The companion's showGuideIfNotShown decides whether to add it: it
 * declines when ReadApplication.isInitialized is true, when a guide is already showing, or when
 * the Prefs flag is set. Each tap on fl_content counts guideCount down from 3, moving the visible
 * image from iv_01 to iv_02 to iv_03. At zero it saves the flag, closes itself through
 * onBackPressed and clears guideShowing.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.content.Context
import android.view.View
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.Prefs
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_book_guide.*

class BookGuideFragment : BaseFragment(), BackPressHandler {

    companion object{
        private const val KEY_GUIDE_BOOK:String = "key_guide_book"
        /**
         * Shared by all instances and only changed under the synchronized check, so overlapping
         * calls add at most one guide until the last step clears it.
         */
        var guideShowing = false

        @JvmStatic
        @Synchronized
        fun showGuideIfNotShown(fgt: BaseFragment, context: Context): Boolean {
            if (ReadApplication.isInitialized) {
                return false
            }
            if (!guideShowing && !Prefs.open(context).getBoolean(KEY_GUIDE_BOOK, false)) {
                guideShowing = true
                fgt.addFragment(BookGuideFragment(), id = R.id.rl_root)
                return true
            }
            return false
        }
    }


    // Taps remaining: 3 to 2 shows the second image, 2 to 1 shows the third, 1 to 0 finishes; any
    // further taps drop below zero and reach the empty else branch.
    private var guideCount = 3
    override fun getContentLayout(): Int = R.layout.fragment_book_guide

    override fun getNavigationBar(): NavigationBar? = null

    override fun initData() {
        fl_content.setOnClickListener {
            guideCount--
            when(guideCount){
                2 -> {
                    iv_01.visibility = View.INVISIBLE
                    iv_02.visibility = View.VISIBLE
                }
                1 -> {
                    iv_02.visibility = View.INVISIBLE
                    iv_03.visibility = View.VISIBLE
                }
                0 -> {
                    // Persist completion first, so later calls to showGuideIfNotShown never add the
                    // guide again.
                    Prefs.open(context!!).putBoolean(KEY_GUIDE_BOOK, true)
                    iv_03.visibility = View.INVISIBLE
                    // guideCount is already 0 here, so onBackPressing returns false during this
                    // call.
                    onBackPressed()
                    guideShowing = false
                }
                else -> {

                }
            }
        }
    }

    override fun initAction() {

    }

    override fun needAddAnim(): Boolean {
        return false
    }

    // Returns true until the third tap has brought guideCount to zero.
    override fun onBackPressing(): Boolean {
            return guideCount > 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
