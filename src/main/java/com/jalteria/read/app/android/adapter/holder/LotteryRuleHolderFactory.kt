/*
 * Inflates the lottery rule row layout with no parent view and wraps it in a LotteryRuleHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

class LotteryRuleHolderFactory {

    fun create(context: Context): LotteryRuleHolder {
        val view = View.inflate(context, R.layout.item_lottery_rule, null)
        return LotteryRuleHolder(view)
    }

}
