/*
 * Paged request for an author's other books, holding the book id and the site id read when it is
 * built.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.util.AndroidUtil

/**
 * 阅读完成制定作者其他书籍列表
 */
class BookReadEndAuthorListRequest(private val bookid: String) : BasePageListRequest("book/getAuthorOtherList") {
    private val siteid = AndroidUtil.getSiteId()
}
