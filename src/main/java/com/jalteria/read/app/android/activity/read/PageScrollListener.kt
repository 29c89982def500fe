/*
 * A scroll listener for the reading list that asks the presenter to prefetch chapters in the
 * scroll direction, starting from the visible item at that edge.
 */
package com.jalteria.read.app.android.activity.read

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class PageScrollListener(private val activity: ReadActivity): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolling up prefetches from findFirstVisibleItemPosition(), scrolling down from findLastVisibleItemPosition(). A dy of 0 prefetches nothing.
        if (dy < 0) {
            // layoutManager must be set by the time scrolling happens, or the !! throws.
            val first = activity.layoutManager!!.findFirstVisibleItemPosition()
            activity.mPresenter.prefetchChapters(true, first)
        } else if (dy > 0) {
            val last = activity.layoutManager!!.findLastVisibleItemPosition()
            activity.mPresenter.prefetchChapters(false, last)
        }

        if (abs(dy) < 5) return
    }
}
