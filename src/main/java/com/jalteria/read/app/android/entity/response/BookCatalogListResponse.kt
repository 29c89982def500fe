/*
 * Chapter list response; chapterSum adds a total, defaulting to 0.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookCatalogBean

/**
 * 书的章节列表
 * */
class BookCatalogListResponse : CommonListResponse<BookCatalogBean>() {
    var chapterSum: Int = 0
}
