/*
 * Click listener for a view in InviteFriendFragment. It records the share_invition_friend tracking
 * event, then opens a ShareFragment made by create() with no arguments.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.view.View
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder

class ShareFriendButtonListener(private val fragment: InviteFriendFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        EventTrackerHolder.tracker.trackEvent("share_invition_friend")
        fragment.addFragment(ShareFragment.create())
    }
}
