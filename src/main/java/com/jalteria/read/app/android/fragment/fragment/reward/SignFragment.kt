/*
 * Drives a sign-in reward screen: it loads the sign page through RewardPresenter, keeps the
 * returned SignPageInfoBean, and hands it to a SignPageAdapter laid out in a 24-span grid. When
 * the loaded page reports isSigned "0", it signs in at once, and a successful sign-in reloads the
 * page. EventBus subscribers, active because needEventBus returns true, receive clicks posted from
 * the list on the main thread and turn them into presenter calls, dialogs or new fragments.
 * signPageInfo is set by showSignPage and patched in place after a prize is accepted. lotteryBean
 * is set by showLottery and read later by onAcceptPrizeEvent.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.SignPageAdapter
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.dialog.FullSignAwardDialog
import com.jalteria.read.app.android.dialog.LotteryRulesDialog
import com.jalteria.read.app.android.dialog.RepairSignSuccessDialog
import com.jalteria.read.app.android.entity.bean.LotteryBean
import com.jalteria.read.app.android.entity.bean.RewardFullSignBean
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean
import com.jalteria.read.app.android.entity.event.AcceptPrizeEvent
import com.jalteria.read.app.android.entity.event.AwardEvent
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.entity.event.FullSignAwardEvent
import com.jalteria.read.app.android.entity.event.LotteryEvent
import com.jalteria.read.app.android.entity.event.LotteryResultEvent
import com.jalteria.read.app.android.entity.event.LotteryRulesEvent
import com.jalteria.read.app.android.entity.event.ShareClickEvent
import com.jalteria.read.app.android.entity.event.ShowAllSignDateEvent
import com.jalteria.read.app.android.entity.event.SignInEvent
import com.jalteria.read.app.android.entity.event.SignRulesEvent
import com.jalteria.read.app.android.entity.event.WinnerListEvent
import com.jalteria.read.app.android.entity.response.LotteryResponse
import com.jalteria.read.app.android.entity.response.RoleResponse
import com.jalteria.read.app.android.entity.response.SignPageResponse
import com.jalteria.read.app.android.fragment.fragment.award.MyAwardListFragment
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.fragment.fragment.winner.WinnerListFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.presenter.RewardPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.LotteryView2
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignFragment : BasePresenterFragment<LotteryView2, RewardPresenter>(), LotteryView2 {

    override fun initPresenter(): RewardPresenter? = RewardPresenter()

    /**
     * The fragment is its own LotteryView2, so every presenter result comes back through the
     * overrides below.
     */
    override fun initView4Presenter(): LotteryView2? = this

    /**
     * Both bars get the same padding because the screen holds two stacked navigation bars.
     */
    override fun updateTopPadding(underStatusBar: Boolean) {
        view?.findViewById<NavigationBar>(R.id.navigation_bar)?.setStatusBarPadding(underStatusBar)
        view?.findViewById<NavigationBar>(R.id.navigation_bar_2)?.setStatusBarPadding(underStatusBar)
    }

    private var signPageInfo: SignPageInfoBean? = null

    private var lotteryBean: LotteryBean? = null

    /**
     * Assigned only in initData, so any callback that runs before it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: SignPageAdapter

    override fun initData() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
                .setTitle("签到有礼")
                .setBackIcon(R.mipmap.back_while_bg)
                .setTitleColor(R.color.white)
                .setRightTitleColor2(R.color.white)
                .setRightTitle("规则", SignInClickListener(this))
                .setSplitHidden(true)
                .setBackgroundResource(R.color.transparent)
        requireView().findViewById<NavigationBar>(R.id.navigation_bar_2).setTitle("签到有礼")
                .setRightTitle("规则", SignInRetryClickListener(this))
        // The second bar starts fully transparent, so only the first bar shows until something
        // changes this alpha.
        requireView().findViewById<NavigationBar>(R.id.navigation_bar_2).alpha = 0f

        adapter = SignPageAdapter()

        // 24 divides evenly by 1, 2, 3, 4, 6, 8 and 12, so the span lookup can fit rows of any of
        // those item counts exactly.
        val gridLayoutManager = FGridLayoutManager(activity, 24)
        gridLayoutManager.setSpanSizeLookup(SignInSpanSizeLookup(this))
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = (gridLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(SignInScrollListener(this))
        // activity!! throws if the fragment is already detached.
        StatusBarHelper.applyStatusBarDarkMode(activity!!, false)
    }

    /**
     * Runs NavigationScrollRunnable 100 ms later on the main thread, after the adapter update in
     * showSignPage.
     */
    internal fun scheduleRefresh() {
        TaskRunner.runOnMainThreadDelayed(100, NavigationScrollRunnable(this))
    }

    override fun initAction() {
        // The loading indicator stays up until showSignPage or onError dismisses it.
        showLoading()
        presenter?.loadSignPage()
    }

    override fun showSignPage(response: SignPageResponse) {
        dismissLoading()
        // data and signData must be non-null, and signData must be non-empty, or the next line
        // throws.
        signPageInfo = response.data!!
        // the last entry of the sign calendar is shown with state "5"
        signPageInfo?.signData!![signPageInfo?.signData!!.size - 1].state = "5"
        // Keeps the shared session balance equal to the balance on the freshly loaded page.
        UserSession.setBalance(signPageInfo?.balance)
        adapter.setSignPage(signPageInfo)
        scheduleRefresh()
        // Auto sign-in. Its result arrives in onComplete, which reloads the page and comes back
        // here. The loop ends once the server reports a value other than "0".
        if (response.data!!.isSigned == "0") {
            showLoading()
            presenter?.signIn(null, "0")
        }
    }

    /**
     * Called after a successful sign-in. Reloading brings the calendar, balance and isSigned up to
     * date.
     */
    override fun onComplete() {
        dismissLoading()
        presenter?.loadSignPage()
    }

    /**
     * The reload and the reward dialog start together, so the page may refresh behind the open
     * dialog.
     */
    override fun showTwoMessages(rewardLotteryCount: String, rewardBalance: String) {
        presenter?.loadSignPage()
        showRewardDialog(rewardLotteryCount, rewardBalance)
    }

    /**
     * signMode is true when requested from onSignRulesEvent and false from onLotteryRulesEvent.
     */
    override fun showRole(response: RoleResponse, signMode: Boolean) {
        dismissLoading()
        LotteryRulesDialog(activity!!)
                .setSignMode(signMode)
                .setRole(response.data!!)
                .show()
    }

    override fun showFullSignRewards(list: ArrayList<RewardFullSignBean>?) {
        dismissLoading()
        FullSignAwardDialog(activity!!)
                .setRewards(list)
                .show()
    }

    override fun onError(errorCode: Int, errorStr: String) {
        dismissLoading()
        // Code 2 only reloads the page without a toast. Code 8 also posts a LotteryResultEvent
        // carrying no data and flag 1, mirroring the success post in showLottery, which uses flag
        // 0. Every other code only shows the toast.
        if (errorCode == 2) {
            presenter?.loadSignPage()
        } else if (errorCode == 8) {
            LotteryResultEvent.post(null, 1)
            ToastUtil.showShort(errorStr)
        } else {
            ToastUtil.showShort(errorStr)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareClickEvent(event: ShareClickEvent) {
        EventTrackerHolder.tracker.trackEvent("share_sign")
        // Tracked before opening the share screen, so each click counts even if adding the
        // fragment fails.
        addFragment(ShareFragment.create())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignRulesEvent(event: SignRulesEvent) {
        // Each rules request shows loading, which showRole or onError dismisses.
        showLoading()
        presenter?.loadRole(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLotteryRulesEvent(event: LotteryRulesEvent) {
        showLoading()
        presenter?.loadRole(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInEvent(event: SignInEvent) {
        // The message names a patch card when patchCard parses to more than 0, e.g. "3", and the
        // score cost otherwise, e.g. "0" or empty. A non-numeric value makes parseInt throw
        // NumberFormatException.
        val message: String = if (!TextUtils.isEmpty(signPageInfo?.patchCard)
                && (Integer.parseInt(signPageInfo?.patchCard) > 0)) {
            "补签将消耗1张补签卡"
        } else {
            "补签将消耗${signPageInfo?.needScore}书币"
        }
        // Nothing is sent unless the positive button is pressed, which runs SignSupplementAction
        // with this event.
        ConfirmDialog(activity!!)
                .setTitleText("确认补签")
                .setMessageText(message)
                .setNegativeButton("取消")
                .setPositiveButton("确定", SignSupplementAction(this, event))
                .show()
    }

    private fun showRewardDialog(rewardLotteryCount: String, rewardBalance: String) {
        dismissLoading()
        RepairSignSuccessDialog(activity!!, rewardLotteryCount, rewardBalance).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFullSignAwardEvent(event: FullSignAwardEvent) {
        showLoading()
        presenter?.loadRewardFullSign()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAwardEvent(event: AwardEvent) {
        addFragment(MyAwardListFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWinnerListEvent(event: WinnerListEvent) {
        addFragment(WinnerListFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAllSignDateEvent(event: ShowAllSignDateEvent) {
        // Flips the adapter's signed flag on every click, so repeated clicks alternate between the
        // two states.
        adapter.setSigned(adapter.isSigned().not())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLotteryEvent(event: LotteryEvent) {
        showLoading()
        EventTrackerHolder.tracker.trackEvent("sign_lottery")
        // The draw result arrives in showLottery or onError, either of which dismisses loading.
        presenter?.drawLottery()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAcceptPrizeEvent(event: AcceptPrizeEvent) {
        // State "0" posts a new LotteryEvent, which reaches onLotteryEvent and starts another
        // draw.
        if (!TextUtils.isEmpty(event.state) && event.state == "0") {
            LotteryEvent.post()
        }

        // Uses the bean from the most recent showLottery. If no draw has succeeded yet, nothing is
        // copied and no address screen opens.
        lotteryBean?.let { target ->
            signPageInfo?.run {
                balance = target.balance
            }
            UserSession.setBalance(target.balance)
            signPageInfo?.run {
                patchCard = target.patchCard
            }
            signPageInfo?.run {
                lotteryCount = target.lotteryCount
            }
            // A full refresh because balance, patch cards and lottery count can each appear in
            // different items.
            adapter.notifyDataSetChanged()
            // The address form opens only for state "1" with needAddress set.
            if (target.state == "1" && target.needAddress) {
                addFragment(ShippingAddressFragment())
            }
        }
    }

    /**
     * Priority 2 gives this subscriber the event before lower-priority subscribers. Setting isUsed
     * makes any later delivery of the same event object to this method return early.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    fun onBookClickEvent(event: BookClickEvent?) {
        if (event != null && !TextUtils.isEmpty(event.bookId)) {
            if (event.isUsed) {
                return
            }
            event.isUsed = true
            EventTrackerHolder.tracker.trackEvent("sign_book")
            addFragment(BookDetailFragment.newInstance(event.bookId))
        }
    }

    override fun showLottery(response: LotteryResponse) {
        dismissLoading()
        // Stored so that onAcceptPrizeEvent can apply this result's balance, patch cards and
        // lottery count to the page.
        lotteryBean = response.data!!
        // Flag 0 marks a successful draw, matching the flag-1 post in onError.
        LotteryResultEvent.post(response.data, 0)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_sign
    }

    override fun getNavigationBar(): NavigationBar? {
        // Returns null because the fragment configures its own two bars in initData instead.
        return null
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
