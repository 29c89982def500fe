/*
 * Shows the invite-read page for one invitation book passed in as a serialized argument. initData
 * reads the book, sets the title, and wires the list adapter and the share button to listeners
 * that read the book back through getInvitation. initAction asks the presenter to load details by
 * the book's id. showInviteReadData merges the returned content into the book and hands both to
 * the adapter, while presenter errors are shown as toasts.
 */
package com.jalteria.read.app.android.fragment.fragment.g

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalteria.read.app.android.adapter.InviteReadAdapter
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.bean.CInvitationBookBean
import com.jalteria.read.app.android.entity.response.CInvitationResponse
import com.jalteria.read.app.android.entity.response.InviteReadResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.InviteReadPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.InvitationView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

/**
 * 邀请阅读
 */
class InviteReadFragment : BasePresenterFragment<InvitationView, InviteReadPresenter>(), InvitationView {


    /**
     * Set in initData from the arguments and null until then; the callbacks and initAction assert
     * it is non-null.
     */
    private var invitation: CInvitationBookBean? = null
    private lateinit var adapter: InviteReadAdapter

    companion object {
        fun newInstance(inviteBookBean: CInvitationBookBean): InviteReadFragment {
            val inviteReadFragment = InviteReadFragment()
            val bundle = Bundle()
            bundle.putSerializable("inviteBook", inviteBookBean)
            inviteReadFragment.arguments = bundle
            return inviteReadFragment
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_invite_read
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initData() {
        // Without arguments the book stays null, and the !! in initAction will then throw.
        if (arguments != null) {
            invitation = (arguments!!.getSerializable("inviteBook") as CInvitationBookBean)
        }
        val navigationBar: NavigationBar = requireView().findViewById(R.id.navigation_bar)
        navigationBar.setTitle("邀请阅读")
        val linearLayoutManager = FLinearLayoutManager(activity)
        val mRecyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = linearLayoutManager
        adapter = InviteReadAdapter()
        adapter.setListener(InviteReadCallback(this))
        mRecyclerView.adapter = adapter
        val rlShare: RelativeLayout = requireView().findViewById(R.id.invitation_read_share_rl)
        rlShare.setOnClickListener(ShareClickListener(this))
    }

    override fun initAction() {
        val inviteReadPresenter = presenter as InviteReadPresenter?
        if (inviteReadPresenter != null) {
            // Needs initData to have run first so that invitation is set; a null id throws.
            inviteReadPresenter.loadInviteReadInfo(invitation!!.id!!)
        }
    }

    override fun initPresenter(): InviteReadPresenter {
        // createPresenter builds a fresh InviteReadPresenter on each call.
        return createPresenter()
    }

    override fun initView4Presenter(): InvitationView {
        // Relies on presenterView returning this fragment, which implements InvitationView itself.
        return presenterView()!!
    }

    override fun showInviteReadData(response: InviteReadResponse) {
        // Mutates the shared invitation so the listeners see the loaded content, and attaches it
        // to the response before the adapter renders it.
        invitation!!.content = response.content
        response.inviteBookBean = invitation
        adapter.setData(response)
    }

    override fun onError(errorCode: Int, errorStr: String) {
        ToastUtil.showShortUncached(errorStr)
    }

    override fun showInvitationBook(response: CInvitationResponse) {
        super<InvitationView>.showInvitationBook(response)
    }

    protected fun presenterView(): InvitationView? {
        return this
    }

    protected fun createPresenter(): InviteReadPresenter {
        return InviteReadPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getInvitation(): CInvitationBookBean? {
        return invitation
    }
}
