/*
 * Shows the banner at the top of a book's end page: a finished-book message or a
 * still-being-written message, chosen from a state string, plus share and reward buttons that post
 * events. An empty state hides the whole item.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.entity.event.BookEndRewardEvent
import com.jalteria.read.app.android.entity.event.BookEndShareEvent
import com.jalteria.yunyue.R

class ReadEndTopHolder private constructor(view: View) : BaseViewHolder(view) {

    companion object ReadEndTopFactory {

        @JvmStatic
        fun create(context: Context): ReadEndTopHolder {
            return ReadEndTopHolder(View.inflate(context, R.layout.item_read_end_top, null))
        }

    }

    private val stateIcon: ImageView = view.findViewById(R.id.iv_state)
    private val stateText: TextView = view.findViewById(R.id.tv_state)
    private val stateSubText: TextView = view.findViewById(R.id.tv_state_sub)
    private val shareButton: View = view.findViewById(R.id.tv_share)
    private val rewardButton: View = view.findViewById(R.id.tv_reward)

    init {
        // The listeners are set once at construction and carry no book data, so the same events
        // fire whatever state is bound.
        shareButton.setOnClickListener { BookEndShareEvent.post() }
        rewardButton.setOnClickListener { BookEndRewardEvent.post() }
    }

    override fun bind(data: Any?) {
        bindState(data as String)
    }

    fun bindState(state: String?) {
        // Null and empty both hide the item; isEmpty is false only for non-null text, so the later
        // state!! cannot fail.
        if (TextUtils.isEmpty(state)) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            when {
                // A state of "1", or any text containing "完结" such as "已完结", takes the finished
                // branch; any other non-empty value, such as "0", shows the continue message.
                state == "1" || state!!.contains("完结") -> {
                    stateIcon.setImageResource(R.mipmap.ic_read_end_end)
                    stateText.text = "恭喜您读完这本书！"
                    stateSubText.text = "觉得不错记得打赏作者哦"
                }
                else -> {
                    stateIcon.setImageResource(R.mipmap.ic_read_end_continue)
                    stateText.text = "作者努力码字中"
                    stateSubText.text = "后续章节敬请期待..."
                }
            }
        }

    }
}
