/*
 * Shows one store tab in a 60-span grid and loads its data through BookStorePresenter, which
 * reports back through bookStore, bookList, menuList and onError. At start-up, and whenever a
 * LoginEvent finds the login state changed, reload requests the store layout and the menu list.
 * bookStore passes the layout to the adapter, finds the first box with boxstyle 3, and requests
 * page 1 of its book list, enabling the footer for load-more. Each load-more requests the current
 * page, and bookList appends the results and advances page when books arrive. Most callbacks
 * return early once the fragment is no longer added.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import androidx.recyclerview.widget.GridLayoutManager
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.StoreAdapter2
import com.jalteria.read.app.android.callback.RefreshListener
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.LoginEvent
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.BookStoreResponse
import com.jalteria.read.app.android.entity.response.StoreBoxBean
import com.jalteria.read.app.android.entity.vo.HomeMenu
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.BookStorePresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookStoreView
import com.jalteria.read.app.android.widget.FGridLayoutManager
import com.jalteria.read.app.android.widget.GridSpacingDecoration
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_book_store_content.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookStoreContentFragment : BasePresenterFragment<BookStoreView, BookStorePresenter>(),
    BookStoreView, RefreshListener {

    private var adapter: StoreAdapter2? = null
    /**
     * Replaced in initData by the nav_id argument, or by 2 when that argument is absent.
     */
    private var navId: Int = 9
    /**
     * Next page for load-more: after bookStore asks for page 1 and books arrive, page becomes 2,
     * so the next load-more requests page 2.
     */
    private var page: Int = 2
    /**
     * boxid of the first boxstyle 3 box from the last store response; the footer stays disabled
     * when no such box exists.
     */
    private var boxId: Int = 0
    /**
     * Set while a load-more request is pending, so onError shows its toast only for load-more
     * failures.
     */
    private var isLoadMore: Boolean = false

    /**
     * Login state at the last reload, compared in onLoginEvent.
     */
    private var isLogin: Boolean = false
    private var listener: (() -> Unit)? = null

    override fun getContentLayout(): Int = R.layout.fragment_book_store_content

    override fun getNavigationBar(): NavigationBar? = null

    override fun initData() {
        navId = arguments!!.getInt(KEY_NAV_ID, 2)
    }

    override fun initAction() {
        adapter = StoreAdapter2()
        // Item widths come from adapter.getSpanSize out of 60 spans; a span size of 20, for
        // example, fits three items per row.
        val manager = FGridLayoutManager(activity, 60)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter!!.getSpanSize(position)
            }
        }
        rv_data.itemAnimator = null
        rv_data.layoutManager = manager
        rv_data.addItemDecoration(GridSpacingDecoration(arrayOf(4, 5)))
        rv_data.adapter = adapter

        sv_data.setType(SpringView.Type.FOLLOW)
        sv_data.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // Only ends the animation without reloading; the header is disabled below in any
                // case.
                sv_data.onFinishFreshAndLoad()
            }

            override fun onLoadmore() {
                isLoadMore = true
                presenter?.loadBookList(boxId.toString(), navId, page)
            }

        })

        sv_data.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        sv_data.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))

        // The footer stays off until bookStore finds a boxstyle 3 box.
        sv_data.setEnableHeader(false)
        sv_data.setEnableFooter(false)
        showLoading()
        reload()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            adapter?.onVisible()
        }
    }

    private fun reload() {
        isLogin = UserSession.manager.isLogin()
        presenter?.loadBookStore(navId)
        presenter?.loadMenuList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Skips the reload when the event leaves the login state as it was at the last reload.
        if (isLogin != UserSession.manager.isLogin()) {
            reload()
        }
    }

    override fun initPresenter(): BookStorePresenter {
        return BookStorePresenter()
    }

    override fun initView4Presenter(): BookStoreContentFragment {
        return this
    }

    fun setOnLoadFinish(listener: (() -> Unit)?): BookStoreContentFragment {
        this.listener = listener
        return this
    }

    /**
     * Reloads only the store layout, not the menu list.
     */
    override fun onRefresh() {
        if (!this.isAdded) {
            return
        }
        presenter?.loadBookStore(navId)
    }

    override fun menuList(menus: ArrayList<HomeMenu>) {
        if (!isAdded) {
            return
        }
        if (menus.isEmpty()) {
            return
        }
        // Uses HomeMenu's own Comparable order; an empty list returns earlier and leaves the
        // adapter's menus unchanged.
        menus.sort()
        adapter?.setMenus(menus)
    }

    override fun bookStore(response: BookStoreResponse) {
        if (!this.isAdded) {
            return
        }
        dismissLoading()
        adapter?.setData(response)

        // Page restarts at 1 after every store response: the first list below is page 1, and
        // each page that brings books moves it on.
        page = 1
        sv_data.setEnableFooter(false)
        val data: List<StoreBoxBean>? = response.data
        if (data != null && data.isNotEmpty()) {
            for (i in data.indices) {
                val bean: StoreBoxBean = data[i]
                // Only the first boxstyle 3 box drives paging; break ignores any later ones.
                if (bean.boxstyle == 3) {
                    sv_data.setEnableFooter(true)
                    boxId = bean.boxid
                    presenter?.loadBookList(boxId.toString(), navId, 1)
                    break
                }
            }
        }
        if (listener != null) {
            listener!!.invoke()
        }
        // Checked after each store response. showGuideIfNotShown itself prevents a duplicate guide.
        BookGuideFragment.showGuideIfNotShown(this, activity!!)
    }

    override fun bookList(response: BookListResponse) {
        // Cleared before the isAdded check, so a response arriving after detach still resets it.
        isLoadMore = false
        if (!this.isAdded) {
            return
        }
        onFinishFreshAndLoad()
        adapter?.appendBooks(response.data)
        val data: ArrayList<BookSimpleBean>? = response.data
        if (data!= null && data!!.isNotEmpty()) {
            page++
        } else {
            // A null or empty page shows the server message and leaves page unchanged, so the next
            // load-more asks for the same page again.
            ToastUtil.showLong(response.msg)
        }
    }

    fun onFinishFreshAndLoad() {
        if (!this.isAdded) {
            return
        }
        dismissLoading()
        sv_data.onFinishFreshAndLoad()
    }

    override fun onError(code: Int, errorStr: String) {
        onFinishFreshAndLoad()
        // For any other code, the error only ends the loading and spring animations.
        if (code != 3) return

        if (!this.isAdded) {
            isLoadMore = false
            return
        }

        if (isLoadMore) {
            ToastUtil.showShortUncached(errorStr)
        }
        isLoadMore = false
    }

    override fun needEventBus(): Boolean = true

    companion object{
        private val KEY_NAV_ID:String = "nav_id"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
