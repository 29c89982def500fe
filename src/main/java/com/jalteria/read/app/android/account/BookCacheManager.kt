/*
 * Holds book chapter text as byte buffers and lays it out into screen pages by moving byte offsets
 * through it. A chapter enters through saveChapter, which encodes the formatted text into a direct
 * buffer kept in a seven-entry LRU cache and writes it to a chapter file. It can also enter
 * through openChapter, which takes a cached buffer or memory-maps the chapter file. openChapter
 * must run first, because it sets the buffer, its length and the two offsets that layoutNextPage,
 * layoutPrevPage and paginateChapter then read and move. Offsets count bytes in charsetName, so
 * decoded text is re-encoded to find how far a partly shown line reaches.
 */
package com.jalteria.read.app.android.account

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.LruCache
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.FileUtilsFacade
import com.jalteria.read.app.util.Logger
import com.jalteria.read.app.util.TextFormat
import java.io.File
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.Vector

class BookCacheManager {
    /**
     * Chapter now open; every read indexes it absolutely, so its position and limit play no part.
     */
    private var buffer: ByteBuffer? = null
    @Volatile
    internal var bufferCache: BufferLruCache<String> = BufferLruCache(CACHE_SIZE)
    @Volatile
    internal var sizeCache: LruCache<String, Long> = LruCache(CACHE_SIZE)
    /**
     * Lines that still fit on the page being laid out; recomputed as paragraph ends use up height.
     */
    private var linesPerPage: Int = 0
    /**
     * Byte length of the open chapter; every forward scan stops here.
     */
    private var fileLength: Long = 0
    @JvmField
    var pageStart: Int = 0
    @JvmField
    var readOffset: Int = 0
    /**
     * Encodes and decodes chapter bytes; resolveChapterFile replaces it with the charset detected
     * for a chapter file.
     */
    internal var charsetName: String = "UTF-8"

    @Synchronized
    fun saveProgress(bookId: String, chapterIndex: Int) {
        ConfigManager.getInstance()
                .saveProgress(bookId, chapterIndex, pageStart, readOffset)
    }

    fun getFileLength(): Long {
        return fileLength
    }

    private fun isBufferCached(bookId: String, chapterId: String, updateTime: String): Boolean {
        val cacheKey = getCacheKey(bookId, chapterId, updateTime)
        return bufferCache.get(cacheKey) != null && sizeCache.get(cacheKey) != null
    }

    /**
     * True when both memory caches hold the chapter, or when a chapter file longer than 20 bytes
     * exists.
     */
    fun isChapterCached(bookId: String, chapterId: String, updateTime: String): Boolean {
        return isBufferCached(bookId, chapterId, updateTime)
                || hasChapterFile(bookId, chapterId, updateTime)
    }

    /**
     * With useBackgroundThread, the whole encode and write runs as a CacheChapterTask. Otherwise
     * the buffer is cached before this returns, and only the file write is deferred.
     */
    fun saveChapter(
        bookId: String,
        chapterId: String,
        data: BookCatalogInfoBean,
        updateTime: String,
        useBackgroundThread: Boolean
    ) {
        if (useBackgroundThread) {
            cacheChapterAsync(bookId, chapterId, data, updateTime)
        } else {
            cacheChapterSync(bookId, chapterId, data, updateTime)
        }
    }

    private fun cacheChapterSync(
        bookId: String,
        chapterId: String,
        chapterInfo: BookCatalogInfoBean,
        updateTime: String
    ) {
        val cacheKey = getCacheKey(bookId, chapterId, updateTime)
        val formattedContent = TextFormat.formatParagraphs(chapterInfo.chaptercontent)
        val charset = Charset.forName(charsetName)
        val contentBytes = formattedContent.toByteArray(charset)
        val contentLength = contentBytes.size
        // The four bytes past the text are never read, because reads stop at the length stored in
        // sizeCache. put leaves the position at the end, which does not matter because reads use
        // absolute indexes.
        val directBuffer: ByteBuffer = ByteBuffer.allocateDirect(contentLength + 4)
        directBuffer.put(contentBytes)
        bufferCache.put(cacheKey, directBuffer)
        sizeCache.put(cacheKey, contentLength.toLong())
        TaskRunner.runOnComputationThread(
            ChapterFileWriteTask(bookId, chapterId, updateTime, formattedContent)
        )
    }

