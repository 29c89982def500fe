/*
 * Creates a CommentWriteFragment with the given book id stored in its arguments under
 * "key_book_id".
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.os.Bundle

/**
 * 评论写作Fragment工厂类
 */
object CommentWriteFragmentFactory {

    fun newInstance(bookId : String) : CommentWriteFragment{
        val args = Bundle().apply {
            putString("key_book_id",bookId)
        }
        val fragment = CommentWriteFragment()
        fragment.arguments = args
        return fragment
    }
}
