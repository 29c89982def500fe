/*
 * Runs on a computation thread to do what cacheChapterSync does on the caller's thread. It formats
 * the chapter and encodes it with the manager's charsetName as read at run time. It then stores a
 * direct buffer and its length in the manager's caches, and only after that writes the formatted
 * text to the chapter file. Because of this order, the chapter can open from memory while its file
 * is still being written.
 */
package com.jalteria.read.app.android.account

import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.util.FileUtilsFacade
import com.jalteria.read.app.util.TextFormat
import java.nio.ByteBuffer
import java.nio.charset.Charset

internal class CacheChapterTask(
    private val manager: BookCacheManager,
    private val bookId: String,
    private val chapterId: String,
    private val updateTime: String,
    private val catalogInfo: BookCatalogInfoBean
) : Runnable {

    override fun run() {
        val cacheKey = BookCacheManager.getCacheKey(bookId, chapterId, updateTime)
        val formattedContent = TextFormat.formatParagraphs(catalogInfo.chaptercontent)
        val charset = Charset.forName(manager.charsetName)
        val contentBytes = formattedContent.toByteArray(charset)
        val contentLength = contentBytes.size
        val directBuffer: ByteBuffer = ByteBuffer.allocateDirect(contentLength + 4)
        directBuffer.put(contentBytes)
        manager.bufferCache.put(cacheKey, directBuffer)
        manager.sizeCache.put(cacheKey, contentLength.toLong())
        val chapterFile = FileUtilsFacade.getChapterFile(bookId, chapterId, updateTime)
        FileUtilsFacade.writeFileContent(chapterFile, formattedContent, false)
    }
}
