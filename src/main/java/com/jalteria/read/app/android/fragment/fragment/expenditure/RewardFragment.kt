/*
 * Shows a grid of gifts the user can send to reward a book, and checks login, balance and
 * selection before submitting one. The presenter loads the gift list into giftList, which the
 * adapter draws, and tapping a grid item stores the selected position on the adapter. The send
 * button reads that position back and calls the presenter, whose reward, rewardCommit or onError
 * callbacks update the list, the balance text and the loading state. The balance text also
 * refreshes from UserSession whenever the event bus posts an UpdateBalanceEvent.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.os.Bundle
import android.text.TextUtils
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.GiftAdapter
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.response.GiftBean
import com.jalteria.read.app.android.entity.response.RewardBean
import com.jalteria.read.app.android.entity.response.RewardCommitBean
import com.jalteria.read.app.android.entity.response.TicketInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.presenter.TicketRewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.TicketView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_reward.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardFragment : BasePresenterFragment<TicketView, TicketRewardPresenter>(), TicketView{
    /**
     * Passes straight through to the TicketView default implementation; this screen adds nothing
     * to ticket callbacks.
     */
    override fun ticketInfo(response: TicketInfoResponse, index: Int){
        super<TicketView>.ticketInfo(response, index)
    }

    override fun ticketVote(response: TicketInfoResponse, index: Int){
        super<TicketView>.ticketVote(response, index)
    }

    private lateinit var mRewardAdapter: GiftAdapter

    /**
     * The adapter holds this same list, so reward() refills it in place rather than replacing it.
     */
    private val giftList = ArrayList<GiftBean>()

    /**
     * Set in initData, which must run before initAction, because every presenter call here goes
     * through this field.
     */
    private lateinit var mPresenter: TicketRewardPresenter

    private var bookId: String = ""

    companion object RewardFragmentFactory {
        /**
         * Stores the id under "book_id", the key initData reads back, defaulting to an empty
         * string when it is absent.
         */
        fun newInstance(bookid: String): RewardFragment {
            val fragment = RewardFragment()
            fragment.arguments = Bundle().also {
                it.putString("book_id", bookid)
            }
            return fragment
        }
    }

    override fun initPresenter(): TicketRewardPresenter {
        return TicketRewardPresenter()
    }

    override fun initView4Presenter(): RewardFragment {
        return this
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_reward
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun initData() {
        mPresenter = TicketRewardPresenter()
        mPresenter.attach(this)
        mRewardAdapter = GiftAdapter(activity, giftList)
        arguments?.let {
            bookId = it.getString("book_id", "")
        }
    }

    override fun initAction() {
        gv_gifts.adapter = mRewardAdapter
        // The gift list is fetched only when the user is logged in, so a logged-out user sees an
        // empty grid.
        if (UserSession.isLoggedIn()) {
            mPresenter.loadRewardList(bookId)
        }
        tv_send.setOnClickListener{
            sendGift()
        }
        gv_gifts.setOnItemClickListener { _, _, position, _ ->
            mRewardAdapter.selectedPosition = position
            mRewardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Delivered only because needEventBus returns true, and on the main thread so the TextView can
     * be written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(event: UpdateBalanceEvent){
        tv_balance.text = UserSession.getBalance().toString()
    }

    override fun needAddAnim(): Boolean {
        return false
    }

    private fun sendGift() {
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showShort("请先登录！")
            showLogin()
            return
        }

        // A zero or negative balance goes straight to the recharge prompt, before any selection is
        // checked.
        if (UserSession.getBalance() <= 0) {
            ConfirmDialog(activity!!)
                    .setMessageText("书币不足，是否前往充值？")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往") { navigateToRecharge() }
                    .show()
            return
        }

        // The code treats any position above -1 as a selection; that index must be valid in
        // giftList.
        val gift = if (mRewardAdapter.selectedPosition > -1) {
            giftList[mRewardAdapter.selectedPosition]
        } else {
            null
        }
        if (gift == null) {
            ToastUtil.showShort("请选择物品！")
            return
        }
        // For example, a balance of 50 and a gift price of 100 opens the recharge dialog instead
        // of submitting.
        if (gift.price > UserSession.getBalance()) {
            ConfirmDialog(activity!!)
                    .setMessageText("书币不足，是否前往充值？")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往") { navigateToRecharge() }
                    .show()
            return
        }

        // isEmpty is true for null as well, so past this check giftid is non-null and non-empty.
        if (TextUtils.isEmpty(gift.giftid)) {
            ToastUtil.showShort("服务器参数错误，请稍后再试！")
            return
        }
        // Cleared only by rewardCommit with a non-null bean or by onError.
        showLoading()


        val gid = giftList[mRewardAdapter.selectedPosition].giftid!!

        mPresenter.submitReward(bookId, gid)

    }

    private fun navigateToRecharge() {
        // Closes the enclosing up-animated container at once before the recharge screen is added.
        if (parentFragment is BaseUpAnimFragment) {
            (parentFragment as BaseUpAnimFragment).closeMeImmediately()
        }
        addFragment(RechargeFragment().setSource(4))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun reward(bean: RewardBean?) {
        // A null bean or gift list leaves the current gifts and balance as they are.
        if (bean != null && bean.gift != null) {
            giftList.clear()
            giftList.addAll(bean.gift!!)
            mRewardAdapter.notifyDataSetChanged()
            tv_balance.text = bean.balance.toString()

        }
    }

    override fun rewardCommit(bean: RewardCommitBean?) {
        bean?.let {
            dismissLoading()
            ToastUtil.showShortUncached("打赏成功")
            tv_balance.text = bean.balance
            // Posts the book id on the event bus once a reward has gone through.
            BookReadEndEvent.post(bookId = bookId)
        }
    }

    override fun onError(code: Int, errorStr: String) {
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
    }

    override fun needEventBus(): Boolean {
        return true
    }

}
