/*
 * Paged "book/search" request whose searchContent may be null.
 */
package com.jalteria.read.app.android.entity.request

class SearchBookListRequest(searchContent: String?) : BasePageListRequest("book/search") {
    @JvmField val searchContent = searchContent
}
