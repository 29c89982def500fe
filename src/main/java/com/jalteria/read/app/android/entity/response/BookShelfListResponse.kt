/*
 * Bookshelf response holding the shelf books, the last-read book and notice items; every field is
 * nullable and starts null.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.bean.NewsBean

import java.util.ArrayList

/**
 * 返回的是最后阅读的书和书架的书
 */
class BookShelfListResponse : BaseResponse() {
    var bookCaseData: ArrayList<BookSimpleBean>? = null // 书架的数据
    var lastReadBook: BookSimpleBean? = null // 最后阅读的书籍
    var newsData: ArrayList<NewsBean>? = null // 公示的数据
}
