/*
 * Runnable that marks the bean's chapterid as selected in the catalog adapter; the adapter is read
 * at run time and skipped when null.
 */
package com.jalteria.read.app.android.activity.read

import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean

class NotifyChapterLoadedTask(private val activity: ReadActivity, private val bean: BookCatalogInfoBean?) : Runnable {
    override fun run() {
        activity.mCatalogAdapter?.setSelectedChapter(bean?.chapterid)
    }
}
