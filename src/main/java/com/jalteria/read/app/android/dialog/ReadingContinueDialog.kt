/*
 * Fills the inherited confirm dialog with a resume-reading prompt naming one book and shows it;
 * the positive button opens the reader at the given chapter, and the negative button runs the
 * caller's lambda, which receives the dialog.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.util.AppUtils

class ReadingContinueDialog (context: Context) :ConfirmDialog(context ){
    fun showContinueReading(negativeClick:(dialog:ConfirmDialog)->Unit,bookName: String, bookId: String, chapterIndex: String) {
        setMessageText("您最近正在阅读《$bookName》，是否继续阅读？")
        setPositiveButton("继续") {
            // Falls back to the app context when no activity is on top.
            val context =
                    ReadApplication.getTopActivity() ?: AppUtils.getAppContext()
            ReadActivity.startReadActivity(
                    context, bookName,
                    bookId,
                    "1",
                    chapterIndex
            )
        }
        setNegativeButton("取消",negativeClick )
        super.show()
    }
}
