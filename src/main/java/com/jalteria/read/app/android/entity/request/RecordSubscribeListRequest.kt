/*
 * Paged request with no fields of its own, bound to "book/consumeloglist".
 */
package com.jalteria.read.app.android.entity.request

class RecordSubscribeListRequest() : BasePageListRequest("book/consumeloglist")
