/*
 * Shows a paged reader ranking for one book. initData reads the book id and sizes the header
 * image, and initAction sets up the pull-to-refresh container and the list, then requests page 1
 * with 20 rows. Results arrive through RankReaderView, which fills the user's own rank row on the
 * first page, replaces or appends the list data, and advances the shared page counter.
 * RefreshListener resets that counter on pull-down and reuses it on load-more.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.adapter.BookShelfAdapter
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.android.entity.bean.RankReaderBean
import com.jalteria.read.app.android.entity.response.RankReaderListResponse
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.widget.FLinearLayoutManager
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import kotlinx.android.synthetic.main.fragment_rank_reader.*

/**
 * 读者榜单
 */
class RankReaderFragment : BasePresenterFragment<BookView, BookPresenter>() {


    // Read from the "key_book_id" argument in initData and sent with every ranking request.
    private lateinit var bookId: String
    // Next page to request. It starts at 1, onRefresh resets it, and it grows only after a
    // response with a non-empty data list.
    private var page: Int = 1
    private lateinit var adapter: BookShelfAdapter
    // Set in initData and used to color the rank and score numbers.
    private var highlightColor: Int = 0

    companion object {

        /**
         * Stores bookId under "key_book_id", the same key initData reads back.
         */
        fun newInstance(bookId: String): RankReaderFragment {
            val args = Bundle().apply {
                putString("key_book_id", bookId)
            }
            return RankReaderFragment().apply {
                arguments = args
            }
        }
    }

    override fun getNavigationBar(): NavigationBar? {
        return navigation_bar
    }

    override fun initPresenter(): BookPresenter = createPresenter()

    override fun initView4Presenter(): BookView = createPresenterView()

    override fun initData() {
        if (arguments != null) {
            bookId = arguments!!.getString("key_book_id")
        }
        // An empty id stops initData before the header sizing and color setup and shows an error
        // toast.
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showShortUncached("参数异常。")
            return
        }
        // top image keeps a 1440:720 aspect ratio across the screen width
        val lp = iv_rank_top.layoutParams as RelativeLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Example: a 1080 px wide screen gives 1080 * 720 / 1440 = 540 px.
        lp.height = Screen.getScreenWidth() * 720 / 1440
        iv_rank_top.layoutParams = lp
        highlightColor = Color.parseColor("#ff6600")
    }

    override fun initAction() {
        StatusBarFlagCache.applyStatusBarDarkMode(activity!!, false)
        navigation_bar.setTitle("读者榜单").setBackIcon(R.mipmap.back_while_bg).setTitleColor(R.color.white).setSplitHidden(true).setBackgroundResource(R.color.transparent)
        sv_rank.setType(SpringView.Type.FOLLOW)
        sv_rank.setListener(RefreshListener(this))
        sv_rank.setHeader(com.liaoinstan.springview.container.DefaultHeader(activity))
        sv_rank.setFooter(com.liaoinstan.springview.container.DefaultFooter(activity))
        sv_rank.setEnableHeader(true)
        // Load-more starts off and is turned on only after a page comes back with rows.
        sv_rank.setEnableFooter(false)

        adapter = BookShelfAdapter()
        adapter.setOnItemClickListener(NoOpItemClickListener)
        rv_rank.layoutManager = FLinearLayoutManager(activity)
        rv_rank.adapter = adapter
        showLoading()
        // Loads the first page of 20 rows; the result or failure returns through RankReaderView.
        presenter?.loadRankReaders(bookId, page, 20)
    }

    override fun getContentLayout(): Int = R.layout.fragment_rank_reader

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun createPresenter(): BookPresenter = BookPresenter()

    protected fun createPresenterView(): BookView = RankReaderView(this)

    // Receives presenter results and writes straight into the fragment's views, adapter and page
    // field.
    class RankReaderView internal constructor(private val v: RankReaderFragment) : BookView {

        override fun rankReaderList(rankReaderListResponse: RankReaderListResponse) {
            v.dismissLoading()
            // Stops both the header and the footer animation, whichever one started the request.
            v.sv_rank.onFinishFreshAndLoad()
            // Page 1 (first load or refresh) replaces the list and rebuilds the user's row, and
            // later pages append.
            if (v.page == 1) {
                // The user's row appears only when logged in and the response has a non-empty
                // score.
                if (UserSession.manager.isLoggedIn && !TextUtils.isEmpty(rankReaderListResponse.score)) {
                    v.ll_my_score.visibility = View.VISIBLE
                    // setText clears the previous text, then append adds the colored part. For
                    // example, rank 3 gives "我的排名：第3名" with "第3" highlighted.
                    v.tv_my_rank.setText("我的排名：")
                    val spanRank = SpannableString("第" + rankReaderListResponse.rank)
                    spanRank.setSpan(ForegroundColorSpan(v.highlightColor), 0, spanRank.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    v.tv_my_rank.append(spanRank)
                    v.tv_my_rank.append("名")

                    v.tv_my_score.setText("我消费的书币：")
                    val spanScore = SpannableString(rankReaderListResponse.score)
                    spanScore.setSpan(ForegroundColorSpan(v.highlightColor), 0, spanScore.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    v.tv_my_score.append(spanScore)
                    v.tv_my_score.append("个")
                } else {
                    v.ll_my_score!!.visibility = View.GONE
                }
                v.adapter.setData(rankReaderListResponse.data)
            } else {
                v.adapter.addData(rankReaderListResponse.data)
            }
            // An empty or null page leaves page unchanged, shows a toast and turns load-more off.
            if (rankReaderListResponse.data != null && !rankReaderListResponse.data!!.isEmpty()) {
                v.page++
                v.sv_rank.setEnableFooter(true)
            } else {
                ToastUtil.showShortUncached("没有更多榜单了！")
                v.sv_rank.setEnableFooter(false)
            }
        }

        override fun onError(code: Int, errorStr: String, action: String?) {
            v.dismissLoading()
            v.sv_rank.onFinishFreshAndLoad()
            // Closes the screen only when the list is empty, so rows already shown stay if a later
            // page fails.
            if (v.adapter.itemCount <= 0) {
                ToastUtil.showShortUncached("没有相关榜单。")
                v.onBackPressed()
            }
        }

    }

    // Ranking rows do nothing when tapped.
    object NoOpItemClickListener : OnItemClickListener<RankReaderBean> {
        override fun onItemClick(t: RankReaderBean, position: Int) {
        }
    }


    class RefreshListener internal constructor(private val v: RankReaderFragment) : SpringView.OnFreshListener {

        override fun onRefresh() {
            // Going back to page 1 makes the response replace the list and refresh the user's row.
            v.page = 1
            (v.presenter as BookPresenter?)?.loadRankReaders(v.bookId, v.page, 20)
        }

        /**
         * Requests the current page value, which rankReaderList has already moved past the last
         * loaded page.
         */
        override fun onLoadmore() {
            (v.presenter as BookPresenter?)?.loadRankReaders(v.bookId, v.page, 20)
        }
    }
}
