/*
 * Paged "book/consumelogdetail" request that sends the given bookid.
 */
package com.jalteria.read.app.android.entity.request

class RecordSubscribeInfoRequest(@JvmField val bookid: String) : BasePageListRequest("book/consumelogdetail")
