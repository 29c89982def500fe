/*
 * Shows a book in a large list row with its cover, its name followed by a read-progress label, its
 * description, its type and a badge counting new chapters. create inflates item_book_simple_big.
 * bind stores the book for the click listener set in init and switches each view's visibility.
 * Tapping the row posts the bound book's id through BookClickEvent, or an empty string when no
 * book is bound. A null book shows the placeholder cover and hides all four text views.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.yunyue.R

class BookSimpleBigHolder private constructor(view: View) : BaseViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(context: Context): BookSimpleBigHolder {
            val view = View.inflate(context, R.layout.item_book_simple_big, null)
            return BookSimpleBigHolder(view)
        }
    }

    private val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val descView: TextView = itemView.findViewById(R.id.tv_desc)
    private val typeView: TextView = itemView.findViewById(R.id.tv_type)
    private val newCountView: TextView = itemView.findViewById(R.id.tv_new_count)
    /**
     * Starts at -1, so the negative check in bind loads the colour from resources.
     */
    private var textColor = -1
    private var book: BookSimpleBean? = null

    init {
        itemView.setOnClickListener {
            val bookId = book?.bookId ?: ""
            BookClickEvent.post(bookId)
        }
    }

    /**
     * Casts the generic item, so any non-null object of another type throws ClassCastException.
     */
    override fun bind(item: Any?) = bind(item as BookSimpleBean?)

    @SuppressLint("SetTextI18n")
    fun bind(book: BookSimpleBean?) {
        this.book = book
        if (book == null) {
            cover.setImageResource(R.mipmap.bg_cover_no_book)
            nameView.visibility = View.INVISIBLE
            descView.visibility = View.INVISIBLE
            typeView.visibility = View.INVISIBLE
            newCountView.visibility = View.INVISIBLE
        } else {
            nameView.visibility = View.VISIBLE
            descView.visibility = View.VISIBLE
            typeView.visibility = View.VISIBLE
            // When the cover cannot be shown, the def resource is displayed instead.
            cover.loadImage(book.cover, def = R.mipmap.book_default_cover_bg)
            // Setting the name replaces any progress label appended by an earlier bind.
            nameView.text = book.bookName
            if (!TextUtils.isEmpty(book.readSpend)) {
                if (textColor < 0) {
                    textColor = ResourceHelper.getColor(R.color.excel_content_text)
                }
                // For example, readSpend "80" appends a tab, the label and "80%", and the spans
                // give that part alone a 9dp size and its own colour.
                val progress = SpannableString("\t" + "已读${book.readSpend}%")
                progress.setSpan(ForegroundColorSpan(textColor), 0, progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                progress.setSpan(AbsoluteSizeSpan(9, true), 0, progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameView.append(progress)
            }
            descView.text = book.desc
            typeView.text = book.typeText()
            // The badge appears only for a non-empty count other than the exact string "0": "3"
            // shows 3, while null, "" or "0" hide it.
            if (!TextUtils.isEmpty(book.newChapterCount) && book.newChapterCount != "0") {
                newCountView.visibility = View.VISIBLE
                newCountView.text = book.newChapterCount
            } else {
                // INVISIBLE keeps the badge's space in the row's layout.
                newCountView.visibility = View.INVISIBLE
            }
        }

    }

}
