/*
 * A request that sends the tag string to "book/saveTagSelect".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class TagSubmitRequest(val tagStr: String) : BaseRequest("book/saveTagSelect")
