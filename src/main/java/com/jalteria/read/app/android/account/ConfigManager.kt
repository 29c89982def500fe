package com.jalteria.read.app.android.account

import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.Screen

/**
 * Reader settings and reading progress, kept in Prefs.
 */
class ConfigManager private constructor() {

    /**
     * Stores where a book was left: the chapter index and the page start and read offset, both
     * byte offsets into that chapter.
     */
    fun saveProgress(bookId: String, chapterIndex: Int, pageStart: Int, readOffset: Int) {
        Prefs.getDefault()
            .putInt(KEY_PROGRESS + bookId + "_chapter", chapterIndex)
            .putInt(KEY_PROGRESS + bookId + "_start", pageStart)
            .putInt(KEY_PROGRESS + bookId + "_offset", readOffset)
    }

    /**
     * Where the book was left: the chapter index (0 when none), the page start and the read offset.
     */
    fun getProgress(bookId: String): IntArray = intArrayOf(
        Prefs.getDefault().getInt(KEY_PROGRESS + bookId + "_chapter", 0),
        Prefs.getDefault().getInt(KEY_PROGRESS + bookId + "_start", 0),
        Prefs.getDefault().getInt(KEY_PROGRESS + bookId + "_offset", 0))

    /**
     * The reader's text size in pixels; 18 dp when none was stored.
     */
    fun getFontSize(): Int = Prefs.getDefault().getInt(KEY_FONT_SIZE, Screen.dipToPxRound(18f))

    fun setFontSize(size: Int) {
        Prefs.getDefault().putInt(KEY_FONT_SIZE, size)
    }

    companion object {
        private const val KEY_PROGRESS = "key_progress_"
        private const val KEY_FONT_SIZE = "key_font_size"
        private var instance: ConfigManager? = null

        @JvmStatic
        fun getInstance(): ConfigManager {
            if (instance == null) {
                instance = ConfigManager()
            }
            return instance!!
        }
    }
}
