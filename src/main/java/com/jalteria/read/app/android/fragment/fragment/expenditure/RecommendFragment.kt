/*
 * Shows a book's recommendation total, rank, gap to the next place and the user's recommendation
 * balance, and lets the user pick one of four options and submit it. The four check boxes act as a
 * single choice through selectOption, which stores 1 to 4 in selectedOption, and that number is
 * sent as the vote count. submitVote checks the balance, the choice, the book id and the login
 * before calling TicketRewardPresenter with 1. The presenter answers through ticketInfo,
 * ticketVote and onError. showTicketInfo renders each response and keeps userRecommCount up to
 * date, and an UpdateBalanceEvent reloads it.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.CompoundButton
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.application.ResourceHelper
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
import kotlinx.android.synthetic.main.fragment_recommend.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : BasePresenterFragment<TicketView, TicketRewardPresenter>(), TicketView {

    companion object {
        /**
         * The id is stored under "book_id", the key initData reads.
         */
        fun newInstance(bookid: String): RecommendFragment {
            val fragment = RecommendFragment()
            val bundle = Bundle().apply {
                putString("book_id", bookid)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 0 means no option is chosen. Boxes a to d map to 1 to 4, and that value is submitted
     * directly as the count.
     */
    private var selectedOption = 0
    /**
     * Stays 0 until a digit-only balance arrives, then keeps the last valid value.
     */
    private var userRecommCount = 0
    /**
     * Resolved once in initData and used for both highlighted spans.
     */
    private var highlightColor = 0
    private var bookId: String = ""

    override fun initPresenter(): TicketRewardPresenter {
        return TicketRewardPresenter()
    }

    override fun initView4Presenter(): RecommendFragment {
        return this
    }

    override fun initData() {
        // The !! throws if the fragment has no arguments, which newInstance always sets, and a
        // missing key gives "".
        bookId = arguments!!.getString("book_id", "")
        highlightColor = ResourceHelper.getColor(R.color.text_color_orange)
    }

    override fun initAction() {
        if (UserSession.manager.isLoggedIn()) {
            // Nothing is requested when logged out, so userRecommCount stays 0 and every submit
            // shows the balance toast.
            presenter?.loadTicketList(bookId, 1)
        }

        tv_vote.setOnClickListener { submitVote() }

        recommend_vote_a_cb.setOnCheckedChangeListener({ buttonView, isChecked ->
            selectOption(buttonView, isChecked)
        })

        recommend_vote_b_cb.setOnCheckedChangeListener({ buttonView, isChecked ->
            selectOption(buttonView, isChecked)
        })

        recommend_vote_c_cb.setOnCheckedChangeListener({ buttonView, isChecked ->
            selectOption(buttonView, isChecked)
        })

        recommend_vote_d_cb.setOnCheckedChangeListener({ buttonView, isChecked ->
            selectOption(buttonView, isChecked)
        })
    }

    /**
     * Clears all four boxes, then restores the clicked box's own state, so at most one box is left
     * checked. It then sets selectedOption from that box, and unchecking a box gives 0.
     */
    private fun selectOption(button: CompoundButton, isChecked: Boolean) {
        recommend_vote_a_cb!!.isChecked = false
        recommend_vote_b_cb!!.isChecked = false
        recommend_vote_c_cb!!.isChecked = false
        recommend_vote_d_cb!!.isChecked = false
        button.isChecked = isChecked
        // A box id outside these four leaves selectedOption unchanged.
        when (button.id) {
            R.id.recommend_vote_a_cb -> selectedOption = if (isChecked) 1 else 0
            R.id.recommend_vote_b_cb -> selectedOption = if (isChecked) 2 else 0
            R.id.recommend_vote_c_cb -> selectedOption = if (isChecked) 3 else 0
            R.id.recommend_vote_d_cb -> selectedOption = if (isChecked) 4 else 0
        }
    }

    private fun submitVote() {
        // Blocks a zero balance or one below the chosen count; the count stays 0 until the server
        // reports a balance, so this also fires before data loads.
        if (userRecommCount == 0 || userRecommCount < selectedOption) {
            ToastUtil.showShortUncached("余额不足")
            return
        }

        // The balance check runs first, so with a zero balance the balance toast shows even when
        // nothing is chosen.
        if (selectedOption > 0) {
            if (bookId.isNotEmpty()) {

                // When logged out, the submit is dropped without any message.
                if (UserSession.manager.isLoggedIn()) {
                    presenter?.submitTicketVote(bookId, selectedOption.toString(), 1)
                }

            } else {
                ToastUtil.showShortUncached("书籍信息异常")
            }
        } else {
            ToastUtil.showShortUncached("请添加月票数量")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(event: UpdateBalanceEvent) {
        if (UserSession.manager.isLoggedIn()) {
            presenter?.loadTicketList(bookId, 1)
        }
    }

    override fun ticketInfo(response: TicketInfoResponse, success: Int) {
        showTicketInfo(response.data)
    }

    private fun showTicketInfo(bean: TicketInfoBean?) {
        if (null == bean) {
            return
        }

        // Only digit-only text updates the balance, and other text keeps the previous value.
        if (!TextUtils.isEmpty(bean.user_recomm) && TextUtils.isDigitsOnly(bean.user_recomm)) {
            userRecommCount = Integer.parseInt(bean.user_recomm)
        }

        // Unlike the other fields, recomm goes through toString() before display.
        tv_num.text = bean.recomm.toString()

        tv_ranking.text = bean.rank

        // Setting the prefix first replaces the previous render instead of appending to it.
        tv_gap.text = "再有"
        val spannableString = SpannableString(bean.gap)
        spannableString.setSpan(ForegroundColorSpan(highlightColor), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_gap.append(spannableString)
        tv_gap.append("票即可超越前一名")

        tv_balance.text = "剩余："
        val spannableString2 = SpannableString(bean.user_recomm)
        spannableString2.setSpan(ForegroundColorSpan(highlightColor), 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both spans cover the same range, so the balance digits are drawn in the highlight color
        // and bold.
        spannableString2.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_balance.append(spannableString2)
        tv_balance.append("张")

    }

    /**
     * Unlike MonthTicketFragment, this neither resets the choice nor shows a success toast, so the
     * checked box and selectedOption stay in place for another submit. The event is posted even
     * when the data is null.
     */
    override fun ticketVote(response: TicketInfoResponse, success: Int) {
        showTicketInfo(response.data)
        BookReadEndEvent.post(response.data, bookId)
    }

    /**
     * The server's error text is shown as given.
     */
    override fun onError(success: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentLayout(): Int = R.layout.fragment_recommend

    override fun getNavigationBar(): NavigationBar? = null

    override fun needAddAnim(): Boolean {
        return false
    }

    override fun needEventBus(): Boolean {
        return true
    }
}
