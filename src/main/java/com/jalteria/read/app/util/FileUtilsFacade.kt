/*
 * Exposes one shared FileUtils as static calls for Java, each forwarding to an instance method.
 * getCachePath maps to getCacheDirPath, and writeText maps to writeFile with append left false, so
 * it overwrites the file.
 */
package com.jalteria.read.app.util

import android.content.Context
import java.io.File

object FileUtilsFacade {
    @JvmField
    val instance = com.jalteria.read.app.util.FileUtils()

    @JvmStatic
    fun getCachePath(ctx: Context): String {
        return instance.getCacheDirPath(ctx)
    }

    @JvmStatic
    fun ensureFile(cacheFile: File) {
        instance.ensureFile(cacheFile)
    }

    @JvmStatic
    fun writeText(cacheFile: String, content: String) {
        instance.writeFile(cacheFile, content)
    }

    @JvmStatic
    @JvmOverloads
    fun getChapterFile(bookId: String, chapterId: String, updateTime: String, shouldEnsureFileExists: Boolean = true): File {
        return instance.getChapterFile(bookId, chapterId, updateTime, shouldEnsureFileExists)
    }

    @JvmStatic
    fun writeFileContent(file: File, content: String, append: Boolean) {
        instance.writeFileContent(file, content, append)
    }

    @JvmStatic
    fun getDirectorySize(dir: String): Long {
        return instance.getDirectorySize(dir)
    }

    @JvmStatic
    fun formatFileSize(length: Long): String {
        return instance.formatFileSize(length)
    }

    @JvmStatic
    fun deleteRecursively(f: File?): Boolean {
        return instance.deleteRecursively(f)
    }

    @JvmStatic
    fun detectCharset(file: File): String {
        return instance.detectCharset(file)
    }


}
