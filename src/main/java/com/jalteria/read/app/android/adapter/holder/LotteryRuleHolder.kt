/*
 * Shows one lottery prize rule as a level label followed by the prize name in a highlight color.
 * The line is built as plain text plus an appended span that colors the whole name.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.RoleBean
import com.jalteria.yunyue.R

class LotteryRuleHolder(itemView: View) : BaseViewHolder(itemView) {

    private val rewardNameView: TextView
    private val highlightColor: Int

    init {
        rewardNameView = itemView.findViewById(R.id.tv_reward_name) as TextView
        // The highlight color is resolved once per holder, not on every bind.
        highlightColor = ResourceHelper.getColor(R.color.text_color_orange)
    }

    override fun bind(data: Any) {
        val role = data as RoleBean
        bindRole(role)
    }

    @SuppressLint("SetTextI18n")
    fun bindRole(role: RoleBean) {
        // Setting the text first replaces the view's content, so the append below never stacks
        // onto the prize name from an earlier bind.
        rewardNameView.text = role.prizeLevel + "："
        val level = SpannableString(role.prizeName)
        level.setSpan(ForegroundColorSpan(highlightColor), 0, level.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        rewardNameView.append(level)
    }

    companion object {
        val factory = LotteryRuleHolderFactory()
    }
}
