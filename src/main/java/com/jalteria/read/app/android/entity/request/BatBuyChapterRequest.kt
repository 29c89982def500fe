package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 开始购买章节
 */
class BatBuyChapterRequest(val bookid: String, private val chapterid: String, private val totalPrice: Int, private val rebateId: String,
                   private val buyCount: Int) : BaseRequest("chapter/batBuyChapter") {

}
