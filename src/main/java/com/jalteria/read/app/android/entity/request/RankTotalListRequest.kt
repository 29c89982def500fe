/*
 * Request with no fields of its own, bound to "book/rankindex".
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

class RankTotalListRequest : BaseRequest("book/rankindex")
