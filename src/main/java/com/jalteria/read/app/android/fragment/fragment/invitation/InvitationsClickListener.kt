/*
 * Opens the invitation list by handing a new InvitationListFragment to the owning fragment's
 * addFragment on each tap.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.view.View

internal class InvitationsClickListener(private val fragment: InvitedFriendsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.addFragment(InvitationListFragment())
    }
}
