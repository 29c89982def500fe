/*
 * Shows a paged list of comments for one book, 20 per request, with pull-to-refresh, load-more and
 * a "write comment" button in the navigation bar. The book id comes in through the arguments that
 * newInstance sets and that initData reads. initAction wires up the views and starts the first
 * request. Results come back through the BookView object that initView4Presenter builds. The
 * shared counter page decides both which page is asked for and whether a result replaces or
 * extends the list. Refresh, a successful submit and BookReadEndEvent all reset it to 1 before
 * reloading.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.adapter.SelectableListAdapter
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.CommentBean
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.CommentListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 书籍评论列表
 */
class BookCommentFragment : BasePresenterFragment<BookView, BookPresenter>() {

    /**
     * Builds the fragment with its book id and name in the arguments, under the keys initData
     * reads; only the id is read back in this file.
     */
    companion object BookCommentFragmentFactory {
        fun newInstance(bookId: String, bookName: String) : BookCommentFragment{
            val args = Bundle().apply {
                putString("key_book_id",bookId)
                putString("key_book_name",bookName)
            }
            val fragment = BookCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // 书籍id
    private lateinit var bookId : String

    // 页码
    private var page = 1

    // 列表适配器
    private lateinit var adapter : SelectableListAdapter

    /**
     * A click listener that does nothing, given to the adapter so comment taps have no effect.
     */
    private object EmptyCommentItemListener : OnItemClickListener<CommentBean> {
        override fun onItemClick(bean: CommentBean, position: Int) {
        }
    }

    override fun initPresenter(): BookPresenter {
        return BookPresenter()
    }

    override fun initView4Presenter(): BookView {
        return object : BookView {
            /**
             * Page 1 replaces the adapter data; any later page is appended. For example, once page
             * 1 returns 20 items, page becomes 2, and the next load-more asks for page 2 and
             * appends it.
             */
            override fun commentList(response: CommentListResponse) {
                dismissLoading()
                requireView().findViewById<SpringView>(R.id.sv_comment).onFinishFreshAndLoad()
                if (page == 1){
                    adapter.setData(response.data)
                }else{
                    adapter.addData(response.data)
                }
                // A null or empty page turns the footer off so load-more stops, and leaves page
                // unchanged; only a refresh or reset requests page 1 again.
                if (!response.data.isNullOrEmpty()){
                    page++
                    requireView().findViewById<SpringView>(R.id.sv_comment).isEnableFooter = true
                }else{
                    ToastUtil.showShortUncached("没有更多评论了！")
                    requireView().findViewById<SpringView>(R.id.sv_comment).isEnableFooter = false
                }
            }

            /**
             * After a successful submit, the list is reloaded from page 1, so commentList replaces
             * the data instead of appending.
             */
            override fun commentSubmit(response: BaseResponse) {
                dismissLoading()
                ToastUtil.showShortUncached("发表成功！")
                page = 1
                presenter?.loadComments(bookId,page,20)
            }

            @SuppressLint("SwitchIntDef")
            override fun onError(errorCode: Int, errorStr: String, subErrorStr: String?) {
                // Only codes 10 and 11 are handled; for any other code the loading indicator stays
                // up and the SpringView is not finished.
                when(errorCode){
                    10->{
                        dismissLoading()
                        requireView().findViewById<SpringView>(R.id.sv_comment).onFinishFreshAndLoad()
                        // With code 10 and an empty list, it shows a toast and leaves the screen;
                        // if items are already shown, they stay.
                        if (adapter.count <= 0){
                            ToastUtil.showShortUncached("没有相关评论。")
                            onBackPressed()
                        }
                    }
                    11 ->{
                        dismissLoading()
                        ToastUtil.showShortUncached(errorStr)
                    }
                }
            }
        }
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    /**
     * Reads the id stored by newInstance under "key_book_id"; every loadComments call in this
     * class uses it.
     */
    override fun initData() {
        if (arguments != null) {
            bookId = arguments!!.getString("key_book_id")!!
        }
        if (TextUtils.isEmpty(bookId)){
           ToastUtil.showShortUncached("参数异常。")
            return
        }
    }

    override fun initAction() {
        requireView().findViewById<NavigationBar>(R.id.navigation_bar)
            .setTitle("全部书评")
            .setRightTitleColor(ResourceHelper.getColor(R.color.text_color_orange))
            .setRightTitle("写评论", object : View.OnClickListener {
                override fun onClick(v: View) {
                    EventTrackerHolder.tracker.trackEvent("comment_submit_comment_list")
                    addFragment(CommentWriteFragmentFactory.newInstance(bookId))
                }
            })
        requireView().findViewById<SpringView>(R.id.sv_comment).apply {
            type = SpringView.Type.FOLLOW
            setListener(object : SpringView.OnFreshListener {
                // Resetting page first makes commentList treat the result as page 1 and replace
                // the list.
                override fun onRefresh() {
                    page = 1
                    presenter?.loadComments(bookId,page,20)
                }

                // Requests the current page, which the last non-empty result has already moved
                // forward.
                override fun onLoadmore() {
                    presenter?.loadComments(bookId,page,20)
                }
            })
            header = DefaultHeader(activity)
            footer = DefaultFooter(activity)
            isEnableHeader = true
            isEnableFooter = true
        }
        // The adapter must exist before the first request, because commentList and onError use it.
        adapter = SelectableListAdapter(false)
        adapter.setOnItemClickListener(EmptyCommentItemListener)
        requireView().findViewById<RecyclerView>(R.id.rv_comment).apply {
            layoutManager = FLinearLayoutManager(activity)
            adapter = this@BookCommentFragment.adapter
        }
        showLoading()
        presenter?.loadComments(bookId,page,20)
    }

    /**
     * Runs on the main thread when a BookReadEndEvent is posted, and shows loading while the list
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(event: BookReadEndEvent) {
        showLoading()
        page = 1
        presenter?.loadComments(bookId,page,20)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_comment
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
