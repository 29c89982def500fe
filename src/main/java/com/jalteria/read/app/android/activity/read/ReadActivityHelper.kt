/*
 * Manages the activity's shared bookBitmaps list and launches the reading screen. Single bitmaps
 * are added, or recycled and dropped. recycleBookBitmaps clears the cache manager's buffers and
 * then recycles and empties the whole list. startReadActivity builds the extras bundle and starts
 * ReadActivity, first finishing a ReadActivity already on top.
 */
package com.jalteria.read.app.android.activity.read

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Logger

/**
 * 启动阅读界面
 */
object ReadActivityHelper {
    /**
     * 添加章节图片
     */
    fun addBookBitmap(bitmap: Bitmap?) {
        val bitmaps = ReadActivity.bookBitmaps
        // Null bitmaps are ignored, so the list holds only real bitmaps.
        if (null != bitmap) {
            bitmaps.add(bitmap)
        }
    }

    /**
     * 移除章节图片
     *
     * @param bitmap 移除的章节图片
     */
    fun removeBookBitmap(bitmap: Bitmap?) {
        // Recycle is skipped for bitmaps already recycled; the remove below still runs, even for
        // null.
        if (null != bitmap && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        ReadActivity.bookBitmaps.remove(bitmap)
    }

    /**
     * 回收章节图片
     */
    fun recycleBookBitmaps() {
        val manager = BookCacheManager.getShared()
        // Buffers are cleared on every call, even when there are no bitmaps to recycle.
        manager.clearBuffers()

        if (!ReadActivity.bookBitmaps.isEmpty()) {
            for (bitmap in ReadActivity.bookBitmaps) {
                // Each recycle is guarded separately, so one failing bitmap is logged and the rest
                // are still recycled.
                try {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (t: Throwable) {
                    Logger.logException("ReadActivity", t)
                }

            }
            // The list is cleared only after the loop, so it is not changed while being iterated.
            ReadActivity.bookBitmaps.clear()
        }
    }

    fun startReadActivity(context: Context, name: String?, bookId: String, isAdd: String,chapter: String? = null) {
        Logger.error("ReadActivity", "name=" + name + ", chapter=" + chapter)
        val intent = Intent(context, ReadActivity::class.java)
        val bundle = Bundle()
        bundle.putString("book_id", bookId)
        // Name and chapter are put only when neither null nor empty, so the activity sees them as
        // absent otherwise; book_id and is_add are always put.
        if (!TextUtils.isEmpty(name))
            bundle.putString("book_name", name)
        if (!TextUtils.isEmpty(chapter))
            bundle.putString("chapter", chapter)
        bundle.putString("is_add", isAdd)
        intent.putExtras(bundle)
        val aty = ReadApplication.getTopActivity()
        // A ReadActivity already on top is finished, so the new one takes its place rather than
        // stacking on it.
        if (aty?.javaClass == ReadActivity::class.java) {
            ReadApplication.getTopActivity().finish();
        }
        AppUtils.startActivitySafely(context, intent)
    }
}
