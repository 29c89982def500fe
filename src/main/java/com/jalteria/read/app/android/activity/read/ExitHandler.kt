/*
 * The confirm callback of a ConfirmDialog that leaves reading through the activity's exitThis and
 * ignores the dialog it receives.
 */
package com.jalteria.read.app.android.activity.read

import com.jalteria.read.app.android.dialog.ConfirmDialog

class ExitHandler(
    private val activity: ReadActivity
): (ConfirmDialog) -> Unit {

    override fun invoke(confirmDialog: ConfirmDialog) {
        onExitConfirmed(confirmDialog)
    }

    private fun onExitConfirmed(confirmDialog: ConfirmDialog) {
        activity.exitThis()
    }
}
