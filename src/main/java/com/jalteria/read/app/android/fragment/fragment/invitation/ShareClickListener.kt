/*
 * On each tap, records a tracking event and then opens the share screen by adding a new
 * ShareFragment through the owning InvitedFriendsFragment.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.view.View
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder

internal class ShareClickListener(private val fragment: InvitedFriendsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTrackerHolder.tracker.trackEvent("share_invition_friend_continue")
        fragment.addFragment(ShareFragment.newInstance())
    }
}
