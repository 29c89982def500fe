/*
 * Shows a chapter purchase panel that reports user actions to a SubscribeCatalogListener. Taps on
 * the subscribe label either buy the chapter directly or make a subscribe request, depending on
 * whether the stored balance covers chapterPrice. A subscribe request registers the view on the
 * default EventBus, so a later UpdateBalanceEvent refreshes the balance text on the main thread.
 * The view unregisters when it is hidden or detached from its window.
 */
package com.jalteria.read.app.android.view.readview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class SubscribeCatalogView : FrameLayout, View.OnClickListener {
    private var listener: SubscribeCatalogListener? = null
    private var chapterPrice: Long = 0
    private var chapterIndex = 1

    /**
     * Starts as true, so until refreshBalance runs, tapping the subscribe label goes through
     * requestSubscribe rather than onBuyChapter.
     */
    private var insufficientBalance = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun refreshBalance(subscribeWhenInsufficient: Boolean = false) {
        val myBalance = UserSession.manager.getBalance()
        findViewById<TextView>(ResourceIds.tv_credit)!!.text = myBalance.toString()
        // A balance equal to the price counts as enough: balance 50 and price 50 gives 0, which is
        // sufficient, while balance 30 gives -20, which is insufficient.
        insufficientBalance = (myBalance - chapterPrice) < 0
        if (insufficientBalance) {
            findViewById<TextView>(ResourceIds.tv_sub_this)?.text = "\u4f59\u989d\u4e0d\u8db3\uff0c\u5145\u503c\u5e76\u8d2d\u4e70"
            // The event handler calls this without the flag, so a balance update only redraws the
            // labels and never makes a new request.
            if (subscribeWhenInsufficient) {
                requestSubscribe()
            }
        } else {
            findViewById<TextView>(ResourceIds.tv_sub_this)!!.text = "\u8ba2\u9605\u672c\u7ae0(" + chapterPrice + "\u4e66\u5e01)"
        }
    }

    private fun initViews(context: Context?) {
        View.inflate(context, R.layout.view_subscribe_catalog, this)
        findViewById<TextView>(ResourceIds.tv_sub_this)?.setOnClickListener(this)
        findViewById<RelativeLayout>(ResourceIds.rl_sub_whole)?.setOnClickListener(this)
        // Clicks on the panel itself fall through to the else branch of onClick and report
        // onChapterClick.
        setOnClickListener(this)
        findViewById<CheckBox>(ResourceIds.cb_auto_buy)?.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalanceEvent(event: UpdateBalanceEvent) {
        refreshBalance()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the view stops balance updates, and only a later requestSubscribe registers it
        // again.
        if (visibility != View.VISIBLE) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sub_this -> if (insufficientBalance)
                requestSubscribe()
            else
                listener?.onBuyChapter(chapterIndex)
            R.id.rl_sub_whole -> listener?.onWholeBookClick(chapterIndex)
            else -> listener?.onChapterClick(chapterIndex)
        }
    }

    private fun requestSubscribe() {
        // The check avoids registering twice. Registering before notifying the listener means a
        // balance event posted in response is received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        listener?.onSubscribeChapter(chapterIndex)
    }

    private class CheckedChangeListener(private val outerView: SubscribeCatalogView) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // The listener is read when the callback fires, so a listener set after initViews
            // still receives auto-buy changes.
            outerView.listener?.onAutoBuyChanged(isChecked)
        }
    }
}
