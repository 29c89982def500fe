/*
 * Maps pull-down refresh to reloading from page 1, and pull-up to loading the fragment's current
 * next page.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import com.liaoinstan.springview.widget.SpringView

internal class SpringRefreshListener(private val fragment: BookStacksFragment) :
    SpringView.OnFreshListener {
    override fun onRefresh() {
        fragment.resetPageAndLoad()
    }

    override fun onLoadmore() {
        fragment.loadMore()
    }
}
