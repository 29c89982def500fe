package com.jalteria.read.app.util

import android.content.Context
import java.io.File

/**
 * Static entry points for Java that forward to one shared FileUtils.
 */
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


}
