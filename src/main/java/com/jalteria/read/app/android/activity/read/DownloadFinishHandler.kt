/*
 * A callback run when the bulk download of bought chapters ends, with the flag telling whether it
 * succeeded. Either way it makes the download area clickable again, shows a toast, stops the
 * icon's animator, and restores the idle icon and label. Only on success does it also schedule a
 * catalog refresh on the main thread after 500 ms.
 */
package com.jalteria.read.app.android.activity.read

import android.animation.ObjectAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

class DownloadFinishHandler(
    val activity: ReadActivity,
    private val animator: ObjectAnimator
): (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        onDownloadFinished(flag)
    }

    private fun onDownloadFinished(flag: Boolean) {
        val layout:FrameLayout = activity.findViewById(ResourceIds.fl_download_all_catalog)
        // The area becomes clickable again whatever the flag is, so a failed download can be
        // started again.
        layout.isClickable = true
        if (flag) {
            ToastUtil.showLongUncached("下载完成")
            TaskRunner.runOnMainThreadDelayed(500L, CatalogNotifyTask(this))
        } else {
            ToastUtil.showLongUncached("下载失败，请稍后再试！")
        }
        animator.cancel()
        animator.end()
        activity.findViewById<ImageView>(ResourceIds.iv_download_all_catalog).clearAnimation()
        activity.findViewById<ImageView>(ResourceIds.iv_download_all_catalog).setImageResource(R.mipmap.ic_download_orange)
        val view: TextView = activity.findViewById(ResourceIds.tv_download_all_catalog)
        view.text = "下载已购章节"
    }
}
