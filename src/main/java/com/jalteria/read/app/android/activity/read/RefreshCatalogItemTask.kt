/*
 * Runnable that looks up the chapter id at the given position from the presenter when run, and
 * highlights it in the catalog adapter if one exists.
 */
package com.jalteria.read.app.android.activity.read

class RefreshCatalogItemTask(private val activity: ReadActivity, private val position: Int) : Runnable {
    override fun run() {
        val catalogAdapter = activity.mCatalogAdapter
        catalogAdapter?.highlightChapter(activity.mPresenter.getChapterId(position))
    }
}
