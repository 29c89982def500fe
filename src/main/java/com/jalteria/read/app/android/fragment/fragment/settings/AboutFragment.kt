/*
 * Shows the About screen. It sets the navigation bar title and builds the version line from a
 * fixed prefix, the version name from AndroidUtil and a fixed suffix.
 */
package com.jalteria.read.app.android.fragment.fragment.settings

import android.widget.TextView
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.yunyue.R

class AboutFragment : BaseFragment() {

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_about
    }

    override fun initData() {
        view!!.findViewById<NavigationBar>(R.id.navigation_bar).setTitle("关于")
        // The text is set first and then appended twice, so these three lines must stay in this
        // order to produce prefix, version, suffix.
        view!!.findViewById<TextView>(R.id.tv_version).text = "墨卷书屋V"
        view!!.findViewById<TextView>(R.id.tv_version).append(AndroidUtil.getAppVersionName())
        view!!.findViewById<TextView>(R.id.tv_version).append("版 for Android")
    }

    override fun initAction() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
