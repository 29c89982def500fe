/*
 * Shows a book's ticket total, rank, gap to the next place and the user's ticket balance, and lets
 * a logged-in user pick a vote count from 0 up to that balance and send it. initData reads the
 * book id from the arguments, and initAction requests ticket info and wires the buttons.
 * TicketRewardPresenter answers through the TicketView callbacks ticketInfo, ticketVote and
 * onError. showTicketInfo renders each response, resets voteCount and stores the balance in
 * userTicketCount, which caps the up button. An UpdateBalanceEvent repeats the request, and both
 * presenter calls pass 2 here.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.response.TicketInfoBean
import com.jalteria.read.app.android.entity.response.TicketInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.TicketRewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.TicketView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_month_ticket.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonthTicketFragment : BasePresenterFragment<TicketView, TicketRewardPresenter>(), TicketView {

    companion object {
        /**
         * The id is stored under "book_id", the same key initData reads back.
         */
        fun newInstance(bookId: String): MonthTicketFragment {
            val fragment = MonthTicketFragment()
            val bundle = Bundle().apply {
                putString("book_id", bookId)
            }
            fragment.arguments = bundle
            return fragment
        }

        fun presenterOf(fragment: MonthTicketFragment): TicketRewardPresenter? = fragment.presenter
    }

    /**
     * The count the user has chosen. The buttons keep it between 0 and userTicketCount, and every
     * render resets it to 0.
     */
    internal var voteCount = 0
    /**
     * Starts at -1, so the up button does nothing until the server reports a numeric balance,
     * because 0 < -1 is false.
     */
    internal var userTicketCount = -1
    /**
     * Stays empty if the arguments lack an id, and an empty id blocks sending.
     */
    internal var bookId = ""

    override fun initPresenter(): TicketRewardPresenter {
        return TicketRewardPresenter()
    }

    override fun initView4Presenter(): MonthTicketFragment {
        return this
    }

    override fun initData() {
        arguments?.apply {
            // The "" default means a missing id leaves bookId empty rather than null.
            bookId = getString("book_id", "")
        }
    }

    override fun initAction() {
        // Logged-out users get no request, so userTicketCount stays -1 and the count cannot rise
        // above 0.
        if (UserSession.manager.isLoggedIn()) {
            presenter?.loadTicketList(bookId, 2)
        }

        month_ticket_down_iv.setOnClickListener {
            if (voteCount > 0) {
                voteCount--
                month_ticket_num_tv.text = voteCount.toString()
            }
        }

        month_ticket_up_iv.setOnClickListener {
            // For example, with a balance of 3, clicks take the count 0→1→2→3, and further clicks
            // change nothing.
            if (voteCount < userTicketCount) {
                voteCount++
                month_ticket_num_tv.text = voteCount.toString()
            }
        }

        tv_send.setOnClickListener {
            // The count is sent as a string with the same 2 used for loading.
            if (voteCount > 0 && bookId.isNotEmpty()) {
                presenter?.submitTicketVote(bookId, voteCount.toString(), 2)
            }
        }
    }

    /**
     * The success argument is ignored, and the response's data is rendered as is.
     */
    override fun ticketInfo(response: TicketInfoResponse, success: Int) {
        showTicketInfo(response.data)
    }

    private fun showTicketInfo(bean: TicketInfoBean?) {
        // With null data, the previous display and counts stay as they were.
        if (null == bean) {
            return
        }

        tv_num.text = bean.monthvotes

        tv_ranking.text = bean.rank

        // Setting the prefix first replaces the last render, so repeated responses do not pile up
        // appended text.
        tv_gap.text = "再有"
        val spannableString = SpannableString(bean.gap)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff6d29")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_gap.append(spannableString)
        tv_gap.append("票即可超越前一名")

        tv_current_ticket.text = "当前月票"
        val spannableString2 = SpannableString(bean.user_votes)
        spannableString2.setSpan(ForegroundColorSpan(Color.parseColor("#ff6d29")), 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_current_ticket.append(spannableString2)
        tv_current_ticket.append("张")

        // This reset keeps an old selection from exceeding a smaller new balance.
        voteCount = 0
        month_ticket_num_tv.text = "0"

        // Only non-empty, digit-only text updates the balance. Text such as "-1" or "3.0" keeps
        // the previous value.
        if (!TextUtils.isEmpty(bean.user_votes) && TextUtils.isDigitsOnly(bean.user_votes)) {
            userTicketCount = Integer.parseInt(bean.user_votes)
        }

        // A balance of 0, or the initial -1, selects the first label.
        tv_send.text = if (userTicketCount <= 0) "打赏得月票" else "送出"
    }

    /**
     * On the main thread, it reloads the ticket info after a balance change so the display and the
     * cap match the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(event: UpdateBalanceEvent) {
        if (UserSession.manager.isLoggedIn()) {
            presenter?.loadTicketList(bookId, 2)
        }
    }

    override fun onError(success: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    override fun ticketVote(response: TicketInfoResponse, success: Int) {
        // This is needed even though showTicketInfo resets the count, because null data makes
        // showTicketInfo return before its own reset.
        voteCount = 0
        showTicketInfo(response.data)
        ToastUtil.showShortUncached("送出成功")
        // The event is posted even when the data is null.
        BookReadEndEvent.post(response.data, bookId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentLayout(): Int = R.layout.fragment_month_ticket

    override fun getNavigationBar(): NavigationBar? = null

    override fun needAddAnim(): Boolean {
        return false
    }

    override fun needEventBus(): Boolean {
        return true
    }
}
