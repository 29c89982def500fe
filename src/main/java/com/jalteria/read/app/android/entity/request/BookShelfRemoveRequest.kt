package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 删除书籍
 */
class BookShelfRemoveRequest(private val bookids: String) : BaseRequest("book/removebookcase") {

}
