/*
 * Shows a paged list of reading-log entries with pull-to-refresh, load-more and an edit mode for
 * deleting several entries at once. initData wires the views and the small listener classes, which
 * forward clicks and pulls to the fragment's private methods. initAction asks the presenter for
 * page 1, and its replies come back through showReadingLogs, onSuccess and onError. The page
 * counter is shared by all of these: a refresh resets it, load-more requests its current value,
 * and only a reply with items advances it. A BookReadEndEvent updates the matching entry in place
 * without a network request.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.listener.OnItemSelectListener
import com.jalteria.read.app.android.adapter.ReadingLogAdapter
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.ReadingLogBean
import com.jalteria.read.app.android.entity.response.ReadingLogListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.ReadingLogPresenter
import com.jalteria.read.app.android.view.EmptyView
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.ReadingLogView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.FormatUtils
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadingLogFragment : BasePresenterFragment<ReadingLogView, ReadingLogPresenter>(), ReadingLogView {

    /**
     * Holds the next page to request. After page 1 returns items it becomes 2, so load-more asks
     * for page 2. If page 2 comes back empty it stays at 2, and the next load-more asks for page 2
     * again.
     */
    private var page = 1
    /**
     * Assigned in initData, so the listeners, the event handler and the presenter callbacks rely
     * on initData having run first.
     */
    private lateinit var adapter: ReadingLogAdapter

    override fun initPresenter(): ReadingLogPresenter = ReadingLogPresenter()

    override fun initView4Presenter(): ReadingLogView = this

    override fun getContentLayout(): Int = R.layout.fragment_reading_log

    override fun needEventBus(): Boolean = true

    /**
     * Returns null when the fragment has no view yet.
     */
    override fun getNavigationBar(): NavigationBar? = view?.findViewById(R.id.navigation_bar)

    override fun initData() {
        // 获取导航栏并设置标题
        val navigationBar = requireView().findViewById<NavigationBar>(R.id.navigation_bar)
        // The right button only enters edit mode; HideOptionsListener on tv_cancel leaves it.
        navigationBar.setTitle("阅读记录")
            .setRightButton(R.drawable.ic_title_right_edit_selector, ShowOptionsListener(this@ReadingLogFragment))

        // 设置空视图文本
        val emptyView = requireView().findViewById<EmptyView>(R.id.empty_view)
        emptyView.setTipText("你还没有阅读记录哦")

        // 初始化适配器并设置监听
        adapter = ReadingLogAdapter().apply {
            setOnItemClickListener(OpenBookListener(this@ReadingLogFragment))
            setOnItemSelectListener(SelectionListener(this@ReadingLogFragment))
        }

        // 设置RecyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = adapter

        // 设置SpringView
        val springView = requireView().findViewById<SpringView>(R.id.springview)
        springView.apply {
            setType(SpringView.Type.FOLLOW)
            // RefreshListener maps a pull-down to reloading page 1 and a pull-up to loading the
            // page held in page.
            setListener(RefreshListener(this@ReadingLogFragment))
            setHeader(com.liaoinstan.springview.container.DefaultHeader(this@ReadingLogFragment.activity))
            setFooter(com.liaoinstan.springview.container.DefaultFooter(this@ReadingLogFragment.activity))
            setGive(SpringView.Give.BOTH)
        }

        // 设置编辑操作按钮的点击事件
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(HideOptionsListener(this))
        requireView().findViewById<TextView>(R.id.tv_select_all).setOnClickListener(SelectAllListener(this))
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener(DeleteListener(this))
    }

    private class RefreshListener(private val fragment: ReadingLogFragment) : SpringView.OnFreshListener {
        override fun onRefresh() {
            fragment.reloadFirstPage()
        }

        override fun onLoadmore() {
            fragment.loadNextPage()
        }
    }

    private class OpenBookListener(private val fragment: ReadingLogFragment) : OnItemClickListener<ReadingLogBean> {
        override fun onItemClick(item: ReadingLogBean, position: Int) {
            // Needs an attached activity and non-null bid and is_add on the item.
            ReadActivity.startReadActivity(fragment.activity!!, item.bookName, item.bid!!, item.is_add!!, item.chapterOrderNo)
        }
    }

    private class SelectAllListener(private val fragment: ReadingLogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Acts on the button's current state: if it shows as selected, every item is cleared,
            // otherwise every item is selected.
            if (fragment.requireView().findViewById<TextView>(R.id.tv_select_all).isSelected) {
                fragment.selectAllItems(false)
            } else {
                fragment.selectAllItems(true)
            }
            // selectAllItems leaves the button unchanged, so this reads the old state and flips
            // it. An unselected button selects all items and then shows "取消全选".
            fragment.updateSelectAllButton(!fragment.requireView().findViewById<TextView>(R.id.tv_select_all).isSelected)
        }
    }

    private class DeleteListener(private val fragment: ReadingLogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.deleteSelectedLogs()
        }
    }

    private class HideOptionsListener(private val fragment: ReadingLogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val optionsLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.fl_opt)
            optionsLayout.visibility = View.GONE
            // Only select mode is turned off; the items' isSelected flags stay as they were until
            // selectAllItems(false) runs in onSuccess.
            fragment.adapter.setSelectMode(false)
        }
    }

    private class ShowOptionsListener(private val fragment: ReadingLogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val optionsLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.fl_opt)
            optionsLayout.visibility = View.VISIBLE
            fragment.adapter.setSelectMode(true)
        }
    }

    private class SelectionListener(private val fragment: ReadingLogFragment) : OnItemSelectListener<ReadingLogBean> {
        override fun onSelected(item: ReadingLogBean, select: Boolean) {
            // Recomputed after every toggle, so deselecting one item after select-all switches the
            // button back to "全选".
            fragment.updateSelectAllButton(fragment.isAllSelected())
        }
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = FLinearLayoutManager(activity)
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.orientation = 1
        return layoutManager
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(event: BookReadEndEvent) {
        // Events without progress are ignored.
        if (event.progress == null) return
        val logs = adapter.getItems()
        if (logs != null) {
            for (log in logs) {
                // Only the first entry with the same bid is updated; the loop stops there.
                if (log.bid == event.bookId) {
                    log.chapterOrderNo = event.chapterOrderNo
                    log.chapterName = event.chapterName
                    log.is_add = event.is_add
                    log.readTime = FormatUtils.format("yyyy-MM-dd HH:mm:ss")
                    break
                }
            }
            // Runs even when no entry matched the book.
            adapter.notifyDataChanged()
        }
    }

    override fun initAction() {
        dismissLoading()
        // The first load asks for page, which is still 1 here.
        presenter?.loadReadingLogs(page)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showReadingLogs(readingLogList: ReadingLogListResponse) {
        dismissLoading()
        // Ends the header or footer animation whichever pull started the request.
        requireView().findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()

        val list = readingLogList.data
        // A null list counts as size 0, so null and empty replies are handled alike: on page 1 they
        // empty the list, on a later page they change no items.
        if (list?.size ?: 0 > 0) {
            if (page == 1) {
                adapter.setItems(readingLogList.data)
            } else {
                adapter.addItems(readingLogList.data)
            }
            // Advances only after a non-empty reply, so the next load-more asks for the following
            // page.
            page++
        } else if (page == 1) {
            adapter.setItems(list)
        }
        // A page-1 reply with no items leaves the adapter empty, so the empty view is shown
        // instead of the list.
        setListVisible(adapter.itemCount > 0)
    }

    /**
     * Clears every selection, resets the button and leaves edit mode before reloading.
     */
    override fun onSuccess(response: BaseResponse) {
        dismissLoading()
        ToastUtil.showShortUncached(response.msg)
        selectAllItems(false)
        updateSelectAllButton(false)
        requireView().findViewById<RelativeLayout>(R.id.fl_opt).visibility = View.GONE
        adapter.setSelectMode(false)
        // When the adapter holds no items, no reload is requested and the list stays as it is.
        if (adapter.itemCount > 0) {
            // The loading indicator is dismissed again in showReadingLogs or onError.
            showLoading()
            page = 1
            presenter?.loadReadingLogs(page)
        }
    }

    private fun selectAllItems(selected: Boolean) {
        // Expects the adapter to return a list, not null.
        val items = adapter.getItems()!!
        for (item in items) {
            item.isSelected = selected
        }
        adapter.notifyDataChanged()
    }

    private fun isAllSelected(): Boolean {
        // An empty list counts as not all selected, so the button never reads "取消全选" with nothing
        // listed.
        if (adapter.getItems().isEmpty())
            return false
        for (item in adapter.getItems()) {
            if (!item.isSelected) return false
        }
        return true
    }

    private fun updateSelectAllButton(selected: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_select_all).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_select_all).text = if (selected) "取消全选" else "全选"
    }

    private fun setListVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<SpringView>(R.id.springview).visibility = View.VISIBLE
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<SpringView>(R.id.springview).visibility = View.GONE
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility = View.VISIBLE
        }
    }

    /**
     * page is not changed, so pulling again retries the same page.
     */
    override fun onError(code: Int, errorStr: String) {
        dismissLoading()
        requireView().findViewById<SpringView>(R.id.springview).onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    private fun reloadFirstPage() {
        // Resetting page before the request makes showReadingLogs replace the items instead of
        // appending.
        page = 1
        presenter?.loadReadingLogs(page)
    }

    private fun loadNextPage() {
        // page already points past the last page that returned items.
        presenter?.loadReadingLogs(page)
    }

    private fun deleteSelectedLogs() {
        val selectedLogs = getSelectedLogs()
        // No request and no loading indicator when nothing is listed or nothing is selected.
        if (selectedLogs == null || selectedLogs.isEmpty()) return

        val selectedIds = StringBuilder()
        for (log in selectedLogs) {
            if (log.isSelected) {
                // Each id is prefixed with a comma. For ids 3 and 7 the builder holds ",3,7", and
                // substring(1) below turns it into "3,7".
                selectedIds.append(",").append(log.id)
            }
        }

        val idsString = if (selectedIds.isNotEmpty()) {
            selectedIds.substring(1)
        } else {
            selectedIds.toString()
        }

        showLoading()
        presenter?.deleteReadingLogs(idsString)
    }

    private fun getSelectedLogs(): ArrayList<ReadingLogBean>? {
        // Returns null for an empty list and an empty list when items exist but none is selected;
        // deleteSelectedLogs treats both the same.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) return null

        val selectedLogs = ArrayList<ReadingLogBean>()
        for (log in adapter.getItems()) {
            if (log.isSelected) {
                selectedLogs.add(log)
            }
        }
        return selectedLogs
    }
}
