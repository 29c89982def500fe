/*
 * Loads three kinds of book store data through HttpManagerHolder and hands the results to the
 * attached BookStoreView: the menu, one store page by type, and a paged box list. Every request's
 * entry is passed to the inherited addEntry. Failures reach view.onError with a code per method: 1
 * for the menu, 2 for the store and 3 for the list.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.entity.list.HomeMenuList
import com.jalteria.read.app.android.entity.request.BookMoreListRequest
import com.jalteria.read.app.android.entity.request.BookStoreRequest
import com.jalteria.read.app.android.entity.request.HomeMenuListRequest
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.entity.response.BookStoreResponse
import com.jalteria.read.app.android.view2.BookStoreView

class BookStorePresenter: BaseCache<BookStoreView>() {

    /**
     * 加载书城菜单
     */
    fun loadMenuList() {
        val request = HomeMenuListRequest()
        val entry = HttpManagerHolder.request(request, HomeMenuList::class.java, {
            // Only the data field of the parsed HomeMenuList reaches the view, while the other two
            // methods pass the whole response.
            view?.menuList(it.data)
        }, {
            view?.onError(1, it)
        })
        addEntry(entry)
    }

    /**
     * 加载书城
     */
    fun loadBookStore(type: Int) {
        val request = BookStoreRequest(type)
        val entry = HttpManagerHolder.request(request, BookStoreResponse::class.java, {
            view?.bookStore(it)
        }, {
            view?.onError(2, it)
        })
        addEntry(entry)
    }

    /**
     * 加载 子页
     */
    fun loadBookList(boxId: String, style: Int, page: Int) {
        val request = BookMoreListRequest(boxId, style).page(page)
        val entry = HttpManagerHolder.request(request, BookListResponse::class.java, {
            view?.bookList(it)
        }, {
            view?.onError(3, it)
        })
        addEntry(entry)
    }
}
