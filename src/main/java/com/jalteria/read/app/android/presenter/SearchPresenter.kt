/*
 * Drives a search screen by loading hot words and paged book results over the network. It keeps up
 * to ten past queries, newest first, in two places: one preference string joined by the `@#-`
 * separator, and the searchHistory list shown by the view. Each history change rewrites the
 * preference and then pushes the list to the view, and searchBooks records the query before it
 * requests results.
 */
package com.jalteria.read.app.android.presenter

import android.text.TextUtils
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.list.SearchHotList
import com.jalteria.read.app.android.entity.request.SearchBookListRequest
import com.jalteria.read.app.android.entity.request.SearchHotListRequest
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.vo.SearchHotVo
import com.jalteria.read.app.android.view2.SearchView
import com.jalteria.read.app.util.Prefs

class SearchPresenter : BaseCache<SearchView>() {

    /**
     * In-memory copy of the stored history; it is null when nothing is stored, and the view
     * receives that null unchanged.
     */
    private var searchHistory: ArrayList<SearchHotVo>? = null

    fun loadHotWords() {
        val subscribe = HttpManagerHolder.request(SearchHotListRequest(),
                SearchHotList::class.java,
                { response->
                    view?.showHotSearches(response.data)
                },
                { e->
                    view?.onError(1, e)
                }
        )
        addEntry(subscribe)
    }

    fun loadSearchHistory() {
        val recordStr = Prefs.getDefault().getString("sp_key_search_record")
        if (TextUtils.isEmpty(recordStr)) {
            searchHistory = null
        } else {
            if (searchHistory == null) {
                searchHistory = ArrayList(10)
            }
            searchHistory!!.clear()
            // dropLastWhile trims trailing empty pieces, and the loop below skips any empty pieces
            // left between separators.
            val searchList = recordStr!!.split("`@#-`".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in searchList) {
                if (TextUtils.isEmpty(s)) {
                    continue
                }
                searchHistory!!.add(SearchHotVo.getNew(s))
            }
        }
        // Runs in both branches, so the view is refreshed even when there is no history.
        view?.showHistorySearches(searchHistory)
    }

    fun clearSearchHistory() {
        Prefs.getDefault().remove("sp_key_search_record")
        searchHistory = null
        view?.showHistorySearches(searchHistory)
    }

    fun saveSearchHistory(search: String?) {
        // Empty or null queries are never recorded, which is what lets the later search!! calls
        // succeed.
        if (TextUtils.isEmpty(search)) return
        val newSearch = SearchHotVo.getNew(search)
        val builder = StringBuilder(Prefs.getDefault().getString("sp_key_search_record", ""))
        if (!TextUtils.isEmpty(builder.toString())) {
            val searchList = builder.toString().split("`@#-`".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The test matches whole entries, so the rebuild drops only entries exactly equal to
            // search. The search is then prepended below as newest.
            if (searchList.contains(search!!)) {
                builder.delete(0, builder.length)
                for (s in searchList) {
                    if (!TextUtils.isEmpty(s) && s != search) {
                        prependRecord(s, builder)
                    }
                }
                if (searchHistory != null && searchHistory!!.isNotEmpty()) {
                    searchHistory!!.remove(newSearch)
                }
            } else {
                // At ten or more stored entries, the text after the last separator (the oldest
                // entry) is cut off. For example, ten entries become nine, and prepending the new
                // query gives ten again. The in-memory list drops its last item to match.
                if (searchList.size >= 10) {
                    // 限定最多保存10个记录
                    val newRecord = builder.substring(0, builder.lastIndexOf("`@#-`"))
                    builder.delete(0, builder.length)
                    builder.append(newRecord)
                    if (searchHistory != null && searchHistory!!.isNotEmpty()) {
                        searchHistory!!.removeAt(searchHistory!!.size - 1)
                    }
                }
            }
        }
        // Runs on every path, and because any duplicate was removed above, the query ends up once,
        // at the front.
        prependRecord(search!!, builder)
        Prefs.getDefault().putString("sp_key_search_record", builder.toString())
        if (searchHistory == null) {
            searchHistory = ArrayList(10)
        }
        searchHistory!!.add(0, newSearch)
        view?.showHistorySearches(searchHistory)
    }

    /**
     * Inserts the separator only when the builder already has content, so a lone entry is stored
     * without one; for example, prepending "b" to "a" gives "b`@#-`a".
     */
    private fun prependRecord(search: String, builder: StringBuilder) {
        if (builder.toString() != "") {
            builder.insert(0, "`@#-`")
        }
        builder.insert(0, search)
    }

    fun searchBooks(search: String?, page: Int) {
        saveSearchHistory(search)
        val subscribe = HttpManagerHolder.request(SearchBookListRequest(search).page(page),
                BookListResponse::class.java,
                { view?.showBookList(it) },
                { e->
                    view?.onError(2, e)
                }
        )
        addEntry(subscribe)
    }
}
