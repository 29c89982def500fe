/*
 * Inflates the book grid item layout without a parent and wraps the view in a BookCoverHolder.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import com.jalteria.yunyue.R

object BookGridHolderFactory {

    fun create(context: Context): BookCoverHolder {
        val itemView = View.inflate(context, R.layout.item_book_grid, null)
        return BookCoverHolder(itemView)
    }

}
