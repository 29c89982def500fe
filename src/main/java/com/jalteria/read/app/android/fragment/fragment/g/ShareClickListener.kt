/*
 * Records a share event, then opens a share page built from the invitation book and its book and
 * chapter ids.
 */
package com.jalteria.read.app.android.fragment.fragment.g

import android.view.View

import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder

internal class ShareClickListener constructor(private val mFragment: InviteReadFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        EventTrackerHolder.tracker.trackEvent("share_invition_read")
        val inviteBook = mFragment.getInvitation()
        // Throws if the fragment's invitation was never set.
        val bookId = inviteBook!!.bookid
        val chapterId = inviteBook.chapterid
        mFragment.addFragment(ShareFragment.create(3, bookId, chapterId, inviteBook))
    }
}
