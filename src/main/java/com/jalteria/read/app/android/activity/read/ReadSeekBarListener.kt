/*
 * Handles two seek bars on the reading screen and tells them apart by comparing the seek bar's id
 * with ids looked up on the activity. The brightness bar changes screen brightness while the user
 * drags it. The chapter bar acts only when the drag ends: it moves the presenter's current
 * position to the thumb and then either reads that chapter or fetches the catalog first.
 * Everything it changes lives on the activity and its presenter.
 */
package com.jalteria.read.app.android.activity.read

import android.widget.SeekBar
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.util.Screen

internal class ReadSeekBarListener(private val readActivity: ReadActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar.id == readActivity.findViewById<SeekBar>(ResourceIds.seekBarLight).id) {
            // Only user drags count, so moving the thumb from code never changes brightness.
            if (fromUser) {
                Screen.setBrightnessPercent(progress, readActivity)
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Jump to the chosen chapter; load the catalog first when the chapter isn't available yet
        if (seekBar.id == readActivity.findViewById<SeekBar>(ResourceIds.read_main_seekBar).id) {
            readActivity.showLoading()
            // Saved before the assignment below overwrites currentPosition with the thumb's
            // position.
            readActivity.preChapter = readActivity.mPresenter.currentPosition
            // The thumb's progress is used directly as the chapter position, so the bar's range
            // must match the chapter indexes.
            readActivity.mPresenter.currentPosition = seekBar.progress
            readActivity.startRead = false
            if (readActivity.mPresenter.getChapter() != null) {
                readActivity.readCurrentChapter()
            } else {
                // The flag is set before the catalog request starts, so it is already in place
                // whenever that result is handled.
                readActivity.isGetChapterList4Jump = true
                readActivity.getCatalogChapter(readActivity.mPresenter.currentPosition)
            }
        }
    }
}
