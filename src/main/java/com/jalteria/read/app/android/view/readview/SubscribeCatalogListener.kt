package com.jalteria.read.app.android.view.readview

/**
 * The chapterIndex passed in is the one ReadPageView shows.
 */
interface SubscribeCatalogListener {
    fun onChapterClick(chapterIndex: Int)

    fun onSubscribeChapter(chapterIndex: Int)

    fun onBuyChapter(chapterIndex: Int)

    fun onWholeBookClick(chapterIndex: Int)

    fun onAutoBuyChanged(autoBuy: Boolean)

    // does nothing unless an implementation overrides it
    fun onBoughtIdsChanged(boughtChapterIds: String) {
    }
}
