/*
 * Turns a whole row into a horizontally scrolling RecyclerView, so one outer list item holds a
 * nested list of books driven by its own ShelfAdapter. The view is built in code rather than
 * inflated, and setBooks hands the books to that adapter.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.widget.AbsListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.adapter.ShelfAdapter
import com.jalteria.read.app.android.adapter.base.BaseViewHolder

class BookListHolder private constructor(context: Context) : BaseViewHolder(RecyclerView(context)) {

    companion object {
        @JvmStatic
        fun create(context: Context): BookListHolder {
            return BookListHolder(context)
        }
    }

    private val adapter = ShelfAdapter()

    init {
        // Makes the row fill the parent's width and wrap its content's height.
        itemView.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        (itemView as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (itemView as RecyclerView).adapter = adapter
    }

    /**
     * The list, or null, goes straight to adapter.setData.
     */
    fun setBooks(books: ArrayList<BookSimpleBean>?) {
        adapter.setData(books)
    }
}
