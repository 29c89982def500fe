package com.jalteria.read.app.android.fragment.fragment.readend

import com.liaoinstan.springview.widget.d

internal class RefreshListener(private val fragment: ReadEndFragment) : d {

    /**
     * Restarts paging at page 1, then reuses b() to request it.
     */
    override fun a() {
        fragment.pageIndex = 1
        b()
    }

    /**
     * Requests the current pageIndex; ReadEndViewCallback advances it after a non-empty page.
     */
    override fun b() {
        val catalogPresenter = fragment.catalogPresenter
        catalogPresenter?.loadReadEndRecommend("1", fragment.pageIndex)
    }
}
