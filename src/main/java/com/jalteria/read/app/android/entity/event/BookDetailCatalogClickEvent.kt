/*
 * Builds a request to open a book's catalog list and posts it on the default EventBus, and the
 * private constructor means only post creates one. The constructor copies its arguments into
 * mutable fields and turns the integer book id into a string. isUsed starts false so a subscriber
 * can mark the event as handled.
 */
package com.jalteria.read.app.android.entity.event

import org.greenrobot.eventbus.EventBus

/**
 * 说明:打开目录列表事件
 */

class BookDetailCatalogClickEvent private constructor(bookId: Int, bookName: String, is_add: String, cid: String) {
    var isUsed: Boolean = false// 事件是否被使用了

    var bookName: String = ""
    var bookId: String = ""// 书籍id

    var is_add: String = "0"// 书籍是否添加书架1：已添加 0：未添加

    var cid: String = ""// 书籍当前章节id 默认为空

    init {
        this.bookId = bookId.toString()
        this.bookName = bookName
        this.is_add = is_add

        this.cid = cid
    }


    companion object {
        fun post(bookId: Int, bookName: String, is_add: String, cid: String) {
            EventBus.getDefault().post(BookDetailCatalogClickEvent(bookId, bookName, is_add, cid))
        }
    }
}
