/*
 * A reader callback that links the page widget to ReadActivity. The ad methods share the
 * activity's showAds and top with their Pre copies, so onPageCancel can restore the state from
 * before the last showAds. onFlip, run through FlipTask 500 ms later, attaches or removes the ad
 * view. The chapter methods keep the presenter, the seek bar and the catalog in step.
 */
package com.jalteria.read.app.android.activity.read

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.SeekBar

import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.ReaderCallback
import com.jalteria.read.app.android.helper.ShelfHelper

class ReadListener(
    public val activity: ReadActivity
) : ReaderCallback {

    init {
        activity.initAdsView()
    }

    /**
     * Returns null when there are no ads. Otherwise it rebuilds the ad view if the bitmap is
     * missing or recycled, and returns adsBitmapIn afterward, which can still be null.
     */
    override fun getAdsBitmap(): Bitmap? {
        if (!activity.hasAds) {
            return null
        }
        if (activity.adsBitmapIn == null) {
            activity.initAdsView()
        }
        if (activity.adsBitmapIn != null && activity.adsBitmapIn!!.isRecycled) {
            activity.adsBitmapIn = null
            activity.initAdsView()
        }
        return activity.adsBitmapIn
    }

    /**
     * True only when ads are on, an ad view exists and level is no more than its measured height.
     * With a 400 px view, level 300 gives true and level 500 gives false. A view not yet measured
     * is rebuilt first.
     */
    override fun needEmptyAdsPage(level: Int): Boolean {
        if (!activity.hasAds) {
            return false
        }
        if (activity.adsView == null || activity.adsView!!.measuredHeight <= 0) {
            activity.initAdsView()
        }
        return if (activity.adsView == null || level > activity.adsView!!.measuredHeight) {
            false
        } else true
    }

    /**
     * Undoes the last showAds by passing back the saved previous flag and top.
     */
    override fun onPageCancel() {
        showAds(activity.showAdsPre, activity.topPre)
    }

    /**
     * The current flag and top move into the Pre fields before being overwritten. A flip is
     * scheduled only while needShowAds is set, and clearing it means later calls schedule nothing
     * until it is set again.
     */
    override fun showAds(flag: Boolean, top: Int) {
        activity.showAdsPre = activity.showAds
        activity.showAds = flag
        activity.topPre = activity.top
        activity.top = top
        if (activity.needShowAds) {
            activity.needShowAds = false
            TaskRunner.runOnMainThreadDelayed(500L,FlipTask(this))
        }
    }

    override fun onFlip() {
        if (activity.showAds) {
            val adsView = activity.adsView ?: return
            val mainFl: FrameLayout = activity.findViewById(ResourceIds.read_main_fl)
            adsView.attachTo(mainFl, activity.top)
        } else {
            val adsView = activity.adsView ?: return
            adsView.removeFromParent()
        }
    }

    override fun onIsPurchased(position: Int): Boolean {
        return activity.mPresenter.isChapterReadable(position)
    }

    /**
     * A repeat of the same position is ignored through prePosition. The loop then checks
     * position-1 through position+3, skipping negatives and position itself, so position 10 checks
     * 9, 11, 12 and 13. A missing catalog entry starts a catalog fetch from that index, and a
     * readable chapter that is not cached is loaded.
     */
    override fun onChapterChanged(position: Int) {
        if (activity.prePosition == position) {
            return
        }
        activity.prePosition = position
        activity.mPresenter.updateCurrentChapter(position)

        val seekBar: SeekBar =activity.findViewById(ResourceIds.read_main_seekBar)
        seekBar.setProgress(position)

        for (i in position-1 .. position+3) {
            if (i < 0 || i == position)
                continue
            // Going past totalChapters ends the loop. The catalog refresh and read record update
            // below still run. Index equal to totalChapters is still handled.
            if (i > activity.mPresenter.totalChapters) {
                break
            }
            val bean = activity.mPresenter.getChapter(i)
            if (bean == null) {
                activity.getCatalogChapter(i)
            } else if (!BookCacheManager.getShared().isChapterCached(activity.bookId, bean.chapterid, bean.lastupdate!!)
                && bean.isCanRead()) {
                activity.mPresenter.loadChapterInfo(bean.chapterid,i, true)
            }
        }
        val task = CatalogRefreshTask(this)
        TaskRunner.runOnMainThreadDelayed(50L,task)
        ShelfHelper.recordReadAndAddShelf(activity.bookId, activity.isAdd)
    }

    /**
     * A chapter the page could not turn into and that is not cached is read the way the menu's
     * chapter buttons read it: loaded and shown, or offered for purchase when not bought.
     */
    override fun onLoadChapterFailure(chapterIndex: Int) {
        activity.startRead = false

        val bean = activity.mPresenter.getChapter(chapterIndex)
        if (bean == null) {
            activity.getCatalogChapter(chapterIndex)
            return
        }
        if (!BookCacheManager.getShared().isChapterCached(activity.bookId, bean.chapterid, bean.lastupdate!!)) {
            activity.mPresenter.currentPosition = chapterIndex
            activity.readCurrentChapter()
        }
    }

    /**
     * Returns false when the chapter at position (0 counts as 1) is within totalChapters and
     * already loaded. Otherwise it starts a catalog fetch from that position and returns true.
     */
    override fun onIsCatalog(position: Int): Boolean {
        var position = position
        if (position == 0) {
            position = 1
        }
        if (activity.mPresenter.totalChapters >= position && activity.mPresenter.getChapter(position) != null) {
            return false
        }
        activity.getCatalogChapter(position)
        return true
    }

    override fun onCenterClick() {
        activity.toggleReadBar()
    }
}
