/*
 * Connects SpringView gestures to the presenter and always requests category "1" at the fragment's
 * current pageIndex.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import com.liaoinstan.springview.widget.SpringView

internal class RefreshListener(private val fragment: ReadEndFragment) : SpringView.OnFreshListener {

    /**
     * Restarts paging at page 1, then reuses onLoadmore() to request it.
     */
    override fun onRefresh() {
        fragment.pageIndex = 1
        onLoadmore()
    }

    /**
     * The page number is the one the callback last advanced.
     */
    override fun onLoadmore() {
        val catalogPresenter = fragment.catalogPresenter
        catalogPresenter?.loadReadEndRecommend("1", fragment.pageIndex)
    }
}
