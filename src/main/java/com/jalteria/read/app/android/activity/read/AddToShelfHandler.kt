/*
 * Serves as the confirm callback of a ConfirmDialog: it shows the loading state, tracks the
 * shelf_add_read event, then asks the presenter to add the activity's bookId to the shelf.
 */
package com.jalteria.read.app.android.activity.read

import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.helper.EventTrackerHolder

class AddToShelfHandler (
    private val activity: ReadActivity
): (ConfirmDialog) -> Unit {

    override fun invoke(confirmDialog: ConfirmDialog) {
        onShelfActionConfirmed(confirmDialog)
    }

    private fun onShelfActionConfirmed(confirmDialog: ConfirmDialog) {
        activity.showLoading()
        EventTrackerHolder.tracker.trackEvent("shelf_add_read")
        activity.mPresenter.addToShelf(activity.bookId)
    }
}
