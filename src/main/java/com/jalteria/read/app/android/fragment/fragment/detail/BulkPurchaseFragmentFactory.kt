/*
 * Builds a BulkPurchaseFragment whose arguments carry the book id, book name and chapter id as
 * three strings, each under its own key.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.os.Bundle

class BulkPurchaseFragmentFactory {
    /**
     * 初始化并构造一个fragment
     */
    fun newInstance(bookId: String, bookName: String, chapterId: String): BulkPurchaseFragment {
        val fragment = BulkPurchaseFragment()
        val arguments = Bundle()
        arguments.putString(KEY_ID, bookId)
        arguments.putString(KEY_NAME, bookName)
        arguments.putString(KEY_CHAPTER, chapterId)
        fragment.arguments = arguments
        return fragment
    }

    companion object {
        //Keys
        private const val KEY_ID = "book_id"
        /**
         * The three keys are distinct, so none of the strings overwrites another in the Bundle.
         */
        private const val KEY_NAME = "book_name"
        private const val KEY_CHAPTER = "chapter_id"
    }
}
