/*
 * Shows the user's balance and the batch-purchase price as two label lines, each a fixed prefix, a
 * bold orange number and a fixed suffix. The caller drives it through setBatchInfo, which redraws
 * the price only when the batch values change. It then refreshes the balance from UserSession, and
 * that line is rewritten only when the amount differs from the last one drawn.
 */
package com.jalteria.read.app.android.view.readview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.view_read_buy_balance.view.*

/**
 * 阅读界面未购买章节，余额和批量购买提示
 */
class BookBuyBalanceView : LinearLayout {

    // This starts as null, so the first setBatchInfo call always differs and draws the price line.
    private var isBatch: Boolean? = null
    private var batchPrice: String? = null
    private val orangeColor = ResourceHelper.getColor(R.color.text_color_orange)
    private val grayColor = ResourceHelper.getColor(R.color.text_color_gray_c)
    // Starts at -1 so the first updateBalance writes the text, unless the session itself reports
    // -1.
    private var balance = -1L

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_read_buy_balance, this)
    }

    // The isBatch flag only takes part in the change check. Passing the same values again skips
    // the price redraw, but the balance is still checked.
    fun setBatchInfo(isBatch: Boolean, batchPrice: String?) {
        if (this.isBatch != isBatch || this.batchPrice != batchPrice) {
            this.isBatch = isBatch
            this.batchPrice = batchPrice
            updatePriceText()
        }
        updateBalance()
    }

    /**
     * 更新余额
     */
    private fun updateBalance() {
        val newBalance = UserSession.manager.getBalance()
        if (balance == newBalance) {
            return
        }
        balance = newBalance
        // Assigning text first clears the previous line, so the appends below replace rather than
        // pile up across updates.
        tv_balance.text = "我的余额："
        val balanceString = SpannableString(balance.toString())
        val colorSpan = ForegroundColorSpan(orangeColor)
        balanceString.setSpan(colorSpan, 0, balanceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fontSpan = StyleSpan(Typeface.BOLD)
        balanceString.setSpan(fontSpan, 0, balanceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_balance.append(balanceString)
        tv_balance.append("小说币")
    }

    /**
     * 更新批量购买价格显示
     */
    private fun updatePriceText() {
        tv_price.text = "批量购买："
        // 价格
        val price = SpannableString(batchPrice ?: "")
        val colorSpan = ForegroundColorSpan(orangeColor)
        price.setSpan(colorSpan, 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fontSpan = StyleSpan(Typeface.BOLD)
        price.setSpan(fontSpan, 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_price.append(price)
        tv_price.append("小说币(已购章节不扣费)")
    }
}
