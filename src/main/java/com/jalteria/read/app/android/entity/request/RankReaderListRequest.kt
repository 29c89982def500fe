/*
 * Paged "book/readerRank" request that sends the given bookid.
 */
package com.jalteria.read.app.android.entity.request

class RankReaderListRequest(bookid: String): BasePageListRequest("book/readerRank") {
    @JvmField val bookid = bookid;
}
