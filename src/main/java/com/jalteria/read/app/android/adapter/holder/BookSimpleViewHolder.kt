/*
 * Fills one book row from a BookSimpleBean; a null bean shows a placeholder cover with every text
 * hidden. The bound bean is kept in a field, and the click listener set once in init reads it to
 * post the current book id. bind updates only the checkbox's checked state, so its visibility
 * comes from bindWithCheckbox or setCheckBoxVisible.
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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.entity.bean.BookSimpleBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.yunyue.R

/**
 * 简单书籍信息：封面，名称，阅读数，简介，文字数量，状态，类型。
 */
class BookSimpleViewHolder private constructor(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun create(context: Context): BookSimpleViewHolder {
            return BookSimpleViewHolder(
                View.inflate(
                    context,
                    R.layout.item_book_simple,
                    null
                )
            )
        }
    }

    private val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val readNumView: TextView = itemView.findViewById(R.id.tv_read_num)
    private val descView: TextView = itemView.findViewById(R.id.tv_desc)
    private val wordNumView: TextView = itemView.findViewById(R.id.tv_word_num)
    private val stateView: TextView = itemView.findViewById(R.id.tv_state)
    private val typeView: TextView = itemView.findViewById(R.id.tv_type)
    /**
     * Nullable, and every use goes through ?., so the holder works whether or not the layout
     * contains cb_selected.
     */
    private val checkBox: CheckBox? = itemView.findViewById(R.id.cb_selected)
    private val newCountView: TextView = itemView.findViewById(R.id.tv_new_count)

    private var book: BookSimpleBean? = null
    /**
     * Starts at -1, so the first bind that has a read percentage loads the colour from resources.
     */
    private var highlightColor = -1

    override fun bind(data: Any?) {
        val book = data as BookSimpleBean?
        bind(book)
    }

    @SuppressLint("SetTextI18n")
    fun bind(book: BookSimpleBean?) {
        this.book = book
        if (book == null) { // 占位图
            coverView.setImageResource(R.mipmap.bg_cover_no_book)
            // INVISIBLE keeps each text's space, so placeholder rows keep the size of filled rows;
            // only the checkbox is removed with GONE.
            nameView.visibility = View.INVISIBLE
            readNumView.visibility = View.INVISIBLE
            descView.visibility = View.INVISIBLE
            wordNumView.visibility = View.INVISIBLE
            typeView.visibility = View.INVISIBLE
            stateView.visibility = View.INVISIBLE
            newCountView.visibility = View.INVISIBLE
            checkBox?.visibility = View.GONE
            return
        }

        // Undoes an earlier placeholder bind on a reused holder; the badge visibility is set
        // further down.
        nameView.visibility = View.VISIBLE
        readNumView.visibility = View.VISIBLE
        descView.visibility = View.VISIBLE
        wordNumView.visibility = View.VISIBLE
        typeView.visibility = View.VISIBLE
        stateView.visibility = View.VISIBLE

        // 设置封面
        coverView.loadImage(
            book.cover,
            R.mipmap.book_default_cover_bg
        )
        // 名字
        nameView.text = book.bookName
        if (!TextUtils.isEmpty(book.readSpend)) {
            if (highlightColor < 0) {
                highlightColor = ResourceHelper.getColor(R.color.excel_content_text)
            }
            // Appended after the name. With readSpend "35", the name is followed by a tab and
            // 已读35%, and the whole suffix is drawn in the highlight colour at 9dp.
            val content = SpannableString("\t已读" + book.readSpend + "%")
            content.setSpan(
                ForegroundColorSpan(highlightColor),
                0,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Appending is safe because text was just reset to the name, so the suffix never
            // accumulates across binds.
            nameView.append(content)
        }

        // 阅读数
        readNumView.text = book.view.toString() + "人气值"
        // 简介
        descView.text = book.desc
        // 字数
        wordNumView.text = book.wordsCount
        // 类型
        typeView.text = book.typeText()
        // 状态
        stateView.text = book.statusText()

        // 更新数
        if (TextUtils.isEmpty(
                book.newChapterCount
            ) || book.newChapterCount == "0"
        ) {
            // The badge is hidden for an empty count or "0"; otherwise it shows the raw string,
            // such as "12".
            newCountView.visibility = View.INVISIBLE
        } else {
            newCountView.visibility = View.VISIBLE
            newCountView.text = book.newChapterCount
        }

        // 选择
        checkBox?.isChecked = book.isSelected
    }

    init {
        // Reads the book field when clicked, so a reused holder posts its latest book, and a
        // placeholder row posts an empty id.
        itemView.setOnClickListener {
            // 书籍id
            val bookId = book?.bookId ?: ""
            BookClickEvent.post(bookId)
        }
    }

    fun bindWithCheckbox(book: BookSimpleBean?, isShowCheckBox: Boolean) {
        // A null book skips this step because bind(null) hides the checkbox anyway.
        if (book != null) {
            setCheckBoxVisible(isShowCheckBox)
        }
        bind(book)
    }

    fun setCheckBoxVisible(isShowCheckBox: Boolean) {
        checkBox?.visibility = if (isShowCheckBox) View.VISIBLE else View.GONE
    }
}
