/*
 * Lists lower agents for one agency level, page by page, with pull-to-refresh and pull-up
 * load-more feeding an AgencyAdapter. The level comes from the "agency_level" argument set by
 * newInstance. The presenter answers through showLowerAgency or onError, and both end the spring
 * animation. A page counter decides whether a result replaces the list or is appended to it.
 */
package com.jalteria.read.app.android.fragment.fragment.invitation

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.adapter.AgencyAdapter
import com.jalteria.read.app.android.entity.response.LowerAgencyResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.AgentPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.AgencyView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView

class InvitationListFragment2  : BasePresenterFragment<AgencyView, AgentPresenter>(),
    AgencyView {

    /**
     * The next page to request. It starts at 1 and advances only after a response with non-null
     * data.
     */
    private var page = 1
    /**
     * Stays 1 when there are no arguments or the key is missing.
     */
    private var agencyLevel:Int = 1
    private var adapter: AgencyAdapter? = null

    override fun initPresenter(): AgentPresenter {
        return AgentPresenter()
    }

    override fun initView4Presenter(): InvitationListFragment2 {
        return this
    }

    override fun initData() {

        var bundle = this.arguments
        if (bundle != null){
            agencyLevel = bundle.getInt("agency_level",1)
        }

        // Header and footer plus Give.BOTH enable both pull directions, which RefreshListener
        // routes to refresh and loadMore.
        requireView().findViewById<SpringView>(R.id.springview).setType(SpringView.Type.FOLLOW)
        requireView().findViewById<SpringView>(R.id.springview).setListener(RefreshListener(this))
        requireView().findViewById<SpringView>(R.id.springview).setHeader(DefaultHeader(activity))
        requireView().findViewById<SpringView>(R.id.springview).setFooter(DefaultFooter(activity))
        requireView().findViewById<SpringView>(R.id.springview).setGive(SpringView.Give.BOTH)

        var layoutManager = FLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager


        adapter = AgencyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }

    override fun initAction() {
        // The first load asks for page 1, since nothing has advanced the counter yet.
        presenter?.loadLowerAgents(page,agencyLevel)
    }

    override fun showLowerAgency(response: LowerAgencyResponse) {
        // Returns quietly if the view was destroyed before the response arrived.
        val root = view ?: return
        root.findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()

        var data = response.data
        if (data != null){
            // Trace: refresh sets page 1, the response replaces the list and page becomes 2;
            // loadMore then asks for 2, appends, and page becomes 3. Null data leaves page
            // unchanged, so the next loadMore asks for the same page again.
            if (page == 1) {
                adapter!!.setAgencyInfo(data)
            } else {
                adapter!!.addAgents(data)
            }
            page++
        }
    }

    /**
     * Stops the spinner without touching page, so a new pull retries the same request.
     */
    override fun onError(code: Int, errorStr: String) {
        requireView().findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    /**
     * 下拉刷新
     */
    fun refresh() {
        page = 1
        presenter?.loadLowerAgents(page,agencyLevel)
    }

    /**
     * 上拉加载
     */
    fun loadMore() {
        presenter?.loadLowerAgents(page,agencyLevel)
    }

    /**
     * The key written here must match the "agency_level" read in initData.
     */
    companion object AgencyFragmentFactory {
        fun newInstance( agencyLevel:Int):InvitationListFragment2{
            val fragment = InvitationListFragment2()
            val bundle = Bundle()
            bundle.putInt("agency_level", agencyLevel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Forwards the spring gestures to the fragment's refresh and loadMore.
     */
    class RefreshListener(private val host: InvitationListFragment2) : SpringView.OnFreshListener  {
        override fun onRefresh() {
            host.refresh();
        }

        override fun onLoadmore() {
            host.loadMore();
        }
    }


    override fun getContentLayout(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