    private fun cacheChapterAsync(
        bookId: String,
        chapterId: String,
        chapterInfo: BookCatalogInfoBean,
        updateTime: String
    ) {
        TaskRunner.runOnComputationThread(
            CacheChapterTask(this, bookId, chapterId, updateTime, chapterInfo)
        )
    }

    /**
     * Returns 1 once buffer, fileLength, pageStart and readOffset are set. Returns 0 when neither
     * the cache nor a file of at least 20 bytes holds the chapter, or when any step throws.
     * position[0] becomes pageStart and position[1] becomes readOffset.
     */
    fun openChapter(bookId: String, chapterId: String, updateTime: String, position: IntArray): Int {
        try {
            if (isBufferCached(bookId, chapterId, updateTime)) {
                buffer = getCachedBuffer(bookId, chapterId, updateTime)
                val cacheKey = getCacheKey(bookId, chapterId, updateTime)
                fileLength = sizeCache.get(cacheKey)!!
            } else {
                // Loading from the file also sets charsetName to the file's detected charset.
                val chapterFile = resolveChapterFile(bookId, chapterId, updateTime)
                if (chapterFile == null || !chapterFile.exists() || chapterFile.isDirectory) {
                    return 0
                }
                if (chapterFile.length() < 20) {
                    return 0
                }
                fileLength = chapterFile.length()
                // Closing the file right after mapping is fine, because a mapped buffer stays
                // valid after its channel is closed.
                val mappedBuffer = RandomAccessFile(chapterFile, "r").use { file ->
                    file.channel.map(FileChannel.MapMode.READ_ONLY, 0L, fileLength)
                }
                buffer = mappedBuffer
                val cacheKey = getCacheKey(bookId, chapterId, updateTime)
                // The mapped file is cached like a saved chapter, so reopening it skips the file.
                bufferCache.put(cacheKey, mappedBuffer)
                sizeCache.put(cacheKey, fileLength)
            }
            val positionArray = position
            pageStart = positionArray[0]
            readOffset = positionArray[1]
            return 1
        } catch (throwable: Throwable) {
            Logger.logException(TAG, throwable)
            return 0
        }
    }

    /**
     * Each replacement keeps the encoded byte length where these characters take one byte each:
     * \r\n becomes two spaces, and the ten characters of <br/><br/> become ten spaces. Layout
     * re-encodes leftover text to move readOffset back, so a length change would shift offsets.
     */
    private fun formatContent(content: String): String {
        var formatted = content
        formatted = formatted.replace("\r\n", "  ")
        formatted = formatted.replace("\n", " ")
        formatted = formatted.replace("<br/><br/>", "          ")
        // Normalize a deep full-width indent to two full-width spaces, padded with plain spaces
        // so the byte length is kept
        if (formatted.startsWith("\u3000\u3000\u3000\u3000")) {
            val body = formatted.trimStart()
            val charset = Charset.forName(charsetName)
            // Example in UTF-8: four ideographic spaces take 12 bytes and two take 6, so removed
            // is 6 and the new prefix is 6 + 6 = 12 bytes.
            val removed = formatted.toByteArray(charset).size - body.toByteArray(charset).size -
                    "\u3000\u3000".toByteArray(charset).size
            formatted = "\u3000\u3000" + " ".repeat(removed) + body
        }
        return formatted
    }

