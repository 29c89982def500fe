/*
 * Confirm-dialog callback for a supplementary sign-in. It tracks the sign_supplement event, then
 * asks the fragment's presenter, which must be set, to sign in for the event's day with its patch
 * flag.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.event.SignInEvent
import com.jalteria.read.app.android.helper.EventTrackerHolder

class SignSupplementAction(val fragment: SignFragment, private val event: SignInEvent) :
    (ConfirmDialog) -> Unit {

    override fun invoke(it: ConfirmDialog) {
        EventTrackerHolder.tracker.trackEvent("sign_supplement")
        fragment.presenter!!.signIn(event.day, event.isPatch)
    }
}
