package com.jalteria.read.app.android.fragment.fragment.search

import com.liaoinstan.springview.widget.d

class SearchRefreshListener(private val fragment: SearchResultFragment) : d {

    /**
     * Forwards a() to onRefresh and b() to onLoadMore.
     */
    override fun a() {
        fragment.onRefresh()
    }

    override fun b() {
        fragment.onLoadMore()
    }
}
