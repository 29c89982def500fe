/*
 * Shows the account page as a RecyclerView menu parsed from a JSON asset, and routes each menu tap
 * or header click event to a sub-fragment, with most entries requiring a logged-in UserSession.
 * Account data follows one loop: initAction, onRefresh and balance events call
 * presenter.loadAccountInfo, and the presenter answers through the AccountView callbacks
 * accountInfo or onError, which save the data and redraw the adapter. Scrolling posts a delayed
 * TitleUpdater that sets the status bar mode from how far the first item has moved. The invitation
 * dialog is kept in a field so that its click listener and invitationCodeCommit can read and
 * dismiss it.
 */
package com.jalteria.read.app.android.fragment.fragment.my

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.MenuAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.dialog.InvitationCodeDialog
import com.jalteria.read.app.android.entity.bean.MenuMyBean
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.event.UpdateBalanceEvent
import com.jalteria.read.app.android.entity.event.ViewClickEvent
import com.jalteria.read.app.android.entity.event.VipUpdateEvent
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.MenuMyResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.fragment.fragment.coupon.CouponFragment
import com.jalteria.read.app.android.fragment.fragment.bookcurrency.BookCurrencyFragment
import com.jalteria.read.app.android.fragment.fragment.earnings.EarningsFragment
import com.jalteria.read.app.android.fragment.fragment.consumption.ExpenseDetailsFragment
import com.jalteria.read.app.android.fragment.fragment.invitation.FriendsFragment
import com.jalteria.read.app.android.fragment.fragment.mine.MessageFragment2
import com.jalteria.read.app.android.fragment.fragment.phoneNumBinging.PhoneNumBingingFragment
import com.jalteria.read.app.android.fragment.fragment.account.DataModifyFragment
import com.jalteria.read.app.android.fragment.fragment.readend.ReadingLogFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.RechargeFragment
import com.jalteria.read.app.android.fragment.fragment.settings.SettingsFragment
import com.jalteria.read.app.android.fragment.fragment.reward.SignFragment
import com.jalteria.read.app.android.fragment.fragment.task.TaskTabFragment
import com.jalteria.read.app.android.fragment.fragment.vipzone.VipZoneFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.presenter.AccountPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.AccountView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.AssetUtils
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment : BasePresenterFragment<AccountView, AccountPresenter>(), AccountView, RefreshListener {


    companion object {
        /**
         * Menu ids that selectMenu compares with the menuId of the clicked MenuMyBean. An id that
         * matches none of them, or a null id, falls through to the else branch and shows a "coming
         * soon" toast.
         */
        private const val RECHARGE = "0001"
        private const val MYVIPMEMBER = "0002"
        private const val MY_TASK = "0003"
        private const val MYFRIENDS = "0004"
        private const val MY_EXPENSE_DETAILS = "0005"
        private const val MY_READING_LOG = "0006"
        private const val MYINVITATIONCODE = "0007"
        private const val MYINVITATION = "0008"
        private const val MYMESSAGE = "0009"
        private const val BINDING_PHONE = "0010"
        private const val SETTING = "0011"
        private const val MY_COUPON = "0012"
    }




    /**
     * Stays null until initData runs. Every refresh call uses ?., so an event or resume that
     * arrives earlier does nothing.
     */
    private var mAdapter: MenuAdapter? = null
    /**
     * Set only in the MYINVITATION branch, and replaced each time that dialog opens.
     * InvitationCodeClickListener dereferences it with !!, because the listener can only fire from
     * a dialog that has already been stored here.
     */
    private var mInvitationCodeDialog: InvitationCodeDialog? = null

    override fun initPresenter(): AccountPresenter {
        return AccountPresenter()
    }

    /**
     * Hands this fragment to the presenter as the AccountView that receives its callbacks.
     */
    override fun initView4Presenter(): MyFragment {
        return this
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_my
    }

    override fun initData() {
        // Gson turns the menu definition into a MenuMyResponse, and the whole response goes to the
        // adapter.
        val json = AssetUtils.readAssetText(activity, "my/my_menu.json")
        val mMyListMenu =
            Gson().fromJson(json, MenuMyResponse::class.java)
        val mLayoutManager = FLinearLayoutManager(activity)
        // requireView throws if the view does not exist yet, so initData must run only after the
        // content layout has been inflated.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerview).layoutManager = mLayoutManager
        mAdapter = MenuAdapter(mMyListMenu)
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerview)
            .adapter = mAdapter
        // The listeners are small nested classes that hold this fragment. Taps go to selectMenu,
        // and scrolls go to updateTitle.
        mAdapter?.setItemClickListener(MenuClickListener(this))
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerview).addOnScrollListener(TitleScrollListener(this))
    }

    fun updateTitle() {
        // Every scroll callback posts a fresh runnable 100 ms later, so a fling can queue many.
        // Each one recomputes from the list's current position, so the last one to run decides the
        // status bar mode.
        TaskRunner.runOnMainThreadDelayed(100, TitleUpdater(this))
    }

    private class MenuClickListener(private val fragment: MyFragment) : OnItemClickListener<MenuMyBean> {

        override fun onItemClick(bean: MenuMyBean, position: Int) {
            // The whole routing decision lives in selectMenu. This listener only forwards the id.
            fragment.selectMenu(bean.menuId)
        }
    }

    private class TitleScrollListener(private val fragment: MyFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            fragment.updateTitle()
        }
    }

    // Switches the status bar to dark mode once the list has scrolled past half of 200px.
    private class TitleUpdater(private val fragment: MyFragment) : Runnable {

        override fun run() {
            // The delayed runnable can fire after the view is destroyed or the fragment is
            // detached. It stops here in that case.
            if (fragment.view == null || fragment.activity == null) return
            val view: RecyclerView = fragment.requireView().findViewById(ResourceIds.recyclerview)
            // getChildAt(0) is the topmost child that is laid out, not necessarily adapter item 0.
            val top = view.getChildAt(0)
            val firstVisibleItemPosition: Int = view.getChildAdapterPosition(top)
            // Once item 0 has scrolled off, offset is forced to 1000, which clamps to percent 1.
            // Otherwise the offset is how far item 0's top sits above the list. For example,
            // top.top = -150 gives 150 / 200 = 0.75, which turns dark mode on. top.top = -80 gives
            // 0.4, which turns it off. The switch point is an offset of 100.
            val offset = if (firstVisibleItemPosition != 0) 1000 else -top.top
            var percent = if (offset < 0) {
                0F
            } else {
                offset / 200F
            }
            if (percent > 1) {
                percent = 1F
            }
            if (percent > 0.5f) {
                StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, true)
            } else {
                StatusBarFlagCache.applyStatusBarDarkMode(fragment.activity!!, false)
            }
        }
    }

    override fun initAction() {
        // Guests get the static menu without an account request.
        if (UserSession.isLoggedIn) {
            presenter?.loadAccountInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so the menu reflects login, VIP or balance changes made in the
        // sub-fragments it opened.
        mAdapter?.refresh()
    }

    /**
     * This is the RefreshListener callback. It uses the same login guard as initAction.
     */
    override fun onRefresh() {
        if (UserSession.isLoggedIn) {
            presenter?.loadAccountInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        mAdapter?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalanceEvent(event: UpdateBalanceEvent) {
        // A balance change means fresh account data is needed, so this handler fetches instead of
        // only redrawing.
        if (UserSession.isLoggedIn) {
            presenter?.loadAccountInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipUpdateEvent(event: VipUpdateEvent) {
        mAdapter?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopViewClickEvent(event: ViewClickEvent) {
        // vId is the id of the clicked header view. Ids that are not listed are ignored.
        when (event.vId) {
            R.id.my_self_setting_rl -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(DataModifyFragment())
                } else {
                    showLogin()
                }
            }
            R.id.my_currency_ll -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(BookCurrencyFragment())
                } else {
                    showLogin()
                }
            }
            R.id.my_earning_ll -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(EarningsFragment())
                } else {
                    showLogin()
                }
            }
            // The login tap starts UserSession.login directly and needs no guard.
            R.id.my_name_login_tv -> {
                UserSession.login()
            }
            // This entry records a tracking event and leaves the status bar mode unchanged, unlike
            // the other header entries.
            R.id.iv_sign -> {
                if (UserSession.isLoggedIn) {
                    EventTrackerHolder.tracker.trackEvent("sign_mine")
                    addFragment(SignFragment())
                } else {
                    showLogin()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each branch checks the login state first and calls showLogin for guests, except SETTING,
     * which is open to everyone. Most branches switch the status bar to dark before pushing their
     * fragment. The VIP, friends, invitation-code and invitation branches do not.
     */
    fun selectMenu(menuId: String?) {
        when (menuId) {
            RECHARGE -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    // The fragment is created with setSource(2) and then pushed.
                    addFragment(RechargeFragment().setSource(2))
                } else {
                    showLogin()
                }
            }
            MYVIPMEMBER -> {
                if (UserSession.isLoggedIn) {
                    EventTrackerHolder.tracker.trackEvent("mine_vip")
                    addFragment(VipZoneFragment())
                } else {
                    showLogin()
                }
            }
            MY_TASK -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(TaskTabFragment())
                } else {
                    showLogin()
                }
            }
            MYFRIENDS -> {
                if (UserSession.isLoggedIn) {
                    addFragment(FriendsFragment())
                } else {
                    showLogin()
                }
            }
            MY_EXPENSE_DETAILS -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(ExpenseDetailsFragment())
                } else {
                    showLogin()
                }
            }
            MY_READING_LOG -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(ReadingLogFragment())
                } else {
                    showLogin()
                }
            }
            MYINVITATIONCODE -> {
                if (UserSession.isLoggedIn) {
                    // Copies the user's own invitation code to the system clipboard and confirms
                    // with a toast. An empty code does nothing and shows no message.
                    if (!TextUtils.isEmpty(UserSession.myInvitationCode)) {
                        val cmb =
                            activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.text = UserSession.myInvitationCode
                        ToastUtil.showShortUncached("复制成功")
                    }
                } else {
                    showLogin()
                }
            }
            MYINVITATION -> {
                if (UserSession.isLoggedIn) {
                    // Only offer the dialog while no inviter has been bound yet
                    if (TextUtils.isEmpty(UserSession.myInviterCode) || "0" == UserSession.myInviterCode) {
                        // A new dialog is built on every tap. Its commit button is wired to
                        // InvitationCodeClickListener, which validates the input before it reaches
                        // the presenter.
                        mInvitationCodeDialog = InvitationCodeDialog(activity!!, R.style.CustomProgressDialog)
                        mInvitationCodeDialog!!.setCommitClickListener(InvitationCodeClickListener(this)).show()
                    }
                } else {
                    showLogin()
                }
            }
            MYMESSAGE -> {

                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(MessageFragment2())
                } else {
                    showLogin()
                }
            }
            BINDING_PHONE -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(PhoneNumBingingFragment())
                } else {
                    showLogin()
                }
            }
            SETTING -> {
                StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                addFragment(SettingsFragment())
            }
            MY_COUPON -> {
                if (UserSession.isLoggedIn) {
                    StatusBarFlagCache.applyStatusBarDarkMode(activity!!, true)
                    addFragment(CouponFragment())
                } else {
                    showLogin()
                }
            }
            else -> {
                ToastUtil.showShort("功能正在完善，敬请期待...")
            }
        }
    }


    /**
     * The presenter calls this after an invitation code is committed. The code is stored only if
     * the user is still logged in. The dialog is dismissed only while the fragment is attached.
     * The adapter is redrawn and the success toast is shown in every case.
     */
    override fun invitationCodeCommit(code: String) {
        if (UserSession.isLoggedIn) {
            UserSession.setMyInviterCode(code)
        }
        if (mInvitationCodeDialog != null && activity != null) {
            mInvitationCodeDialog!!.dismiss()
        }
        mAdapter?.refresh()
        ToastUtil.showShortUncached("绑定我的邀请人成功")
    }

    /**
     * The response is persisted through saveData before the redraw, so the adapter reads the new
     * values. A response that arrives after logout is dropped.
     */
    override fun accountInfo(accountInfoVo: AccountInfoResponse) {
        if (UserSession.isLoggedIn) {
            accountInfoVo.saveData()
            mAdapter?.refresh()
        }
    }

    /**
     * The presenter's error text is shown to the user unchanged.
     */
    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    private class InvitationCodeClickListener(private val fragment: MyFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // The code must be exactly 8 characters. For example, "ABC12345" is sent, while
            // "ABC1234" or an empty field only shows the 8-digit prompt. If the presenter is null,
            // a valid code is silently not sent.
            if (TextUtils.isEmpty(fragment.mInvitationCodeDialog!!.invitationCode)
                || fragment.mInvitationCodeDialog!!.invitationCode.length != 8
            ) {
                ToastUtil.showShortUncached("请输入8位有效邀请码")
            } else {
                if (fragment.presenter != null) fragment.presenter!!.commitInvitationCode(
                    fragment.mInvitationCodeDialog!!.invitationCode
                )
            }
        }
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
