/*
 * doInBackground streams the body to a file in 8 KB chunks and publishes whole percents.
 * onProgressUpdate and onPostExecute run on the main thread and drive the dialog. The returned
 * file, or null on any failure, is all that passes from the background step to onPostExecute.
 */
package com.jalteria.read.app.util

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import androidx.core.content.FileProvider
import com.jalteria.read.app.android.dialog.ProgressDialog
import com.jalteria.read.app.android.entity.response.UpdateVerResponse
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the update APK named by the url passed to execute into the cache folder, shows the
 * percentage in the dialog, and opens the installer when done. A failed download dismisses the
 * dialog and toasts.
 */
@Suppress("DEPRECATION")
class UpdateDownloadTask(private val dialog: ProgressDialog,
                         private val response: UpdateVerResponse) : AsyncTask<String, Int, File?>() {

    override fun doInBackground(vararg params: String?): File? {
        val url = params.firstOrNull()
        // A missing or empty url ends like a network error: onPostExecute gets null.
        if (url.isNullOrEmpty()) return null
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            val total = connection.contentLength
            // The name carries the response's version, so downloading the same version again
            // overwrites one file; with no version it is update_new.apk.
            val file = File(FileUtilsFacade.getCachePath(AppUtils.getAppContext()),
                    "update_" + (response.version ?: "new") + ".apk")
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        // done is a Long, so done * 100 cannot overflow: 4 MB of a 16 MB body
                        // publishes 25.
                        done += read
                        // Without a content length the bar stays at 0 until the end.
                        if (total > 0) publishProgress((done * 100 / total).toInt())
                        read = input.read(buffer)
                    }
                }
            }
            return file
        } catch (e: Throwable) {
            Logger.logException("UpdateDownloadTask", e)
            return null
        } finally {
            // Runs after the result is chosen, on success and failure alike.
            connection?.disconnect()
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        dialog.setProgress(values.firstOrNull() ?: 0)
    }

    override fun onPostExecute(file: File?) {
        if (file == null) {
            dialog.dismiss()
            ToastUtil.showShortUncached("下载失败，请稍后再试！")
            return
        }
        dialog.setProgress(100)
        val context = AppUtils.getAppContext()
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file uri can't be handed to another app, so the file goes through
            // the FileProvider whose authority is the package name plus ".fileprovider".
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // Lets the installer read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppUtils.startActivitySafely(context, intent)
    }
}
