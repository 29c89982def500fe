/*
 * List response whose data items are BookRankSimpleBean entries.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookRankSimpleBean

class BookRankSimpleListResponse : CommonListResponse<BookRankSimpleBean>()
