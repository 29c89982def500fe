/*
 * Fills the bookshelf header card with a background, the title, the read percentage as text and as
 * a bar, and the cover. When there is no book, it shows an empty background and hides the content.
 * Taps on the cover and the title are forwarded to the read button, so all three share the one
 * listener that posts BookShelfClickEvent with the last bound book. init also applies status bar
 * padding to the item view.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookShelfClickEvent
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.util.StatusBarFlagCache
import com.jalteria.yunyue.R
import kotlin.math.roundToInt

class BookShelfTopHolder private constructor(view: View) : BaseViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(context: Context): BookShelfTopHolder {
            val view = View.inflate(context, R.layout.item_book_shelf_top, null)
            return BookShelfTopHolder(view)
        }
    }

    private val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val progressText: TextView = itemView.findViewById(R.id.tv_progress)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.pb_progress)
    private val readButton: View = itemView.findViewById(R.id.tv_read)
    private val contentView: View = itemView.findViewById(R.id.rl_content)
    private var book: BookSimpleBean? = null

    init {
        // performClick runs readButton's listener, so the posted event is defined in one place.
        cover.setOnClickListener { readButton.performClick() }
        titleView.setOnClickListener { readButton.performClick() }
        // The book is read when the tap happens, so it is null if the empty state was bound last.
        readButton.setOnClickListener { BookShelfClickEvent.post(book) }
        StatusBarFlagCache.applyStatusBarPadding(itemView, true)
    }

    /**
     * Highlighting is applied only when there is a book, and bind always runs afterwards.
     */
    fun bindBook(book: BookSimpleBean?, highlight: Boolean) {
        if (book != null) {
            setHighlighted(highlight)
        }
        bind(book)
    }

    override fun bind(item: Any?) = bind(item as BookSimpleBean?)

    @SuppressLint("SetTextI18n")
    fun bind(book: BookSimpleBean?) {
        this.book = book
        if (book != null) {
            itemView.setBackgroundResource(R.mipmap.bg_shelf_top)
            contentView.visibility = View.VISIBLE
            titleView.text = book.bookName
            progressText.text = "${book.readSpend}%"
            // The string is parsed and rounded for the bar: "42.6" gives 43, while a null or
            // non-numeric value gives 0.
            progressBar.progress = book.readSpend?.toDoubleOrNull()?.roundToInt() ?: 0
            cover.loadImage(book.imageUrl, def = R.mipmap.book_default_cover_bg)
        } else {
            itemView.setBackgroundResource(R.mipmap.bg_shelf_top_empty)
            // INVISIBLE keeps the content's layout space, and the old text and cover stay in the
            // hidden views.
            contentView.visibility = View.INVISIBLE
        }
    }

    fun setHighlighted(highlighted: Boolean) {
    }


}
