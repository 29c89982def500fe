/*
 * Chapter content payload with book and chapter identifiers. All fields are read-only nullable
 * strings that start as null, and isvip and price are kept as text.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class BookCatalogInfoBean : Serializable {
    val bookid: String? = null
    val bookname: String? = null
    val chaptercontent: String? = null
    val chapterid: String? = null
    val chaptername: String? = null
    val isvip: String? = null
    val price: String? = null
}
