/*
 * Callbacks for a search screen. Hot and history searches arrive as nullable lists, so overrides
 * must handle null, and showBookList defaults to an empty body.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.vo.SearchHotVo

interface SearchView : CacheItem {
  fun showHotSearches(response: ArrayList<SearchHotVo>?)
  fun showHistorySearches(response: ArrayList<SearchHotVo>?)
  fun showBookList(response: BookListResponse) {}
  fun onError(code: Int, message: String)
}
