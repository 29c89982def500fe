package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 书籍信息
 */
class BookInfoRequest(private val bookid: String) : BaseRequest("book/bookinfo") {

}
