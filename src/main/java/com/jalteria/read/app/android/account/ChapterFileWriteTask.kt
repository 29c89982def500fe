/*
 * Writes already formatted chapter text to that chapter's file when run; cacheChapterSync queues
 * it after the text is cached in memory.
 */
package com.jalteria.read.app.android.account

import com.jalteria.read.app.util.FileUtilsFacade

internal class ChapterFileWriteTask(
    private val bookId: String,
    private val chapterId: String,
    private val updateTime: String,
    private val content: String
) : Runnable {
    override fun run() {
        val file = FileUtilsFacade.getChapterFile(bookId, chapterId, updateTime)
        FileUtilsFacade.writeFileContent(file, content, false)
    }
}
