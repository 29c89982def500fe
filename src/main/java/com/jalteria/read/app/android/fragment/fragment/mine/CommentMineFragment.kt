package com.jalteria.read.app.android.fragment.fragment.mine

import androidx.recyclerview.widget.RecyclerView

import com.jalteria.read.app.android.adapter.CommentMineAdapter
import com.jalteria.read.app.android.entity.event.CommentMineSelectEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.CommentMineBean
import com.jalteria.read.app.android.entity.response.CommentMineListResponse
import com.jalteria.read.app.android.fragment.fragment.base.RecyclerViewFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.listener.OnItemSelectListener
import com.jalteria.read.app.android.presenter.CommentMinePresenter
import com.jalteria.read.app.android.view2.CommentMineView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class CommentMineFragment : RecyclerViewFragment<CommentMineAdapter, CommentMineView, CommentMinePresenter>(), CommentMineView {

    /**
     * Next page to request. It only advances after a non-empty page arrives, so after an empty
     * result the next load-more asks for the same page again.
     */
    private var page = 1

    override fun initPresenter(): CommentMinePresenter {
        return CommentMinePresenter()
    }

    override fun createAdapter(): CommentMineAdapter {
        val adapter = CommentMineAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<CommentMineBean> {
            override fun onItemClick(bean: CommentMineBean, position: Int) {
                // The book id is forced non-null, so tapping a row without a bookid throws instead
                // of opening the details.
                addFragment(BookDetailFragment.newInstance(bean.bookid!!))
            }
        })
        adapter.setSelectionListener(object : OnItemSelectListener<CommentMineBean> {
            override fun onSelected(o: CommentMineBean?, isSelected: Boolean) {
                // Every single toggle re-posts the whole-list state, so listeners always see the
                // current all-selected value.
                CommentMineSelectEvent.post(isAllSelected())
            }
        })
        return adapter
    }

    override fun attachView() {
        setEmptyTip("你还没有最新的评价哦")
    }

    override fun initAction() {
        showLoading()
        presenter?.loadCommentPage(page)
    }

    override fun initView4Presenter(): CommentMineFragment {
        return this
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = FLinearLayoutManager(activity)
        layoutManager.setOrientation(1)
        return layoutManager
    }

    override fun showCommentMineList(response: CommentMineListResponse) {
        dismissLoading()
        springView.onFinishFreshAndLoad()
        if (page == 1 && adapter.getDataList() != null) {
            adapter.getDataList().clear()
        }
        if (response.data != null && response.data!!.size > 0) {
            if (page == 1) {
                adapter.setDataList(response?.data)
            } else {
                adapter.addDataList(response?.data)
            }
            page++
        }
        if (adapter.getItemCount() > 0) {
            notifyView(true)
        } else {
            notifyView(false)
        }
    }

    override fun showCommentResult(response: BaseResponse) {
        dismissLoading()
        ToastUtil.showShortUncached(response.msg)
        // Selection is cleared and selection mode turned off before reloading, so the refreshed
        // rows are not shown half-selected.
        deselectAll()
        CommentMineSelectEvent.post(false)
        adapter.setSelectable(false)
        // Reloads from page 1 only while rows remain. With an empty list no request is made.
        if (adapter.getItemCount() > 0) {
            showLoading()
            page = 1
            presenter?.loadCommentPage(page)
        }
    }

    override fun onCommentMineError(errorCode: Int, errorStr: String) {
        dismissLoading()
        springView.onFinishFreshAndLoad()
        ToastUtil.showShort(errorStr)
    }

    override fun springviewMethod(): SpringView.Give {
        return SpringView.Give.BOTH
    }

    override fun onPull2Refresh() {
        page = 1
        presenter?.loadCommentPage(page)
    }

    override fun onPull2LoadMore() {
        presenter?.loadCommentPage(page)
    }

    fun getItemCount(): Int {
        return adapter.getItemCount()
    }

    /**
     * Only forwards to the adapter's setSelectable. The items' isSelected flags are not changed
     * here.
     */
    fun setAllSelected(select: Boolean) {
        adapter.setSelectable(select)
    }

    fun selectAll() {
        setSelection(true)
    }

    fun deselectAll() {
        setSelection(false)
    }

    private fun setSelection(select: Boolean) {
        for (bean in adapter.getDataList()!!) {
            bean.isSelected = select
        }
        adapter.notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean {
        // An empty list never counts as all selected.
        if (adapter.getDataList().isEmpty()) {
            return false
        }
        for (bean in adapter.getDataList()) {
            if (!bean.isSelected) {
                return false
            }
        }
        return true
    }

    fun deleteSelected() {
        val comments = selectedComments
        // Nothing is sent when there is no data or no row is selected.
        if (comments == null || comments.isEmpty()) {
            return
        }
        // comma-separated ids of the selected comments
        var buffer = StringBuilder()
        for (bean in comments) {
            if (bean.isSelected) {
                buffer.append(",")
                buffer.append(bean.id)
            }
        }
        // Drops the leading comma: ids 3 and 7 build ",3,7" and become "3,7".
        if (buffer.length > 0) {
            buffer = StringBuilder(buffer.substring(1))
        }
        showLoading()
        presenter?.deleteComments(buffer.toString())
    }

    val selectedComments: ArrayList<CommentMineBean>?
        get() {
            // Null means there is no data at all. An empty list means rows exist but none is
            // selected.
            if (adapter == null || adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
                return null
            }
            val list = ArrayList<CommentMineBean>()
            for (bean in adapter.getDataList()) {
                if (bean.isSelected) {
                    list.add(bean)
                }
            }
            return list
        }

}
