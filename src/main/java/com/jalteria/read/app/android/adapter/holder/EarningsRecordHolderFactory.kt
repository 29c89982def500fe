/*
 * Inflates the earnings record row layout with no parent view and wraps it in an
 * EarningsRecordHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

class EarningsRecordHolderFactory {

    fun create(context: Context): EarningsRecordHolder {
        val view = View.inflate(context, R.layout.item_earnings_record, null)
        return EarningsRecordHolder(view)
    }
}
