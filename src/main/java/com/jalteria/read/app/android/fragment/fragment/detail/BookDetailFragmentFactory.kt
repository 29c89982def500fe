/*
 * Builds a BookDetailFragment whose arguments hold only the given book id as a string under
 * "book_id".
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.os.Bundle

class BookDetailFragmentFactory {

    fun newInstance(bookId: String): BookDetailFragment {
        val fragment = BookDetailFragment()
        val arguments = Bundle()
        arguments.putString(KEY_BOOK_ID, bookId)
        fragment.arguments = arguments
        return fragment
    }

    companion object {
        // Keys
        private const val KEY_BOOK_ID = "book_id"
    }
}
