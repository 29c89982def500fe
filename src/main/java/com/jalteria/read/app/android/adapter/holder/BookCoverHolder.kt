/*
 * Renders one book in a grid of covers: it shows the cover image and name, posts a click event
 * with the book id, sizes the cover from the screen width, and adds side padding to items that
 * touch a screen edge. Sizing and padding each run in a pre-draw listener that removes itself
 * after its first pass. The padding listener is added again on every attach to the window, so a
 * recycled item is measured again at its new position.
 */
package com.jalteria.read.app.android.adapter.holder

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.GlideUtils
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean
import com.jalteria.read.app.android.entity.event.BookClickEvent
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R

class BookCoverHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        @JvmField val factory = BookGridHolderFactory
    }

    private val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    private val nameText: TextView = itemView.findViewById(R.id.tv_name)
    /**
     * Pixel paddings are resolved once per holder; leftPadding applies only when the item's
     * visible left edge is within 10px of the screen's left edge, and rightPadding likewise on the
     * right.
     */
    private val rightPadding: Int = Screen.dipToPx(7f).toInt()
    private val leftPadding: Int = Screen.dipToPx(8f).toInt()
    private val screenWidth: Int = Screen.getScreenWidth()

    init {
        // 绘制前根据屏幕宽度设置封面图高度
        val cover = coverImage
        val coverObserver = cover.viewTreeObserver
        coverObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override

            fun onPreDraw(): Boolean {
                val layoutParams = coverImage.layoutParams
                // On a 1080px-wide screen at density 3, calcCoverHeight(3) gives a width of 1080 /
                // 3 - 90 = 270px and a height of 270 * 1.4018692 = 377px.
                layoutParams.height = calcCoverHeight(3)
                coverImage.layoutParams = layoutParams

                val observer = coverObserver
                // Removing a listener from an observer that is no longer alive throws, so the
                // listener is removed from the view's current observer instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    cover.viewTreeObserver.removeOnPreDrawListener(this)
                }

                return true
            }
        })

        nameText.textSize = 13f

        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {
                addPaddingListener()
            }

            override fun onViewDetachedFromWindow(view: View?) {
            }
        })
    }

    override fun bind(data: Any?) {
        bindBook(data as SignPageInfoBean.BookData)
    }

    fun bindBook(item: SignPageInfoBean.BookData) {
        GlideUtils.with(itemView).load(item.imageUrl)
            .placeholder(R.mipmap.book_default_cover_bg)
            .error(R.mipmap.book_default_cover_bg)
            .into(coverImage)
        nameText.text = item.bookname
        // Set on every bind, replacing any earlier listener, so a click always carries the id of
        // the book currently shown.
        itemView.setOnClickListener { BookClickEvent.post(item.bookid) }
    }

    private fun calcCoverHeight(gridCount: Int): Int {
        val padding: Float = Screen.dipToPx(30f)
        val coverWidth: Float = Screen.getScreenWidth() / gridCount.toFloat() - padding
        return (coverWidth * 1.4018692f).toInt()
    }

    private fun addPaddingListener() {
        val itemViewObserver = itemView.viewTreeObserver
        itemViewObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // -1: 没有有效的 adapter 位置
                if (adapterPosition != -1) {
                    // Only items with a valid position are measured; getGlobalVisibleRect fills
                    // rect with the item's visible bounds in screen coordinates.
                    val rect = Rect()
                    itemView.getGlobalVisibleRect(rect)
                    if (rect.right >= 0) {
                        setPaddingFromRect(rect)
                    }
                }

                val observer = itemViewObserver
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                }


                return true
            }
        })
    }

    private fun setPaddingFromRect(rect: Rect) {
        val left = if (rect.left <= 10) leftPadding else 0
        // On a 1080px screen, an item whose visible rect runs from 5 to 360 gets only leftPadding,
        // one from 720 to 1075 gets only rightPadding, and a middle item gets neither; top and
        // bottom padding are kept.
        val right = if (rect.right >= screenWidth - 10) rightPadding else 0
        itemView.setPadding(left, itemView.paddingTop, right, itemView.paddingBottom)
    }
}
