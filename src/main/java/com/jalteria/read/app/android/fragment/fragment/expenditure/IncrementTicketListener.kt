/*
 * Click handler that raises MonthTicketFragment's voteCount by one and shows it in
 * month_ticket_num_tv, capped at userTicketCount; e.g. with 3 tickets the count goes from 0 up to
 * 3 and then stops.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.view.View
import android.widget.TextView
import com.jalteria.yunyue.R

internal class IncrementTicketListener(private val fragment: MonthTicketFragment) : View.OnClickListener {


    override fun onClick(view: View) {
        if (fragment.voteCount < fragment.userTicketCount) {
            val ticketNumTV =
                fragment.requireView().findViewById<TextView>(R.id.month_ticket_num_tv)
            fragment.voteCount++
            ticketNumTV.text = fragment.voteCount.toString()
        }
    }
}
