/*
 * Handles a tap on a catalog item by jumping reading to that chapter, then closing the catalog and
 * the read bar.
 */
package com.jalteria.read.app.android.activity.read

import android.widget.SeekBar

import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.BookCatalogBean

/**
 * 目录点击跳转
 */
class CatalogClickCallback<T> (
    private val activity: ReadActivity
): OnItemClickListener<BookCatalogBean> {

    override fun onItemClick(bean: BookCatalogBean, position: Int) {
        activity.showLoading()
        activity.isGetChapterList4Jump = true
        // This is captured before updateCurrentChapter changes currentPosition, so preChapter
        // holds the chapter being left.
        activity.preChapter = activity.mPresenter.currentPosition

        activity.mPresenter.updateCurrentChapter(bean.chapterOrderNo)
        activity.startRead = false
        activity.readCurrentChapter()
        activity.hideCatalog()

        val seekBar1: SeekBar = activity.findViewById(ResourceIds.read_main_seekBar)
        // The seek bar reads currentPosition after the update, so it shows the chosen chapter.
        seekBar1.setProgress(activity.mPresenter.currentPosition)
        activity.hideReadBar()
    }
}
