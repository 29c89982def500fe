/*
 * Shows the invite-friends screen and serves as its own AgencyView, so AgentPresenter's results
 * come straight back into showFriendList or onError. initData wires share actions to the
 * navigation bar and the invite button, and sets a listener on the help text. initAction then asks
 * the presenter for page 1 of the friend list. Only the invited-friend total from that response is
 * displayed.
 */
package com.jalteria.read.app.android.fragment.fragment.invite

import android.text.Html
import com.jalteria.read.app.android.entity.response.InvitationFriendListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.AgentPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.AgencyView
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_c_invite_friend.*

/**
 * 邀请好友
 */
class InviteFriendFragment : BasePresenterFragment<AgencyView, AgentPresenter>() , AgencyView{

    override fun getContentLayout(): Int {
        return R.layout.fragment_c_invite_friend
    }

    override fun initPresenter(): AgentPresenter {
        return AgentPresenter()
    }

    override fun initView4Presenter(): InviteFriendFragment {
        return this
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initData() {
        navigation_bar
            .setTitle("邀请好友")
            .setRightTitle("分享", ShareFriendClickListener(this))

        // The navigation bar's right title and this button both get share listeners built around
        // this fragment.
        tv_invite.setOnClickListener(ShareFriendButtonListener(this))
        tv_help.setOnClickListener(ToastClickListener)
    }

    override fun initAction() {
        presenter?.loadFriendList(1)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showFriendList(response: InvitationFriendListResponse) {
        // The amount is wrapped in a font tag and rendered through Html.fromHtml.
        tv_invited_num.text = Html.fromHtml("已经成功邀请好友<font>${response.amount}</font>人")
    }

    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    companion object
}
