package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 加入书架
 */
class BookShelfAddRequest(private val bookids: String) : BaseRequest("book/addbookcase") {

}
