/*
 * Does the same steps as ShareFriendButtonListener: it tracks share_invition_friend, then adds a
 * no-argument ShareFragment to the given InviteFriendFragment on click.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.view.View
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder

class ShareFriendClickListener(private val fragment: InviteFriendFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        EventTrackerHolder.tracker.trackEvent("share_invition_friend")
        fragment.addFragment(ShareFragment.create())
    }
}
