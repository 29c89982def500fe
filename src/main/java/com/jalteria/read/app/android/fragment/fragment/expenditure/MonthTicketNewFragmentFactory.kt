/*
 * Builds a MonthTicketNewFragment whose arguments hold the book id, cover and type under
 * "book_id", "book_cover" and "type".
 */
package com.jalteria.read.app.android.fragment.fragment.expenditure

import android.os.Bundle

object MonthTicketNewFragmentFactory {
    fun create(bookId: String, bookCover: String,type: Int): MonthTicketNewFragment {
        val fragment = MonthTicketNewFragment()
        val bundle = Bundle()
        bundle.putString("book_id", bookId)
        bundle.putString("book_cover", bookCover)
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }
}