    /**
     * Lays out one page forward from readOffset, leaves readOffset where the next page starts, and
     * does not touch pageStart. Each source line is formatted, then cut with Paint.breakText into
     * pieces that fit width.
     */
    fun layoutNextPage(
        height: Int,
        width: Int,
        lineSpacing: Int,
        textHeight: Int,
        mPaint: Paint
    ): ArrayList<String> {
        var lineContent = ""
        val lines = ArrayList<String>()
        // Example: height 1000, lineSpacing 10 and textHeight 40 give 1000 / 50 = 20 lines.
        linesPerPage = height / (lineSpacing + textHeight)
        var heightReduction = 0

        while (lines.size < linesPerPage && readOffset < getFileLength()) {
            try {
                lineContent = readLineAt(readOffset)
            } catch (throwable: Throwable) {
                Logger.logException(TAG, throwable)
            }
            lineContent = formatContent(lineContent)
            while (lineContent.isNotEmpty()) {
                val breakPoint = mPaint.breakText(lineContent, true, width.toFloat(), null)
                val line = lineContent.substring(0, breakPoint)
                lines.add(line)
                lineContent = lineContent.substring(breakPoint)
                if (lines.size >= linesPerPage) {
                    break
                }
            }

            // Text left over when the page filled is pushed back by its encoded size, so the next
            // page starts at the first unshown character.
            if (lineContent.isNotEmpty()) {
                try {
                    val offset = readOffset
                    val charset = Charset.forName(charsetName)
                    readOffset = offset - lineContent.toByteArray(charset).size
                } catch (throwable: Throwable) {
                    Logger.logException(TAG, throwable)
                }
            } else {
                // A source line shown in full marks its last piece with @ and takes one
                // lineSpacing off the height; with the numbers above, two such ends give (1000 -
                // 20) / 50 = 19 lines.
                lines[lines.size - 1] = lines[lines.size - 1] + "@"
                heightReduction += lineSpacing
            }
            linesPerPage = (height - heightReduction) / (textHeight + lineSpacing)
        }
        return lines
    }

    /**
     * Moves pageStart and readOffset back by one page ending at the current pageStart. Whole
     * source lines are read backward and their pieces are prepended; the lines built here are then
     * discarded, and only the offsets change.
     */
    fun layoutPrevPage(
        height: Int,
        width: Int,
        lineSpacing: Int,
        textHeight: Int,
        mPaint: Paint
    ) {
        var lineContent = ""
        val lines = Vector<String>()
        linesPerPage = height / (lineSpacing + textHeight)
        var heightReduction = 0

        while (lines.size < linesPerPage && pageStart > 0) {
            val currentLines = Vector<String>()
            try {
                lineContent = readPreviousLine(pageStart)
            } catch (throwable: Throwable) {
                Logger.logException(TAG, throwable)
            }
            lineContent = formatContent(lineContent)
            while (lineContent.isNotEmpty()) {
                val breakPoint = mPaint.breakText(lineContent, true, width.toFloat(), null)
                val line = lineContent.substring(0, breakPoint)
                currentLines.add(line)
                lineContent = lineContent.substring(breakPoint)
            }
            lines.addAll(0, currentLines)
            // When whole source lines overshoot the page, pieces are dropped from the top.
            // pageStart advances by each piece's encoded size, so the page begins at the first
            // kept piece.
            if (lines.size > linesPerPage) {
                while (lines.size > linesPerPage) {
                    try {
                        val offset = pageStart
                        val charset = Charset.forName(charsetName)
                        pageStart = offset + lines[0].toByteArray(charset).size
                        lines.removeAt(0)
                    } catch (throwable: Throwable) {
                        Logger.logException(TAG, throwable)
                    }
                }
            } else {
                // A source line that fit whole costs one lineSpacing of height, matching how
                // layoutNextPage counts paragraph ends.
                heightReduction += lineSpacing
            }
            // readOffset follows pageStart so that a forward layout after this call starts at the
            // new page.
            readOffset = pageStart
            linesPerPage = (height - heightReduction) / (textHeight + lineSpacing)
        }
    }

