/*
 * Shows one earnings record row with the user name, the time and the amount. bind casts the
 * generic item and delegates to bindRecord, and the companion hands out holders from one shared
 * factory.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.response.EarningsRecordBean
import com.jalteria.yunyue.R

class EarningsRecordHolder(itemView: View) : BaseViewHolder(itemView) {

    private val usernameView: TextView
    private val timeView: TextView
    private val moneyView: TextView


    init {
        usernameView = itemView.findViewById(R.id.tv_username) as TextView
        timeView = itemView.findViewById(R.id.tv_time) as TextView
        moneyView = itemView.findViewById(R.id.tv_money) as TextView
    }

    override fun bind(data: Any) {
        val lottery = data as EarningsRecordBean
        bindRecord(lottery)
    }

    @SuppressLint("SetTextI18n")
    fun bindRecord(lottery: EarningsRecordBean) {
        usernameView.text = lottery.userName
        timeView.text = lottery.addtime
        // The amount gets a plus sign in front and the yuan unit after it, so moneys "12.5" shows
        // as "+12.5 元".
        moneyView.text = "+" + lottery.moneys + " 元"
    }

    companion object {
        val factory = EarningsRecordHolderFactory()

        /**
         * JvmStatic lets Java callers call EarningsRecordHolder.create directly on the class.
         */
        @JvmStatic
        fun create(context: Context): EarningsRecordHolder {
            return factory.create(context)
        }
    }
}
