/*
 * Shows the gift reward panel for one book: the presenter loads the gift list and balance into a
 * grid, and the user picks one gift and sends it. rewardTicketSend checks login, balance,
 * selection, price and gift id before it asks the presenter to submit, and it offers recharge when
 * the balance is too low. Presenter results come back through reward, rewardCommit and onError,
 * which fill the grid, update the balance and clear the loading indicator. The balance text is
 * also refreshed from the session on UpdateBalanceEvent.
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.jalteria.read.app.android.adapter.GiftAdapter
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.response.GiftBean
import com.jalteria.read.app.android.entity.response.RewardBean
import com.jalteria.read.app.android.entity.response.RewardCommitBean
import com.jalteria.read.app.android.entity.response.TicketInfoResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimFragment
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.presenter.TicketRewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.TicketView
import com.jalteria.read.app.android.widget.AdaptionGridView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardNewFragment : BaseUpAnimPresenterFgt<TicketView, TicketRewardPresenter>(), TicketView {
    /**
     * Book id from the arguments; it stays empty when no arguments were given.
     */
    private var bookId = ""
    private lateinit var mPresenter: TicketRewardPresenter
    private lateinit var mRewardAdapter: GiftAdapter
    /**
     * Backing list shared with mRewardAdapter; reward replaces its contents and rewardTicketSend
     * indexes it with the adapter's selectedPosition.
     */
    private val listReward = ArrayList<GiftBean>()

    override fun getContentLayoutRes(): Int {
        return R.layout.fragment_reward_new
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun initPresenter(): TicketRewardPresenter {
        return TicketRewardPresenter()
    }

    override fun initView4Presenter(): RewardNewFragment {
        return this
    }

    /**
     * Creates and attaches the presenter and builds the adapter that initAction and
     * rewardTicketSend use, so both lateinit fields must be set here before those run.
     */
    override fun initData() {
        mPresenter = TicketRewardPresenter()
        mPresenter.attach(this)
        mRewardAdapter = GiftAdapter(activity, listReward)
        if (arguments != null) {
            bookId = arguments!!.getString(BOOK_ID, "")
        }
    }

    override fun initAction() {
        super.initAction()
        startAnim()
        val gvGifts = requireView().findViewById<AdaptionGridView>(R.id.gv_gifts)
        gvGifts.adapter = mRewardAdapter
        // Logged-out users get an empty grid, because the list is only requested when there is a
        // session.
        if (UserSession.manager.isLoggedIn()) {
            mPresenter.loadRewardList(bookId)
        }
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener { rewardTicketSend() }
        // rewardTicketSend later reads the tapped index stored in the adapter; the refresh lets
        // the grid redraw the selection.
        requireView().findViewById<AdaptionGridView>(R.id.gv_gifts).setOnItemClickListener { _, _, position, _ ->
            mRewardAdapter.selectedPosition = position
            mRewardAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(event: UpdateBalanceEvent) {
        // Reads the balance from the session, not from the event.
        val tvBalance = requireView().findViewById<TextView>(R.id.tv_balance)
        tvBalance.text = UserSession.manager.getBalance().toString()
    }

    internal fun rewardTicketSend() {
        if (!UserSession.manager.isLoggedIn()) {
            ToastUtil.showShort("请先登录！")
            showLogin()
            return
        }
        // An empty or negative balance offers recharge before any gift choice is checked.
        if (UserSession.manager.getBalance() <= 0) {
            ConfirmDialog(activity!!)
                    .setMessageText("书币不足，是否前往充值？")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往"
                    ) { showRecharge() }
                    .show()
            return
        }

        val selectedGift: GiftBean?
        selectedGift = if (mRewardAdapter.selectedPosition > -1)
            listReward[mRewardAdapter.selectedPosition]
        else
            null
        if (selectedGift == null) {
            ToastUtil.showShort("请选择物品！")
            return
        }
        // For example, a gift priced 100 with a balance of 80 reaches here and offers recharge
        // instead of submitting.
        if (selectedGift.price > UserSession.manager.getBalance()) {
            ConfirmDialog(activity!!)
                    .setMessageText("书币不足，是否前往充值？")
                    .setNegativeButton("取消")
                    .setPositiveButton("前往"
                    ) { showRecharge() }
                    .show()
            return
        }
        if (TextUtils.isEmpty(selectedGift.giftid)) {
            ToastUtil.showShort("服务器参数错误，请稍后再试！")
            return
        }
        // The loading indicator is dismissed in rewardCommit or onError when a result arrives.
        showLoading()
        // This is the same list entry as selectedGift, whose giftid was just checked to be
        // non-empty.
        mPresenter.submitReward(bookId, listReward[mRewardAdapter.selectedPosition].giftid!!)

    }

    internal fun showRecharge() {
        // The hosting panel is closed first, and then RechargeFragment is added.
        if (parentFragment is BaseUpAnimFragment) {
            (parentFragment as BaseUpAnimFragment).closeMeImmediately()
        }
        addFragment(RechargeFragment().setSource(4))
    }

    override fun reward(rewardBean: RewardBean?) {
        // A missing response or gift list leaves the current grid and balance unchanged.
        if (rewardBean == null || rewardBean.gift == null)
            return
        listReward.clear()
        listReward.addAll(rewardBean.gift!!)
        mRewardAdapter.notifyDataSetChanged()
        val tvBalance = requireView().findViewById<TextView>(R.id.tv_balance)
        tvBalance.text = rewardBean.balance.toString()
    }

    override fun rewardCommit(rewardBean: RewardCommitBean?) {
        if (rewardBean == null)
            return
        dismissLoading()
        ToastUtil.showShortUncached("打赏成功")
        val tvBalance = requireView().findViewById<TextView>(R.id.tv_balance)
        tvBalance.text = rewardBean.balance
        // The returned balance is written both to the label and to the session, and then
        // BookReadEndEvent is posted for this book.
        UserSession.manager.setBalance(rewardBean.balance)
        BookReadEndEvent.post(bookId = bookId)
    }

    override fun ticketVote(response: TicketInfoResponse, state: Int) {
        // This panel does not use ticket callbacks, so they go to TicketView's default behaviour.
        super<TicketView>.ticketVote(response, state)
    }

    override fun ticketInfo(response: TicketInfoResponse, state: Int) {
        super<TicketView>.ticketInfo(response, state)
    }

    override fun onError(code: Int, errorStr: String) {
        // Clears the indicator shown in rewardTicketSend and shows the server message.
        dismissLoading()
        ToastUtil.showShortUncached(errorStr)
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val BOOK_ID = "book_id"

        /**
         * Puts the book id into the arguments under BOOK_ID, where initData reads it back.
         */
        @JvmStatic
        fun newInstance(bookId: String): RewardNewFragment {
            val fragment = RewardNewFragment()
            val args = Bundle()
            args.putString(BOOK_ID, bookId)
            fragment.arguments = args
            return fragment
        }
    }
}
