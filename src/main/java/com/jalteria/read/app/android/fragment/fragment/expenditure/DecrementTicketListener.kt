/*
 * Click handler that lowers MonthTicketFragment's voteCount by one and shows it in
 * month_ticket_num_tv; at zero the click does nothing, so the count never goes negative.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.view.View
import android.widget.TextView
import com.jalteria.yunyue.R

internal class DecrementTicketListener(private val fragment: MonthTicketFragment) : View.OnClickListener {


    override fun onClick(view: View) {
        if (fragment.voteCount > 0) {
            val ticketNumTV =
                fragment.requireView().findViewById<TextView>(R.id.month_ticket_num_tv)
            fragment.voteCount--
            ticketNumTV.text = fragment.voteCount.toString()
        }
    }
}
