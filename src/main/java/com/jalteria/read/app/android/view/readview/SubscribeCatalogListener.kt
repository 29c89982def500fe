package com.jalteria.read.app.android.view.readview

/**
 * Every pageIndex passed in is the view's chapterIndex.
 */
interface SubscribeCatalogListener {
    fun onChapterClick(pageIndex: Int)

    fun onSubscribeChapter(pageIndex: Int)

    fun onBuyChapter(pageIndex: Int)

    fun onWholeBookClick(pageIndex: Int)

    fun onAutoBuyChanged(autoBuy: Boolean)

    // does nothing unless an implementation overrides it
    fun onBuyedIdsChanged(buyiedChapterIds: String) {
    }
}
