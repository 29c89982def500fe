/*
 * Switches one container in a FragmentActivity between tab fragments, showing at most one at a
 * time and reusing each fragment once created. Tabs are registered with addTab before selectTab is
 * called with a position in that order. Each TabEntry lazily holds its fragment, and currentTab
 * tracks which one is shown.
 */
package com.jalteria.read.app.android.account

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TabController(
    private val activity: FragmentActivity,
    private val containerId: Int,
    capacity: Int
) {
    private val tabs: ArrayMap<String, TabEntry>
    private var currentTab: TabEntry? = null
    /**
     * Gives selectTab's index its order; a repeated tag adds a second index that maps to the newer
     * entry.
     */
    private val tabTags: ArrayList<String> = ArrayList(capacity)

    init {
        tabs = ArrayMap(capacity)
    }

    fun addTab(tabTag: String, clazz: Class<*>, bundle: Bundle?) {
        val tab = TabEntry(tabTag, clazz, bundle)
        // A fragment already under this tag, for example after the activity is recreated, is
        // detached so it stops showing until selectTab picks its tab.
        tab.fragment = activity.supportFragmentManager.findFragmentByTag(tabTag)
        if (tab.fragment != null && !tab.fragment!!.isDetached) {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.detach(tab.fragment!!)
            ft.commit()
        }
        tabTags.add(tabTag)
        tabs.put(tabTag, tab)
    }

    val currentFragment: Fragment?
        get() = if (currentTab != null) currentTab!!.fragment else null

    fun selectTab(i: Int) {
        // An index outside the added tabs throws from ArrayList.get.
        val newTab = tabs.get(tabTags.get(i))
        // Selecting the current tab again returns before any transaction starts.
        if (currentTab === newTab) {
            return
        }
        val ft = activity.supportFragmentManager.beginTransaction()
        if (currentTab != null && currentTab!!.fragment != null) {
            ft.hide(currentTab!!.fragment!!)
        }
        if (newTab != null) {
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(activity, newTab.clazz.name, newTab.args)
                ft.add(containerId, newTab.fragment!!, newTab.tag)
            } else {
                if (newTab.fragment!!.isHidden) {
                    if (newTab.fragment!!.view != null) {
                        ft.show(newTab.fragment!!)
                    } else {
                        // The hidden fragment lost its view, so it is replaced by a fresh instance
                        ft.remove(newTab.fragment!!)
                        newTab.fragment = Fragment.instantiate(activity, newTab.clazz.name, newTab.args)
                        ft.add(containerId, newTab.fragment!!, newTab.tag)
                    }
                } else {
                    // Fragments found by addTab were detached rather than hidden, so they arrive
                    // here and are attached back.
                    ft.attach(newTab.fragment!!)
                }
            }
        }
        currentTab = newTab
        ft.commit()
        // Applies the commit before returning rather than on a later main-loop pass.
        activity.supportFragmentManager.executePendingTransactions()
    }
}
