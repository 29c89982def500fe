/*
 * Shows a book as a grid cell with its cover, title, new-chapter badge, reading progress and an
 * optional selection mark, and posts the book id when tapped. After create inflates the cell,
 * setCoverSize fixes the cover height (for example from coverHeightFor), and bindBook or
 * bindSelectable fill the views. Because the bound book is stored, rebinding an equal book only
 * refreshes the selection state and does not reload the cover.
 */
package com.jalteria.read.app.android.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R

class BookGridHolder private constructor(view: View) : BaseViewHolder(view) {

    private var book: BookSimpleBean? = null

    private val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameText: TextView = itemView.findViewById(R.id.tv_name)
    /**
     * This field is nullable because findViewById returns null when the layout has no iv_selected
     * view.
     */
    private val selectedImage: ImageView? = itemView.findViewById(R.id.iv_selected)
    private val newCountText: TextView = itemView.findViewById(R.id.tv_new_count)
    private val progressText: TextView = itemView.findViewById(R.id.tv_progress)

    private var coverHeight: Int = 0
    private var itemWidth: Int = 0

    init {
        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val bookId = book?.bookId ?: ""
                BookClickEvent.post(bookId)
            }
        })
    }

    override fun bind(item: Any?) {
        bindBook(item as BookSimpleBean?)
    }

    fun setCoverSize(height: Int, width: Int) {
        // Only a change in height applies new sizes. A call with the same height returns before it
        // touches the width or the layout params.
        if (coverHeight == height) return
        itemWidth = width
        coverHeight = height

        val layoutParams = coverImage.layoutParams
        // With no params, the cover gets full width and the given height. Otherwise only the
        // height of the existing params is changed.
        if (layoutParams == null) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight)
            coverImage.layoutParams = params
        } else {
            layoutParams.height = coverHeight
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindBook(bookSimpleBean: BookSimpleBean?) {
        if (bookSimpleBean == null) {
            book = null
            coverImage.setImageResource(R.mipmap.bg_cover_no_book)
            nameText.visibility = View.INVISIBLE
            newCountText.visibility = View.INVISIBLE
            progressText.visibility = View.INVISIBLE
            selectedImage!!.visibility = View.INVISIBLE
        } else {
            // Selection is set before the equality check, so it updates even when the same book is
            // rebound.
            selectedImage?.isSelected = bookSimpleBean.isSelected
            if (book == bookSimpleBean) {
            } else {
                book = bookSimpleBean
                bookSimpleBean.isGrid = true
                nameText.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
                coverImage.loadImage(bookSimpleBean.cover, R.mipmap.book_default_cover_bg)
                nameText.text = bookSimpleBean.bookName
                // The badge appears only for a non-empty count other than "0". INVISIBLE keeps its
                // space, whereas missing progress below collapses with GONE.
                if (!TextUtils.isEmpty(bookSimpleBean.newChapterCount) && bookSimpleBean.newChapterCount != "0") {
                    newCountText.visibility = View.VISIBLE
                    newCountText.text = bookSimpleBean.newChapterCount
                } else {
                    newCountText.visibility = View.INVISIBLE
                }
                if (!TextUtils.isEmpty(bookSimpleBean.readSpend)) {
                    progressText.visibility = View.VISIBLE
                    progressText.text = "已读${bookSimpleBean.readSpend}%"
                } else {
                    progressText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The selection mark is changed only for a real book, because bindBook already hides it for
     * null.
     */
    fun bindSelectable(book: BookSimpleBean?, isSelectable: Boolean) {
        if (book != null) {
            setSelectedVisible(isSelectable)
        }
        bindBook(book)
    }

    fun setSelectedVisible(visible: Boolean) {
        selectedImage?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * coverHeightFor takes 15dp off the screen width, divides the rest by spanCount, takes off
     * another 15dp and scales by 1.4018692. For example, with a 1080px screen, 45px per 15dp and 3
     * spans: (1080 − 45) / 3 − 45 = 300, and 300 × 1.4018692 ≈ 420.6, which truncates to 420.
     */
    companion object {

        @JvmStatic
        fun create(context: Context): BookGridHolder {
            val rootView = View.inflate(context, R.layout.item_book_grid, null)
            return BookGridHolder(rootView)
        }

        // Cover height derived from the column width at a fixed cover aspect ratio
        @JvmStatic
        fun coverHeightFor(spanCount: Int) = (((Screen.getScreenWidth()-Screen.dipToPx(15f))/spanCount-Screen.dipToPx(15f))*1.4018692f).toInt()
    }

}
