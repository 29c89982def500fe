/*
 * Lets a list differ treat two BookSimpleBean entries as the same book when their bookId values
 * match, and as unchanged only when the beans are equal under equals().
 */
package com.jalteria.read.app.android.adapter.diff

import com.jalteria.read.app.android.adapter.base.BaseDiffCallback
import com.jalteria.read.app.android.entity.bean.BookSimpleBean

/**
 * 书籍简介比较
 */
class BookSimpleDiffCallback : BaseDiffCallback<BookSimpleBean>() {

    override fun areItemsTheSame(oldBook: BookSimpleBean, newBook: BookSimpleBean): Boolean {
        return oldBook.bookId == newBook.bookId
    }

    override fun areContentsTheSame(
        oldItem: BookSimpleBean,
        newItem: BookSimpleBean
    ): Boolean {
        return oldItem == newItem
    }
}
