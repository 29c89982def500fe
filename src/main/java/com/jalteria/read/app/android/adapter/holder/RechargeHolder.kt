/*
 * Binds one recharge option: the price, a currency line with an optional coloured bonus appended,
 * a bonus tag split onto two lines, and a selected state on the option's background. Holders are
 * made only through create, and the bonus colour is resolved once per holder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.RechargeBean
import com.jalteria.yunyue.R

class RechargeHolder private constructor(view: View) : BaseViewHolder(view) {

    companion object RechargeFactory {

        @JvmStatic
        fun create(context: Context): RechargeHolder {
            val view = View.inflate(context, R.layout.item_recharge, null)
            return RechargeHolder(view)
        }
    }

    private val giveIcon: View = view.findViewById(R.id.iv_give)
    private val chargeLayout: View = view.findViewById(R.id.rl_charge)
    private val moneyText: TextView = view.findViewById(R.id.tv_money)
    private val currencyText: TextView = view.findViewById(R.id.tv_currency)
    private val giveText: TextView = view.findViewById(R.id.tv_give)
    private val giveColor: Int = ResourceHelper.getColor(R.color.text_color_orange)

    override fun bind(data: Any?) {
        bindRecharge(data as RechargeBean)
    }

    @SuppressLint("SetTextI18n")
    fun bindRecharge(item: RechargeBean) {
        chargeLayout.isSelected = item.isSelected
        // The give icon shows only when titlea1 has text; INVISIBLE keeps its space when it does
        // not.
        giveIcon.visibility = if (TextUtils.isEmpty(item.titlea1)) View.INVISIBLE else View.VISIBLE

        moneyText.text = item.titlea2
        // Setting the text first resets the view, so the append below never stacks onto the text
        // of an earlier bind.
        currencyText.text = item.titleb1
        val string: SpannableString
        // With titleb1 "100" and titleb2 "20", the line reads "100+20" with "+20" in the bonus
        // colour; with an empty titleb1 it reads just "20".
        if (!TextUtils.isEmpty(item.titleb1) && !TextUtils.isEmpty(item.titleb2)) {
            string = SpannableString("+" + item.titleb2)
        } else {
            string = SpannableString(item.titleb2)
        }
        string.setSpan(ForegroundColorSpan(giveColor), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        currencyText.append(string)

        if (!TextUtils.isEmpty(item.titlec)) {
            giveText.visibility = View.VISIBLE
            // A titlec of "ABCDE" is shown as "AB" above "CDE"; text of two characters or fewer
            // stays on one line.
            if (item.titlec.length > 2) {
                giveText.text = item.titlec.substring(0, 2)
                giveText.append("\n")
                giveText.append(item.titlec.substring(2))
            } else {
                giveText.text = item.titlec
            }
        } else {
            giveText.visibility = View.INVISIBLE
        }
    }

    /**
     * Always true for recharge options; bindRecharge mirrors each item's isSelected flag onto
     * chargeLayout.
     */
    override fun isSelectable() = true

}
