/*
 * On tap, records a patch_click event, hides the reading bar and opens a bulk purchase fragment
 * for the current book and chapter.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View
import com.jalteria.read.app.android.fragment.fragment.detail.BulkPurchaseFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder

class SubCatalogClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTrackerHolder.tracker.trackEvent("patch_click")
        activity.hideReadBar()
        // The tap requires bookName and the presenter's current chapter to be non-null; results
        // come back through subCatalogCallback.
        activity.addFragment(BulkPurchaseFragment.newInstance(activity.bookId, activity.bookName!!, activity.mPresenter.getChapter()!!.chapterid).setCallback(activity.subCatalogCallback))
    }
}