    /**
     * Lays out page after page from readOffset to the end of the chapter, setting pageStart to
     * each page's start. It returns the last page's lines, with pageStart at that page and
     * readOffset at fileLength.
     */
    fun paginateChapter(
        height: Int,
        width: Int,
        lineSpacing: Int,
        textHeight: Int,
        mPaint: Paint
    ): ArrayList<String> {
        var lineContent = ""
        val pageLines = ArrayList<String>()
        while (readOffset < fileLength) {
            linesPerPage = height / (lineSpacing + textHeight)
            pageStart = readOffset
            var heightReduction = 0

            while (pageLines.size < linesPerPage && readOffset < fileLength) {
                try {
                    lineContent = readLineAt(readOffset)
                } catch (throwable: UnsupportedEncodingException) {
                    throwable.printStackTrace()
                }
                lineContent = formatContent(lineContent)
                while (lineContent.isNotEmpty()) {
                    val breakPoint = mPaint.breakText(lineContent, true, width.toFloat(), null)
                    val line = lineContent.substring(0, breakPoint)
                    pageLines.add(line)
                    lineContent = lineContent.substring(breakPoint)
                    if (pageLines.size >= linesPerPage) {
                        break
                    }
                }

                if (lineContent.isNotEmpty()) {
                    try {
                        val offset = readOffset
                        val charset = Charset.forName(charsetName)
                        readOffset = offset - lineContent.toByteArray(charset).size
                    } catch (throwable: UnsupportedEncodingException) {
                        throwable.printStackTrace()
                    }
                } else {
                    pageLines[pageLines.size - 1] = pageLines[pageLines.size - 1] + "@"
                    heightReduction += lineSpacing
                }
                linesPerPage = (height - heightReduction) / (textHeight + lineSpacing)
            }
            // Only the lines of the last page are kept
            if (readOffset < fileLength) {
                pageLines.clear()
            }
        }
        return pageLines
    }

    private fun readLineAt(offset: Int): String {
        return readLineForward(offset)
    }

    private fun readPreviousLine(end: Int): String {
        return scanLineBackward(end)
    }

    /**
     * Reads from begin up to and including the next newline byte (10), or up to fileLength. It
     * decodes that line with charsetName and advances readOffset by its byte length, so begin is
     * expected to equal readOffset, as every caller passes it.
     */
    private fun readLineForward(begin: Int): String {
        var end = begin
        while (end < fileLength) {
            if (buffer!!.get(end).toInt() == 10) {
                end++
                break
            }
            end++
        }
        val lineLength = end - begin
        val lineBytes = ByteArray(lineLength)
        for (i in 0 until lineLength) {
            lineBytes[i] = buffer!!.get(begin + i)
        }
        readOffset += lineLength
        val charset = Charset.forName(charsetName)
        return String(lineBytes, charset)
    }

    /**
     * Reads the line ending just before end and lowers pageStart by its byte length. A newline at
     * end - 1 belongs to that line, so the scan stops only at an earlier one and starts just after
     * it. Example: for bytes a b \n c d \n with end 6, index 5 is skipped, the scan stops at index
     * 2, c d \n is read from 3, and pageStart drops by 3. Reaching index 0 reads from the chapter
     * start.
     */
    private fun scanLineBackward(end: Int): String {
        var begin = end - 1
        while (begin > 0) {
            if (buffer!!.get(begin).toInt() == 10 && begin != end - 1) {
                begin++
                break
            }
            begin--
        }
        val lineLength = end - begin
        val lineBytes = ByteArray(lineLength)
        for (i in 0 until lineLength) {
            lineBytes[i] = buffer!!.get(begin + i)
        }
        pageStart -= lineLength
        val charset = Charset.forName(charsetName)
        return String(lineBytes, charset)
    }

