package com.jalteria.read.app.config

import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.FileUtilsFacade
import java.io.File

object AppConstants {
    /**
     * WeChat OpenSDK app id and secret of this app. The app's own values are not in the sources,
     * so these stay empty until they are filled in.
     */
    const val WECHAT_ID = ""
    const val WECHAT_SECRET = ""

    /**
     * Folder of the chapter cache, ending with a separator, under the app's cache folder.
     */
    @JvmStatic
    val cacheRoot: String
        get() = FileUtilsFacade.getCachePath(AppUtils.getAppContext()) + File.separator + "book" + File.separator
}
