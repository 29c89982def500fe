package com.jalteria.read.app.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.vo.PushLevelBean
import com.jalteria.yunyue.R

/**
 * Shows the new level and its prize list, with the first prize on its own and each later prize
 * appended behind a bold colored plus sign. The dialog cannot be cancelled by back or an outside
 * tap; the close and action buttons only dismiss it.
 */
class LevelUpRewardDialog(context: Context, private val levelBean: PushLevelBean) : BaseDialog(context) {
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.transparent)
        }

        setContentView(R.layout.dialog_level_reward)
        setCancelable(false)

        val tvLevel = findViewById<TextView>(R.id.tv_level)
        tvLevel.text = "恭喜你升级到LV.${levelBean.level}"

        val tvReward = findViewById<TextView>(R.id.tv_reward)
        // This requires prizeList to be non-null with at least one entry; otherwise this line
        // throws.
        tvReward.text = "【${levelBean.prizeList!![0].name}】"
        for (i in 1 until levelBean.prizeList!!.size) {
            // A newline goes before every prize from the third onward; prizes A, B and C render as
            // 【A】＋【B】 on one line, then ＋【C】 on the next.
            if (i > 1) tvReward.append("\n")
            val orange = SpannableString("＋")
            orange.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.level_text_yellow_white)), 0, orange.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            orange.setSpan(StyleSpan(Typeface.BOLD), 0, orange.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvReward.append(orange)
            val reward = "【${levelBean.prizeList!![i].name}】"

            tvReward.append(reward)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tv_action).setOnClickListener {
            dismiss()
        }
    }
}
