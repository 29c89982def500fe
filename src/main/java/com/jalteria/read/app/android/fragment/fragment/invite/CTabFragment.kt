/*
 * One tab of a paged list of invitation books, filtered by a nav id taken from its arguments.
 * Refreshes come from initAction, pull-down, login and share-update events, and the parent's
 * onRefresh(Boolean). Each refresh resets page to 1 and asks InviteReadPresenter for a page.
 * Results arrive in showInvitationBook, which replaces or appends adapter data, advances page, and
 * posts any banner data over EventBus. isLogin stores the login state seen at the last refresh, so
 * reloads driven by login state are skipped when nothing changed.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.os.Bundle
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.InvitationAdapter
import com.jalteria.read.app.android.adapter.InvitationListener
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean
import com.jalteria.read.app.android.entity.event.InvitationBannerEvent
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.event.ShareUpdateEvent
import com.jalteria.read.app.android.entity.response.CInvitationResponse
import com.jalteria.read.app.android.entity.response.InviteReadResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.fragment.fragment.g.InviteReadFragment
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.android.presenter.InviteReadPresenter
import com.jalteria.read.app.android.view2.InvitationView
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CTabFragment : RecyclerViewFragment<InvitationAdapter,InvitationView, InviteReadPresenter>(),InvitationView, RefreshListener {
    override fun showInviteReadData(response: InviteReadResponse) {
       // Calls InvitationView's own default implementation, so this fragment adds no behaviour for
       // invite-read data.
       super<InvitationView>.showInviteReadData(response)
    }

    /**
     * The next page to request. onPull2Refresh resets it to 1, and it grows only after a non-empty
     * page arrives, so loading more after an empty page asks for the same page again.
     */
    private var page = 1
    private var isLogin = false
    /**
     * Only a starting value. attachView replaces it with the argument value whenever arguments
     * exist.
     */
    private var navId = NavIdStore.getNavId()

    override fun initView4Presenter(): InvitationView? {
        return this
    }

    override fun initPresenter(): InviteReadPresenter? {
        return InviteReadPresenter()
    }

    override fun createAdapter(): InvitationAdapter {
        return InvitationAdapter()
    }

    override fun attachView() {
        if (arguments != null) {
            // Falls back to 1 when the bundle lacks the key, though newInstance always stores it.
            navId = arguments!!.getInt(NAV_ID, 1)
        }
        // Safe to use adapter here, because the base initData creates it before calling
        // attachView.
        adapter.setOnItemClickListener(ItemClickListener(this))
        adapter.setListener(ShareClickListener(this))
    }

    override fun initAction() {
        onRefresh()
    }

    override fun showInvitationBook(response: CInvitationResponse) {
        // Stops both the refresh and the load-more indicator, whichever request this answers.
        springView.onFinishFreshAndLoad()
        // page is still 1 only for the reply to a refresh. For example, a refresh with 10 items
        // replaces the data and page becomes 2. The next load-more requests page 2, appends it,
        // and page becomes 3.
        if (page == 1) {
            adapter.setData(response.inviteBookData)
        } else {
            adapter.addData(response.inviteBookData)
        }
        if (response.inviteBookData != null && !response.inviteBookData!!.isEmpty()) {
            page++
        }
        if (response.bannerData != null && !response.bannerData!!.isEmpty()) {
            // InviteFragment subscribes to this event and rebuilds its banner from the list.
            EventBus.getDefault().post(InvitationBannerEvent().setInvitationBanner(response.bannerData))
        }
    }

    override fun onError(errorNo: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    override fun onRefresh() {
        // The parent and event subscribers can call this while the fragment is detached. The
        // request is skipped then.
        if (!isAdded) {
            return
        }
        onPull2Refresh()
    }

    fun onRefresh(isLoginNew: Boolean) {
        // Reloads only when the login state differs from the one recorded at the last refresh. If
        // the last refresh saw logged-out and the user is now logged in, it reloads. Otherwise it
        // returns.
        if (isLoginNew == isLogin) {
            return
        }
        onRefresh()
    }

    override fun onPull2Refresh() {
        page = 1
        // Recorded when the request is sent, not when its reply arrives.
        isLogin = UserSession.manager.isLoggedIn()
        presenter?.loadInviteReadList(page,navId)
    }

    override fun onPull2LoadMore() {
        // Uses page as already advanced by the previous non-empty reply.
        presenter?.loadInviteReadList(page,navId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (isLogin != UserSession.manager.isLoggedIn()) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareUpdateEvent) {
        // Any share update reloads from page 1.
        onRefresh()
    }

    override fun needEventBus(): Boolean {
        return true
    }

    private class ItemClickListener(private val fragment: CTabFragment) : OnItemClickListener<CInvitationBookBean> {
        override fun onItemClick(t: CInvitationBookBean, position: Int) {
            fragment.addFragment(InviteReadFragment.newInstance(t))
        }
    }

    private class ShareClickListener(private val fragment: CTabFragment) : InvitationListener {
        override fun onBookClick(t: CInvitationBookBean) {
            EventTrackerHolder.tracker.trackEvent("share_invition_tab")
            // Records the tracking event, then opens the share screen for the tapped book's id and
            // chapter id, passing the bean along.
            fragment.addFragment(ShareFragment.create(3, t.bookid, t.chapterid, t))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val NAV_ID = "navId"
        /**
         * The nav id goes into the arguments and is read back in attachView. InviteFragment
         * creates tabs with 1, 2 and 3.
         */
        fun newInstance(navId: Int): CTabFragment {
            val fragment = CTabFragment()
            val bundle = Bundle()
            bundle.putInt(NAV_ID, navId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
