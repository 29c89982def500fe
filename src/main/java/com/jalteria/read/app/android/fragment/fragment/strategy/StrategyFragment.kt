/*
 * Shows a screen whose navigation bar gets a fixed title and whose three text lines come from
 * server config. initAction asks for all three config keys in one comma-separated request, and
 * InviteTextUpdater writes the answer into the view. On attach the fragment reads the status bar
 * dark mode flag. If that flag is unset, it switches dark mode on and turns it back off on detach.
 */
package com.jalteria.read.app.android.fragment.fragment.strategy

import android.content.Context
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.entity.request.ConfigRequest
import com.jalteria.read.app.android.entity.response.ConfigResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R

class StrategyFragment : BaseFragment() {

    /**
     * Holds the dark mode flag read in onAttach, with null counted as false. onDetach checks it so
     * that it only undoes a change made in onAttach.
     */
    private var loggedIn:Boolean = false


    override fun getContentLayout(): Int =
        R.layout.fragment_strategy
    override fun getNavigationBar(): NavigationBar? =
        view?.findViewById(ResourceIds.navigation_bar)


    override fun initAction() {
        HttpManagerHolder.request(ConfigRequest("describe_invite1,describe_invite2,describe_invite3"), ConfigResponse::class.java, InviteTextUpdater(this), NoopStringConsumer)
    }

    override fun initData() {
        view!!.findViewById<NavigationBar>(ResourceIds.navigation_bar).setTitle("攻略")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loggedIn = StatusBarHelper.darkModeFlag ?:false
        if(!loggedIn){
            StatusBarHelper.applyStatusBarDarkMode(activity!!,true)
        }
    }
    override fun onDetach() {
        if(!loggedIn){
            StatusBarHelper.applyStatusBarDarkMode(activity!!,false)
        }
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
