/*
 * Paged list of invited friends, loaded through AgentPresenter and shown in an
 * InvitedFriendAdapter inside a pull-to-refresh SpringView. Every load (initial, refresh or
 * load-more) asks the presenter for the current page. The presenter answers through
 * showInvitationList or onError, and both end the spring animation. The page counter is the only
 * paging state: refresh resets it to 1 and a non-empty response advances it. While attached, the
 * fragment forces the status bar into dark mode and undoes that on detach if it switched it on.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.InvitedFriendAdapter
import com.jalteria.read.app.android.entity.response.InvitationListResponse
import com.jalteria.read.app.android.entity.response.InvitedFriendBean
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.presenter.AgentPresenter
import com.jalteria.read.app.android.view2.AgencyView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class InvitationListFragment : RecyclerViewFragment<InvitedFriendAdapter, AgencyView, AgentPresenter>(), AgencyView {

    /**
     * Next page to request, starting at 1. Example: a first page with 3 rows shows 4 rows with the
     * header and moves this to 2; an empty later page leaves it at 2, so the next load-more asks
     * for page 2 again.
     */
    private var page = 1
    /**
     * Whether status bar dark mode was already on at attach, so detach only reverts what this
     * fragment changed.
     */
    private var darkModeWasOn = false

    protected override fun initPresenter(): AgentPresenter {
        return AgentPresenter()
    }

    protected override fun initView4Presenter(): InvitationListFragment {
        return this
    }

    protected override fun createAdapter(): InvitedFriendAdapter {
        return InvitedFriendAdapter()
    }

    protected override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = FLinearLayoutManager(activity)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        return linearLayoutManager
    }

    protected override fun attachView() {
        setTopTitleVisibility(View.VISIBLE)
        topTitleLayout.setTitle("邀请名单")
        setEmptyTip("你还没有邀请人哦")
    }

    protected override fun initAction() {
        presenter?.loadInvitations(page)
    }

    override fun showInvitationList(invitationListResponse: InvitationListResponse) {
        springView.onFinishFreshAndLoad()
        // header row shown above the invited friends, added once to a first page that has rows
        if (page == 1 && invitationListResponse.data != null && invitationListResponse.data!!.size > 0) {
            val invitedFriendBean = InvitedFriendBean()
            invitedFriendBean.nickname = "昵称"
            invitedFriendBean.reg_time = "注册时间"
            invitationListResponse.data!!.add(0, invitedFriendBean)
        }
        // Page 1 replaces the adapter contents and later pages append to them. Page advances only
        // after a response that has rows.
        if (invitationListResponse.data != null && invitationListResponse.data!!.size > 0) {
            if (page == 1) {
                adapter.setData(invitationListResponse.data)
            } else {
                adapter.addData(invitationListResponse.data)
            }
            page++
        } else if (page == 1 && invitationListResponse.data != null) {
            adapter.setData(invitationListResponse.data)
        }
        // Switches between the list and the empty tip set in attachView, based on what the adapter
        // now holds.
        if (adapter.itemCount > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun onError(errorCode: Int, errorStr: String) {
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    protected override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    protected override fun onPull2Refresh() {
        // Refresh restarts from page 1 so the response replaces the rows rather than appending to
        // them.
        page = 1
        presenter?.loadInvitations(page)
    }

    protected override fun onPull2LoadMore() {
        presenter?.loadInvitations(page)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null flag counts as off.
        darkModeWasOn = StatusBarHelper.darkModeFlag ?: false
        if (!darkModeWasOn) StatusBarHelper.applyStatusBarDarkMode(activity!!, true)
    }

    override fun onDetach() {
        if (!darkModeWasOn) StatusBarHelper.applyStatusBarDarkMode(activity!!, false)
        super.onDetach()
    }
}
