/*
 * Submit handler for the month-ticket panel. With no tickets it moves the parent StructureFragment
 * to the reward tab; otherwise it sends voteCount through the fragment's presenter when the user
 * is logged in, or asks for a count.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.view.View
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.util.ToastUtil

internal class VoteSubmitListener(private val fragment: MonthTicketFragment) : View.OnClickListener {


    override fun onClick(view: View) {
        if (fragment.userTicketCount <= 0) {
            if (fragment.parentFragment is StructureFragment) {
                (fragment.parentFragment as StructureFragment).switchTab(2)
            }
            return
        }
        // A zero count only shows a prompt.
        if (fragment.voteCount > 0) {
            if (UserSession.manager.isLoggedIn()) {
                MonthTicketFragment.presenterOf(fragment)?.submitTicketVote(fragment.bookId, fragment.voteCount.toString(), 2)
            }
        } else {
            ToastUtil.showShortUncached("请添加月票数量")
        }
    }
}
