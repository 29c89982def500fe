/*
 * Four abstract callbacks deliver store data, menu entries, a book list, or an error code with its
 * message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.BookStoreResponse
import com.jalteria.read.app.android.entity.vo.HomeMenu

interface BookStoreView :CacheItem{
    fun bookStore(result: BookStoreResponse)
    /**
     * The parameter is the mutable ArrayList type, not List, so callers must pass that concrete
     * type.
     */
    fun menuList(menuList: ArrayList<HomeMenu>)
    fun onError(errorCode: Int, errorMessage: String)
    fun bookList(result: BookListResponse)

}
