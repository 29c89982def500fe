/*
 * Paged chapter-index request; the ascending flag is turned into the order string "asc" or "desc".
 */
package com.jalteria.read.app.android.entity.request

/**
 * 书籍章节信息
 */
class BookCatalogListRequest(private val bookid: String, isAscending: Boolean, private val buystatus: Int = 2) : BasePageListRequest("chapter/bookindex") {
    private val orderStr: String

    init {
        orderStr = if (isAscending) "asc" else "desc"
    }

}
