/*
 * Book detail response: data holds one BookInfoBean, while four nullable lists carry readers,
 * comments and two groups of related books.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.bean.CommentBean
import com.jalteria.read.app.android.entity.bean.RankReaderBean

import java.util.ArrayList

class BookInfoResponse : CommonInfoResponse<BookInfoBean>() {
    /**
     * Null rather than empty when absent, so callers must check before iterating.
     */
    var readers: ArrayList<RankReaderBean>? = null
    var comments: ArrayList<CommentBean>? = null

    //猜你喜欢
    var randomBooks: ArrayList<BookSimpleBean>? = null
    //看了又看
    var recommendBooks: ArrayList<BookSimpleBean>? = null
}
