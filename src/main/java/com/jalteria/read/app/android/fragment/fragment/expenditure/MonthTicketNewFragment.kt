/*
 * Shows a page where a user votes monthly tickets (type 0) or recommendation tickets (type 1) for
 * one book, and lets them pick how many to send. newInstance stores the book id, cover and type in
 * arguments, and initData reads them back. initAction asks TicketRewardPresenter for ticket info,
 * using kind 2 for monthly and 1 for recommendation. The presenter answers through ticketInfo and
 * ticketVote, both of which pass the data to notifyView. notifyView sets maxCount and resets
 * monthCount, and the plus/minus buttons keep monthCount between 0 and maxCount. A balance update
 * event reloads the same data.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.response.TicketInfoBean
import com.jalteria.read.app.android.entity.response.TicketInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.presenter.TicketRewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.TicketView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_month_ticket_new.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonthTicketNewFragment : BaseUpAnimPresenterFgt<TicketView, TicketRewardPresenter>(), TicketView {

    /**
     * Pending vote count shown in month_ticket_num_tv, used for both ticket kinds; the buttons
     * keep it within 0..maxCount, and each refresh sets it back to 0.
     */
    private var monthCount = 0//月票数量
    /**
     * Only 0 and 1 are handled; any other value loads nothing and makes the send button do nothing
     * after the book id check.
     */
    private var type = 0
    /**
     * Stays -1 until ticket info arrives (or when the user is logged out), so the up button cannot
     * raise the count (0 < -1 is false) and send treats the user as having no tickets.
     */
    private var maxCount = -1//最大可投月票数量

    private var bookId = ""

    private var bookCover = ""

    companion object {
        /* 0:月票 1 推荐票*/
        private const val BOOK_ID = "book_id"
        private const val BOOK_COVER = "book_cover"
        private const val TYPE = "type"

        @JvmStatic
        fun newInstance(
            book_id: String,
            book_cover: String,
            type: Int
        ): MonthTicketNewFragment {
            // Arguments are used instead of constructor parameters, so the values come back when
            // the system recreates the fragment.
            val fragment = MonthTicketNewFragment()
            val bundle = Bundle()
            bundle.putString(BOOK_ID, book_id)
            bundle.putString(BOOK_COVER, book_cover)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): TicketRewardPresenter = TicketRewardPresenter()

    override fun initView4Presenter(): MonthTicketNewFragment = this

    override fun initData() {
        arguments?.let {
            // The "" default covers a missing key; the send button then refuses the empty id.
            bookId = it.getString(BOOK_ID, "")
            bookCover = it.getString(BOOK_COVER, "")
            type = it.getInt(TYPE, 0)
        }
    }

    override fun initAction() {
        super.initAction()
        startAnim()

        iv_cover.loadImage(bookCover, R.mipmap.book_default_cover_bg)

        // When logged out, nothing is loaded, so maxCount stays -1.
        if (UserSession.isLoggedIn())
            when (type) {
                0 -> {
                    // Monthly tickets use kind 2 and recommendation tickets use kind 1;
                    // submitTicketVote and onAccountUpdateEvent use the same mapping.
                    presenter?.loadTicketList(bookId, 2)
                }
                1 -> {
                    presenter?.loadTicketList(bookId, 1)
                }
            }

        month_ticket_down_iv.setOnClickListener {
            if (monthCount > 0) {
                val monthTicketTv = month_ticket_num_tv
                monthCount--
                monthTicketTv.text = monthCount.toString()
            }
        }
        month_ticket_up_iv.setOnClickListener {
            // Example: with maxCount 3 and monthCount 3, a tap changes nothing.
            if (monthCount < maxCount) {
                val monthTicketTv = month_ticket_num_tv
                monthCount++
                monthTicketTv.text = monthCount.toString()
            }
        }
        tv_send.setOnClickListener {
            if (bookId.isEmpty()) {
                ToastUtil.showShortUncached("书籍信息异常")
                return@setOnClickListener
            }

            when (type) {
                0 -> {
                    // With no monthly tickets left, this closes the page and opens the reward page
                    // instead; notifyView labels the button to match.
                    if (maxCount <= 0) {
                        if (type == 0) {
                            closeMeImmediately()
                            addFragment(RewardNewFragment.newInstance(bookId))
                        }

                    } else if (monthCount > 0) {
                        // If the user is logged out, the tap does nothing and shows no message.
                        if (UserSession.isLoggedIn())
                            presenter?.submitTicketVote(bookId, monthCount.toString(), 2)
                    } else {
                        ToastUtil.showShortUncached("请添加月票数量")
                    }
                }
                1 -> {
                    if (maxCount <= 0)
                        ToastUtil.showShortUncached("余额不足")
                    else if (monthCount > 0) {
                        if (UserSession.isLoggedIn())
                            presenter?.submitTicketVote(bookId, monthCount.toString(), 1)
                    } else
                        ToastUtil.showShortUncached("请添加推荐票数量")
                }

            }
        }
    }

    /**
     * Only response.data is used.
     */
    override fun ticketInfo(response: TicketInfoResponse, count: Int) {
        notifyView(response.data)
    }

    /**
     * Ignores null data. maxCount changes only when the remaining-count string is non-empty and
     * all digits. For example, "5" gives 5, while "" keeps the previous value.
     */
    private fun notifyView(data: TicketInfoBean?) {
        data?.let {
            var ticketUserStr: SpannableString = SpannableString("")
            when (type) {
                0 -> {
                    if (!TextUtils.isEmpty(it.user_votes) && TextUtils.isDigitsOnly(it.user_votes)) {
                        maxCount = it.user_votes!!.toInt()
                    }
                    tv_num.text = it.monthvotes
                    tv_num_tip.text = "当前月票"
                    // Built from the raw string, so it shows exactly what the server sent.
                    ticketUserStr = SpannableString("（剩余" + it.user_votes + "张）")
                    tv_current_ticket.text = "投月票"
                    tv_obtain_tip.text = "如何获得月票？"
                    tv_send.text =
                        if (maxCount <= 0) "打赏得月票" else "确定投票"
                }

                1 -> {
                    if (!TextUtils.isEmpty(it.user_recomm) && TextUtils.isDigitsOnly(it.user_recomm))
                        maxCount = it.user_recomm!!.toInt()
                    tv_num.text = it.recomm
                    tv_num_tip.text = "当前推荐票"
                    tv_current_ticket.text = "投推荐票"
                    ticketUserStr = SpannableString("（剩余" + it.user_recomm  + "张）")
                    tv_obtain_tip.text = "如何获得推荐票？"
                    tv_send.text = "确定投票"
                }
            }
            // Plain text is assigned to tv_gap and tv_current_ticket before anything is appended,
            // so repeated refreshes do not pile up text.
            tv_ranking.text = it.rank
            tv_gap.text = "再有"
            val spannableStringBuilder = SpannableString(it.gap)
            // Colours the whole gap number so it stands out from the surrounding text.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#1a1a1a")
                ), 0, spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_gap.append(spannableStringBuilder)
            tv_gap.append("票即可超越前一名")

            ticketUserStr.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#1a1a1a")
                ), 0, ticketUserStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The true argument makes the 13 a dip value rather than pixels.
            ticketUserStr.setSpan(
                AbsoluteSizeSpan(
                    13,
                    true
                ), 0, ticketUserStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tv_current_ticket.append(ticketUserStr)

            // Resetting here keeps a stale selection from going over the new maxCount after a vote
            // or reload.
            monthCount = 0
            month_ticket_num_tv.setText("0")
        }
    }

    /**
     * Runs on the main thread because it goes on to update views through the presenter callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(event: UpdateBalanceEvent) {
        if (UserSession.isLoggedIn())
            when (type) {
                0 -> {
                    presenter?.loadTicketList(bookId, 2)
                }
                1 -> {
                    presenter?.loadTicketList(bookId, 1)
                }
            }
    }

    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    override fun ticketVote(response: TicketInfoResponse, id: Int) {
        // Also cleared here because notifyView skips its own reset when data is null.
        monthCount = 0
        notifyView(response.data)
        ToastUtil.showShortUncached("送出成功")
        // Passes the fresh ticket data and the book id on to other listeners after a successful
        // vote.
        BookReadEndEvent.post(response.data, bookId)
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun getContentLayoutRes(): Int = R.layout.fragment_month_ticket_new

    override fun needEventBus(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
