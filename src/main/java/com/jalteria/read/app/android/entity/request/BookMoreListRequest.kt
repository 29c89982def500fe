package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore

/**
 * 更多书籍数据
 */
class BookMoreListRequest(private val boxid: String, private val navId: Int = NavIdStore.getNavId(), private val pageTemp: Int = 1) : BasePageListRequest("book/booklist") {

}
