/*
 * Shows RoleBean items in a list, using LotteryRuleHolder rows from its factory and diffing list
 * updates with RoleDiff; everything else comes from BaseListAdapter.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.diff.RoleDiff
import com.jalteria.read.app.android.adapter.holder.LotteryRuleHolder
import com.jalteria.read.app.android.entity.bean.RoleBean

class FooterAdapter : BaseListAdapter<RoleBean, LotteryRuleHolder>() {
    override fun createHolder(context: Context, viewType: Int): LotteryRuleHolder {
        return LotteryRuleHolder.factory.create(context)
    }

    override fun createDiffCallback(): RoleDiff {
        return RoleDiff()
    }
}
