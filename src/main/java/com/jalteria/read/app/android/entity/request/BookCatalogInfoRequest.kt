package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 章节信息
 */
class BookCatalogInfoRequest(private val chapterid: String) : BaseRequest("chapter/info") {

}
