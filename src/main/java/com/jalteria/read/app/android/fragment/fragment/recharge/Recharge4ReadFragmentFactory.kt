/*
 * Creates a Recharge4ReadFragment with its book, chapter, price and auto-buy flag packed into its
 * arguments.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.os.Bundle

object Recharge4ReadFragmentFactory {
    fun newInstance(bookId: String, chapterId: String, price: Int, autoBuy: Boolean): Recharge4ReadFragment {
        val args = Bundle().apply {
            putString("key_book_id", bookId)
            putString("key_chapter_id", chapterId)
            putInt("key_price", price)
            // The autoBuy value goes under key_is_patch, so the fragment must read that key.
            putBoolean("key_is_patch", autoBuy)
        }

        val frag = Recharge4ReadFragment().apply {
            arguments = args
        }

        return frag
    }
}