    /**
     * Besides returning the file, sets charsetName to its detected charset, which later encodes
     * and decodes use.
     */
    private fun resolveChapterFile(bookId: String, chapterId: String, updateTime: String): File? {
        val chapterFile: File? = getValidChapterFile(bookId, chapterId, updateTime)
        if (chapterFile != null && chapterFile.exists()) {
            charsetName = FileUtilsFacade.detectCharset(chapterFile)
        }
        return chapterFile
    }

    /**
     * Returns the path only for an existing regular file longer than 20 bytes, and null otherwise.
     */
    private fun getValidChapterFile(bookId: String, chapterId: String, updateTime: String): File? {
        val chapterFile = FileUtilsFacade.getChapterFile(bookId, chapterId, updateTime)
        return if (!chapterFile.exists() || !chapterFile.isFile || chapterFile.length() <= 20) {
            null
        } else {
            chapterFile
        }
    }

    private fun getCachedBuffer(bookId: String, chapterId: String, updateTime: String): ByteBuffer? {
        val cacheKey = getCacheKey(bookId, chapterId, updateTime)
        return bufferCache[cacheKey]
    }

    /**
     * remove reports entries as not evicted, so BufferLruCache leaves them alone. Each buffer's
     * position and limit are therefore reset here, and then both caches are emptied.
     */
    fun clearBuffers() {
        if (bufferCache.size() <= 0) {
            return
        }
        val cacheKeys = bufferCache.snapshot().keys
        for (key in cacheKeys) {
            bufferCache.remove(key)?.clear()
        }
        bufferCache.evictAll()
        sizeCache.evictAll()
    }

    companion object {
        private const val TAG = "BookCacheManager"
        internal const val CACHE_SIZE = 7
        private var instance: BookCacheManager? = null

        /**
         * Passes false as a fourth argument and requires a regular file longer than 20 bytes, the
         * same limit getValidChapterFile uses.
         */
        fun hasChapterFile(bookId: String, chapterId: String, updateTime: String): Boolean {
            val chapterFile = FileUtilsFacade.getChapterFile(bookId, chapterId, updateTime, false)
            return chapterFile.exists() && chapterFile.isFile && chapterFile.length() > 20
        }

        @JvmStatic
        fun getInstance(): BookCacheManager = getShared()

        /**
         * Creates the shared instance on the first call and returns it afterwards; getInstance
         * returns the same object.
         */
        @JvmStatic
        fun getShared(): BookCacheManager {
            if (instance == null) {
                instance = BookCacheManager()
            }
            return instance!!
        }

        /**
         * Sums the size of the cache directory, or uses zero when its path is empty, and formats
         * the total as text.
         */
        @Synchronized
        fun getCacheSizeText(): String {
            val context: Context = AppUtils.getAppContext()
            var cacheSize: Long = 0
            val cacheDirPath = FileUtilsFacade.getCachePath(context)
            if (!TextUtils.isEmpty(cacheDirPath)) {
                cacheSize += FileUtilsFacade.getDirectorySize(cacheDirPath)
            }
            return FileUtilsFacade.formatFileSize(cacheSize)
        }

        /**
         * Deletes the cache directory and everything under it; any exception thrown is swallowed.
         */
        @Synchronized
        fun clearCache() {
            try {
                val context: Context = AppUtils.getAppContext()
                val cacheDirPath = FileUtilsFacade.getCachePath(context)
                FileUtilsFacade.deleteRecursively(File(cacheDirPath))
            } catch (ignored: Exception) {
            }
        }

        /**
         * Joins the three parts with underscores, so bookId 7, chapterId 3 and updateTime t give
         * 7_3_t. A different updateTime gives a different key, so an updated chapter does not hit
         * its old buffer.
         */
        internal fun getCacheKey(bookId: String, chapterId: String, updateTime: String): String {
            return "${bookId}_${chapterId}_$updateTime"
        }
    }
}
