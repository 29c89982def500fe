/*
 * Wraps opening the clicked book's detail page in a Runnable, so the click handler can post it to
 * the main thread instead of acting inside event delivery.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment

internal class OpenDetailTask(private val fragment: ReadEndFragment, private val event: BookClickEvent) : Runnable {

    override fun run() {
        val bookId = event.bookId
        fragment.addFragment(BookDetailFragment.newInstance(bookId))
    }
}
