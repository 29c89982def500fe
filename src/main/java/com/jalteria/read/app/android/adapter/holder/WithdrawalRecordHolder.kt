/*
 * Binds one withdrawal record row: amount with a plus sign and currency unit, creation time,
 * status label and audit time, plus a divider the caller can show or hide.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.response.WithdrawalRecordBean
import com.jalteria.yunyue.R

class WithdrawalRecordHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        @JvmStatic
        fun create(context: Context): WithdrawalRecordHolder {
            val itemView = View.inflate(context, R.layout.item_withdrawal_record, null)
            return WithdrawalRecordHolder(itemView)
        }
    }

    private val moneyView = itemView.findViewById<TextView>(R.id.tv_money)
    private val timeView = itemView.findViewById<TextView>(R.id.tv_time)
    private val statusView = itemView.findViewById<TextView>(R.id.tv_status)
    private val auditTimeView = itemView.findViewById<TextView>(R.id.tv_audit_time)
    private val dividerView = itemView.findViewById<View>(R.id.divider_line)

    override fun bind(any: Any?) {
        bindRecord(any as WithdrawalRecordBean)
    }

    @SuppressLint("SetTextI18n")
    fun bindRecord(item: WithdrawalRecordBean) {
        moneyView.text = "+" + item.money + " 元"
        timeView.text = item.create_time
        // Status "0" and "1" map to fixed labels, and any other value is shown as it is; calling
        // equals on the literal also handles a null status without throwing.
        if ("0".equals(item.status)) {
            statusView.text = "提现中"
        } else if ("1".equals(item.status)) {
            statusView.text = "已提现"
        } else {
            statusView.text = item.status
        }
        auditTimeView.text = item.update_time
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the divider
     * unchanged.
     */
    fun setDividerVisibility(visibility: Int) {
        dividerView.visibility = visibility
    }
}
