/*
 * A progress callback for the bulk download that writes the percentage into the download label, so
 * 40 shows as 已购章节下载中 40%.
 */
package com.jalteria.read.app.android.activity.read

import android.widget.TextView

import com.app.resources.ids.ResourceIds

class DownloadProgressHandler(
    private val activity: ReadActivity
): (Int) -> Unit {

    override fun invoke(progress: Int) {
        showDownloadProgress(progress)
    }

    private fun showDownloadProgress(progress: Int) {
        val view:TextView = activity.findViewById(ResourceIds.tv_download_all_catalog)
        view.text = "已购章节下载中 ${progress}%"
    }
}
