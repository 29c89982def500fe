/*
 * List response whose data items are BookSimpleBean entries.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookSimpleBean

class BookListResponse : CommonListResponse<BookSimpleBean>()
