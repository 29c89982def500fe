/*
 * Handles files for cached chapters and general file work. It builds chapter paths under
 * AppConstants.cacheRoot, creates files and parent directories on demand, writes UTF-8 text,
 * measures and deletes directory trees, formats byte counts, and guesses a text file's charset.
 * Apart from getCacheDirPath, the methods that touch the disk catch every Throwable, log it
 * through Logger and return a fallback instead of throwing: false, the size counted so far, or the
 * default charset.
 */
package com.jalteria.read.app.util

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.jalteria.read.app.config.AppConstants
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat

class FileUtils {


    //是否已安装SD卡
    private val isExternalStorageMounted: Boolean
        get() = (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())

    private fun getCacheDirFor(bookId: String): String {
        // Joins with no separator, so cacheRoot must end in one; root "/c/" and book "42" give
        // "/c/42".
        return AppConstants.cacheRoot + bookId
    }

    //装配文件的路径
    private fun buildCacheFilePath(bookId: String, chapterId: String, updateTime: String): String {
        var updateTime = updateTime
        // An empty updateTime becomes the current epoch millis, so such a call names a fresh file
        // rather than a cached one. With root "/c/", book "42", chapter "7" and time "100", the
        // path is "/c/42/.7_100.fx", a dot-prefixed hidden name.
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = System.currentTimeMillis().toString()
        }
        return (getCacheDirFor(bookId)
                + File.separator + "." + chapterId + "_" + updateTime + ".fx")
    }

    //表示根据文件交给文件，不关心文件是创建成功还是存在，并且创建文件
    fun getChapterFile(bookId: String, chapterId: String, updateTime: String, shouldEnsureFileExists: Boolean = true): File {
        val file = File(buildCacheFilePath(bookId, chapterId, updateTime))
        // With false, only the path is computed and nothing is created on disk.
        if (shouldEnsureFileExists) {
            ensureFile(file)
        }
        return file
    }

    //获取缓存目录，如果SD卡状态正常，使用SD卡,否则使用系统目录
    fun getCacheDirPath(context: Context): String {
        return if (isExternalStorageMounted)
            context.externalCacheDir!!.path
        else
            context.cacheDir.path
    }

    //确保存在文件
    fun ensureFile(file: File) {
        try {
            // A directory at the path is deleted first so createNewFile can put a regular file
            // there.
            if (file.isDirectory) {
                file.delete()
            }
            // An existing file is left as it is, contents included; mkdirs builds every missing
            // parent level.
            if (!file.exists()) {
                val parentFile = file.parentFile
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                file.createNewFile()
            }
        } catch (e: Throwable) {
            Logger.logException("FileUtils", e)
        }

    }

    fun writeFile(filePath: String, content: String, append: Boolean = false) {
        writeFileContent(File(filePath), content, append)
    }


    fun writeFileContent(file: File, content: String, append: Boolean) {
        var out: FileOutputStream? = null
        try {
            // ensureFile runs first so the parent directories exist before the stream opens;
            // append false truncates old content.
            ensureFile(file)
            out = FileOutputStream(file, append)
            out.write(content.toByteArray(Charsets.UTF_8))
        } catch (e: Throwable) {
            Logger.logException("FileUtils", e)
        } finally {
            AppUtils.closeQuietly(out)
        }
    }

    fun formatFileSize(length: Long): String {
        // Uses binary steps of 1024 with two decimals: 1536 is at least 1024 and below 1048576,
        // giving "1.50K", while 500 gives "500.00B".
        val decimalFormat = DecimalFormat("0.00")
        return if (length < 1024) {
            decimalFormat.format(length.toDouble()) + "B"
        } else if (length < 1048576) {
            decimalFormat.format(length / 1024.0) + "K"
        } else if (length < 1073741824) {
            decimalFormat.format(length / 1048576.0) + "M"
        } else {
            decimalFormat.format(length / 1073741824.0) + "G"
        }
    }

    /**
     * Deletes children depth-first because File.delete fails on a non-empty directory. The result
     * reflects only the final delete of f, and a null or nonexistent f returns false.
     */
    fun deleteRecursively(f: File?): Boolean {
        try {
            if (f != null && f.isFile) {
                return f.delete()
            } else {
                if (f != null && f.isDirectory) {
                    val files = f.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (file in files) {
                            deleteRecursively(file)
                        }
                        return f.delete()
                    } else {
                        return f.delete()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.logException("FileUtils", e)
        }

        return false
    }

    //获取目录的大小
    fun getDirectorySize(dir: String): Long {
        var dirSize: Long = 0
        val file = File(dir)
        // If listFiles fails, for example on a missing directory, the error is logged and the
        // running total is kept; failures in a subdirectory shorten only that subdirectory's
        // count.
        try {
            for (tmp in file.listFiles()) {
                dirSize += if (tmp.isDirectory) {
                    getDirectorySize(tmp.absolutePath)
                } else {
                    tmp.length()
                }
            }
        } catch (e: Throwable) {
            Logger.logException("FileUtils", e)
        }

        return dirSize
    }


    /**
     * Returns GBK unless a byte-order mark or a three-byte UTF-8 sequence is found. An empty file
     * returns GBK at once.
     */
    fun detectCharset(file: File): String {
        var charset = "GBK"
        val first3Bytes = ByteArray(3)
        var bis: BufferedInputStream? = null
        try {
            var checked = false
            bis = BufferedInputStream(FileInputStream(file))
            bis.mark(0)
            var read = bis.read(first3Bytes, 0, 3)
            if (read == -1) {
                bis.close()
                return charset
            }
            // The three checks compare against the UTF-16LE, UTF-16BE and UTF-8 byte-order marks
            // named in each branch.
            if (first3Bytes[0] == 0xFF.toByte() && first3Bytes[1] == 0xFE.toByte()) {
                charset = "UTF-16LE"
                checked = true
            } else if (first3Bytes[0] == 0xFE.toByte() && first3Bytes[1] == 0xFF.toByte()) {
                charset = "UTF-16BE"
                checked = true
            } else if (first3Bytes[0] == 0xEF.toByte() && first3Bytes[1] == 0xBB.toByte() && first3Bytes[2] == 0xBF.toByte()) {
                charset = "UTF-8"
                checked = true
            }
            bis.mark(0)
            // The stream is never reset, so the scan starts at the fourth byte. For 0x41 0x42 0x43
            // 0xE4 0xB8 0xAD, the letters were consumed by the mark check and 0xE4 plus two bytes
            // in 0x80..0xBF give UTF-8.
            if (!checked) {
                read = bis.read()
                while (read != -1) {
                    // The scan stops and keeps GBK on a byte of 0xF0 or above, a stray
                    // continuation byte, or a broken two-byte pair. ASCII bytes and valid pairs in
                    // 0xC0..0xDF are skipped.
                    if (read >= 0xF0)
                        break
                    if (0x80 <= read && read <= 0xBF)
                        break
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read()
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read()
                            continue
                        } else
                            break
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
                        read = bis.read()
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read()
                            if (0x80 <= read && read <= 0xBF) {
                                charset = "UTF-8"
                                break
                            } else
                                break
                        } else
                            break
                    }
                    read = bis.read()
                }
            }
        } catch (e: Throwable) {
            Logger.logException("FileUtils", e)
        } finally {
            AppUtils.closeQuietly(bis)
        }

        return charset
    }

}
