/*
 * Request for "book/readlog" that reports a book, a chapter and the time read.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * The chapterOrderNo is an Int, while the duration is passed as a String.
 */
class RecordReadAddRequest(bookid: String, chapterid: String, chapterOrderNo: Int, duration: String) : BaseRequest("book/readlog") {
    @JvmField val bookid = bookid;
    @JvmField val chapterid = chapterid;
    @JvmField val chapterOrderNo = chapterOrderNo;
    @JvmField val duration = duration;
}
