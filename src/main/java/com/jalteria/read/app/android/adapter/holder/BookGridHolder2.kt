/*
 * Shows one book in a grid cell inflated from item_book_grid_oblate, with its cover, its name
 * followed by a small read-progress label, and its type text. create inflates the layout, and the
 * private constructor looks up the child views once. bind stores the book in a field, and the
 * click listener set in init reads that field, so a tap posts the id of whichever book was bound
 * last. A null book shows a placeholder cover and hides both text views.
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
import com.liaoinstan.springview.utils.DensityUtil

class BookGridHolder2 private constructor(view: View) : BaseViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(context: Context): BookGridHolder2 {
            val view = View.inflate(context, R.layout.item_book_grid_oblate, null)
            return BookGridHolder2(view)
        }
    }

    private val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val typeView: TextView = itemView.findViewById(R.id.tv_type)
    /**
     * The 15dp value is converted to pixels once per holder and used as the left padding for even
     * adapter positions.
     */
    private val coverPadding = DensityUtil.dp2px(15.0f)
    /**
     * Starts at -1, so the negative check in bind fetches the colour from resources.
     */
    private var textColor = -1
    /**
     * Holds the most recently bound book, or null for an empty slot, and is read at click time.
     */
    private var book: BookSimpleBean? = null

    init {
        itemView.setOnClickListener {
            // An empty slot still posts an event, but with an empty string as the id.
            val bookId = book?.bookId ?: ""
            BookClickEvent.post(bookId)
        }
    }

    /**
     * The generic entry from the base holder casts the item, so any non-null item of another type
     * throws ClassCastException.
     */
    override fun bind(item: Any?) = bind(item as BookSimpleBean?)

    @SuppressLint("SetTextI18n")
    fun bind(book: BookSimpleBean?) {
        this.book = book
        if (book == null) {
            cover.setImageResource(R.mipmap.bg_cover_no_book)
            nameView.visibility = View.INVISIBLE
            typeView.visibility = View.INVISIBLE
        } else {
            nameView.visibility = View.VISIBLE
            typeView.visibility = View.VISIBLE
            // Only items at even positions get the left padding
            itemView.setPadding(
                    if (adapterPosition % 2 == 0) coverPadding else 0,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    itemView.paddingBottom)
            // When the cover cannot be shown, the def resource is used as the fallback image.
            cover.loadImage(book.cover, def = R.mipmap.book_default_cover_bg)
            // Assigning the text first resets any progress label appended by an earlier bind of
            // this recycled view.
            nameView.text = book.bookName
            if (!TextUtils.isEmpty(book.readSpend)) {
                if (textColor < 0) {
                    textColor = ResourceHelper.getColor(R.color.excel_content_text)
                }
                // For example, readSpend "35" becomes a tab, the label and "35%", and this is
                // appended after the name.
                val progress = SpannableString("\t" + "已读${book.readSpend}%")
                progress.setSpan(ForegroundColorSpan(textColor), 0, progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover only the appended string, so the name keeps its style while the
                // label gets the colour and a 9dp size.
                progress.setSpan(AbsoluteSizeSpan(9, true), 0, progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameView.append(progress)
            }
            typeView.text = book.typeText()
        }

    }

}
