package com.jalteria.read.app.android.fragment.fragment.detail

import com.liaoinstan.springview.widget.SpringView

class CatalogRefreshListener(private val mFragment: BookCatalogFragment) : SpringView.OnFreshListener {
    override fun onRefresh() {
        // Pull-down restarts at page 1. Load-more keeps the page number as it is.
        BookCatalogFragment.setPageNo(mFragment, 1)
        BookCatalogFragment.loadCatalogList(mFragment)
    }

    override fun onLoadmore() {
        BookCatalogFragment.loadCatalogList(mFragment)
    }
}
