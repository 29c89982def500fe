/*
 * Connects a SpringView's pull gestures to the given SearchResultFragment so that paging stays in
 * the fragment, and this listener holds no state of its own.
 */
package com.jalteria.read.app.android.fragment.fragment.search

import com.liaoinstan.springview.widget.SpringView

class SearchRefreshListener(private val fragment: SearchResultFragment) : SpringView.OnFreshListener {

    /**
     * Forwards onRefresh() to reloadFirstPage and onLoadmore() to loadNextPage.
     */
    override fun onRefresh() {
        fragment.reloadFirstPage()
    }

    override fun onLoadmore() {
        fragment.loadNextPage()
    }
}
