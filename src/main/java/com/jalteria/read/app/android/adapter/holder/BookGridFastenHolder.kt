/*
 * Shows a book cover and title as a grid cell and posts the book id when tapped. After create
 * inflates the cell, bind or bindBook fills it and stores the bound book so the click listener can
 * read it.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.yunyue.R

class BookGridFastenHolder private constructor(view: View) : BaseViewHolder(view) {

    private var book: BookSimpleBean? = null

    private val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameText: TextView = itemView.findViewById(R.id.tv_name)

    init {
        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // With no book bound, a tap still posts an event, with an empty id.
                val bookId = book?.bookId ?: ""
                BookClickEvent.post(bookId)
            }
        })
    }

    override fun bind(item: Any?) {
        bindBook(item as BookSimpleBean?)
    }

    fun bindBook(bookSimpleBean: BookSimpleBean?) {
        // A null book shows the placeholder cover and hides the title while keeping its space.
        if (bookSimpleBean == null) {
            book = null
            coverImage.setImageResource(R.mipmap.bg_cover_no_book)
            nameText.visibility = View.INVISIBLE
        } else if (book == bookSimpleBean) {
        } else {
            // This branch runs only for a different book. Because == uses equals, an equal bean
            // skips the cover reload. The bean is also flagged as grid-shown, which changes the
            // caller's object.
            book = bookSimpleBean
            bookSimpleBean.isGrid = true
            nameText.visibility = View.VISIBLE
            coverImage.loadImage(bookSimpleBean.cover, R.mipmap.book_default_cover_bg)
            nameText.text = bookSimpleBean.bookName
        }
    }

    companion object {

        fun create(context: Context): BookGridFastenHolder {
            val rootView = View.inflate(context, R.layout.item_book_grid_fasten, null)
            return BookGridFastenHolder(rootView)
        }
    }

}
