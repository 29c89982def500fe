package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 章节购买
 */
class BookCatalogBuyRequest(private val bookid: String, private val chapterids: String, val buyType: Int,
                    private val vipCount: Int = 0) : BaseRequest("book/buychapter") {

}
