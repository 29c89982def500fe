/*
 * Maps SpringView gestures to catalog fetches: pull-down resets the fragment's pageNo to 1 first,
 * and load-more fetches whatever pageNo the fragment holds.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import com.liaoinstan.springview.widget.SpringView

class CatalogRefreshListener(private val mFragment: BookCatalogFragment) : SpringView.OnFreshListener {
    override fun onRefresh() {
        mFragment.pageNo = 1
        mFragment.fetchCatalogPage()
    }

    override fun onLoadmore() {
        mFragment.fetchCatalogPage()
    }
}
