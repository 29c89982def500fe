/*
 * Drives the search screen, which shows hot words, search history and a results panel. initAction
 * asks the SearchPresenter for hot words and history, and the presenter answers through
 * showHotSearches and showHistorySearches, which refill the two lists that back the tag flow
 * layouts. Tapping a tag, pressing the keyboard search key or tapping the navigation bar's right
 * title all lead to showSearchResult. That method adds a single SearchResultFragment into
 * fl_search, saves the term to history and runs the search. An empty term falls back to the hint
 * taken from the hot words.
 */
package com.jalteria.read.app.android.fragment.fragment.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.jalteria.read.app.android.adapter.SearchWordAdapter
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.entity.vo.SearchHotVo
import com.jalteria.read.app.android.fragment.fragment.base.BasePresenterFragment
import com.jalteria.read.app.android.presenter.SearchPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view2.SearchView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.yunyue.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.fragment_search.*

/**
 * 搜索
 */
class SearchFragment : BasePresenterFragment<SearchView, SearchPresenter>(), SearchView {

    // These lists are refilled in place and indexed by tag position in the click listeners, so
    // they must match what the adapters show.
    private val hotWords = ArrayList<SearchHotVo>()
    private val historyWords = ArrayList<SearchHotVo>()

    // Both adapters stay null until initData runs, and the !! in showHotSearches and
    // showHistorySearches relies on that having happened.
    private var hotWordAdapter: SearchWordAdapter? = null
    private var historyAdapter: SearchWordAdapter? = null

    // Hint of the input box, used when the input is empty
    private var hintText: String? = null

    // 搜索结果
    private var searchResultFragment: SearchResultFragment? = null

    override fun initPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun initView4Presenter(): SearchFragment {
        return this
    }

    override fun getNavigationBar(): NavigationBar? =
        navigation_bar

    override fun getContentLayout(): Int =
        R.layout.fragment_search

    override fun initData() {
        navigation_bar.setRightTitle("搜索", View.OnClickListener { searchInputText() })
        hotWordAdapter = SearchWordAdapter(activity, hotWords)
        historyAdapter = SearchWordAdapter(activity, historyWords)
        fragment_search_et.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH)
        fragment_search_et.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action, while any other action returns false
                // so it gets its default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchInputText()
                    return true
                }
                return false
            }

        })
    }

    override fun initAction() {
        // The results come back through showHotSearches and showHistorySearches.
        presenter?.loadHotWords()
        presenter?.loadSearchHistory()

        // 配置热词
        fragment_search_flowlayout.adapter = hotWordAdapter

        // 搜索历史
        fragment_search_custom_flowlayout.adapter = historyAdapter

        fragment_search_flowlayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                showSearchResult(hotWords[position].labelname)
                return false
            }
        })

        fragment_search_custom_flowlayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                showSearchResult(historyWords[position].labelname)
                return false
            }
        })

        fragment_search_clear_iv.setOnClickListener {
            // Skips showing the dialog while the activity is finishing.
            if (activity!!.isFinishing) {
                return@setOnClickListener
            }

            ConfirmDialog(activity!!)
                    .setMessageText("确定清空搜索记录吗？")
                    .setPositiveButton("确定") { presenter?.clearSearchHistory() }
                    .setNegativeButton("取消")
                    .show()
        }

    }

    /**
     * 搜索输入框内容
     */
    private fun searchInputText() {
        // 获取输入框内容
        val editText = fragment_search_et.text.toString()
        // Trims characters at or below ' ' from both ends. For example, "  ab " ends with st=2 and
        // en=3, giving "ab". Empty or all-blank input ends with st past en and yields "".
        var searchText = editText
        var st = 0
        var en = editText.length - 1
        var changed = false

        // Strip leading and trailing whitespace
        while (st <= en) {
            // Once the first non-blank character is found, changed switches the scan to the end
            // index, walking backwards.
            val start = if (changed) en else st

            val first = searchText[start] <= ' '

            if (!changed) {
                if (!first) {
                    changed = true
                } else {
                    st++
                }
            } else {
                if (!first) {
                    break
                } else {
                    en--
                }
            }
        }

        // en + 1 is used because the end of subSequence is exclusive.
        searchText = searchText.subSequence(st, en + 1).toString()

        // 隐藏输入法
        AppUtils.hideInputMethod(activity!!)

        showSearchResult(searchText)
    }

    private fun showSearchResult(content: String?) {
        // The result fragment is created once and reused, and the isAdded check keeps it from
        // being added twice.
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultFragment()
        }
        val srf = searchResultFragment!!
        if (!srf.isAdded) {
            addFragment(srf, id = R.id.fl_search)
        }

        var newText: String? = content
        // isEmpty covers both null and "". newText stays null if no hot word ever set hintText.
        if (TextUtils.isEmpty(content)) {
            newText = hintText
        }

        // The term is saved to history before the search runs, including the hint fallback.
        presenter?.saveSearchHistory(newText)
        srf.search(newText)
    }

    /**
     * 搜索热词
     */
    override fun showHotSearches(response: ArrayList<SearchHotVo>?) {
        // Updates are dropped while the activity is finishing.
        if (activity!!.isFinishing) {
            return
        }
        hotWords.clear()
        if (response != null && !response.isEmpty()) {
            hotWords.addAll(response)

            // Each flagged entry overwrites the hint, so the last one with searchShow wins. A
            // response with no flagged entry keeps the previous hint.
            for (each in response) {
                if (each.searchShow) {
                    hintText = each.labelname
                    fragment_search_et.hint = hintText
                }
            }
        }
        hotWordAdapter!!.refresh()
        // The hot word layout is hidden whenever the list is empty.
        fragment_search_flowlayout.visibility = if (hotWords.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showHistorySearches(response: ArrayList<SearchHotVo>?) {
        if (activity!!.isFinishing) {
            return
        }
        historyWords.clear()
        if (response != null && !response.isEmpty()) {
            historyWords.addAll(response)
        }
        historyAdapter!!.refresh()
        // The clear button and the history layout are shown or hidden together.
        val visibility = if (historyWords.isEmpty()) View.GONE else View.VISIBLE
        fragment_search_clear_iv.visibility = visibility
        fragment_search_custom_flowlayout.visibility = visibility
    }

    // An error only dismisses the loading indicator. Nothing else is shown.
    override fun onError(code: Int, errorStr: String) {
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
