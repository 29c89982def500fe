package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 章节折扣
 */
class ChapterRebateRequest(private val bookid: String, private val chapterid: String) : BaseRequest("chapter/getChapterRebate") {

}
