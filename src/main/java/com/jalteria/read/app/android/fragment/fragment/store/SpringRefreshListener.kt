package com.jalteria.read.app.android.fragment.fragment.store

import com.liaoinstan.springview.widget.d

internal class SpringRefreshListener(private val fragment: BookStacksFragment) :
    d {
    /**
     * Refresh starts again from page 1.
     */
    override fun a() {
        fragment.resetPageAndLoad()
    }

    /**
     * Loads the page that the last response left in page.
     */
    override fun b() {
        fragment.loadMore()
    }
}
