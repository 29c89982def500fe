/*
 * Runnable that highlights the bean's chapterid in the catalog adapter. The adapter is read when
 * the task runs, and the task does nothing if it is null.
 */
package com.jalteria.read.app.android.activity.read

import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean

class NotifyChapterChangedTask(private val activity: ReadActivity, private val bean: BookCatalogInfoBean?) : Runnable {
    override fun run() {
        activity.mCatalogAdapter?.highlightChapter(bean?.chapterid)
    }
}
