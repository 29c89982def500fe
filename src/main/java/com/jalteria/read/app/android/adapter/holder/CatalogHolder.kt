/*
 * Binds one chapter row of a book catalog: the chapter name plus a state icon that shows a lock, a
 * download button or a finished mark. bindCatalog stores the chapter and resolves the icon.
 * resolveIcon and resolveDownloadIcon also set the name color as a side effect, so the gray set
 * before them is only a default. When the icon is the download button, a
 * CatalogDownloadClickListener is attached, and it restyles the row through the companion
 * accessors.
 */
package com.jalteria.read.app.android.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.adapter.base.BaseViewHolder
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.yunyue.R

class CatalogHolder private constructor(view: View, private val downloadable: Boolean) : BaseViewHolder(view) {

    companion object {

        fun create(context: Context, downloadable: Boolean): CatalogHolder {
            val itemView = View.inflate(context, R.layout.item_book_catalog, null)
            return CatalogHolder(itemView, downloadable)
        }

        /**
         * These accessors give CatalogDownloadClickListener the otherwise private views.
         */
        fun getNameView(holder: CatalogHolder) = holder.nameView

        fun getStateIcon(holder: CatalogHolder) = holder.stateIcon
    }

    private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
    private val stateIcon = itemView.findViewById<ImageView>(R.id.iv_state)
    /**
     * Last bound chapter, kept so updateDownloadIcon can resolve the icon again; null until the
     * first bind.
     */
    private var book: BookCatalogBean? = null

    override fun bind(any: Any?) {
        bindCatalog(any as BookCatalogBean)
    }

    fun bindCatalog(item: BookCatalogBean) {
        nameView.text = item.chaptername
        nameView.setTextColor(ResourceHelper.getColor(R.color.text_color_gray))
        this.book = item
        val icon = resolveIcon(item, false)
        stateIcon.setImageResource(icon)
        // The listener is set or cleared on every bind, so a reused holder never keeps a listener
        // from an earlier chapter.
        stateIcon.setOnClickListener(
            if (icon == R.mipmap.ic_download_gray) CatalogDownloadClickListener(
                this,
                item
            ) else null
        )
    }

    /**
     * Only the image is replaced here; the click listener from the last bind stays as it was.
     */
    fun updateDownloadIcon(isDarkMode: Boolean) {
        stateIcon.setImageResource(resolveIcon(book, isDarkMode))
    }

    private fun resolveIcon(bean: BookCatalogBean?, isDarkMode: Boolean): Int {
        return bean?.let {
            // This return leaves resolveIcon directly from inside let; a null bean gives 0,
            // meaning no icon image.
            return when {
                bean.isVip() -> {
                    when (bean.isPurchased()) {
                        true -> resolveDownloadIcon(bean, isDarkMode)
                        false -> {
                            nameView.setTextColor(
                                ResourceHelper.getColor(R.color.text_color_gray)
                            )
                            R.mipmap.ic_lock
                        }
                    }
                }

                else -> resolveDownloadIcon(bean, isDarkMode)
            }
        } ?: 0
    }

    /**
     * 根据章节的缓存状态返回图标，并设置章节名颜色
     */
    private fun resolveDownloadIcon(bean: BookCatalogBean, isDarkMode: Boolean): Int {
        return when {
            downloadable -> {
                // bookId and lastupdate are forced non-null, so a chapter missing either throws
                // here when downloadable is true.
                when (BookCacheManager.hasChapterFile(
                    bean.bookId!!, bean.chapterid, bean.lastupdate!!
                )) {
                    true -> {
                        when (isDarkMode) {
                            true -> {
                                nameView.setTextColor(ResourceHelper.getColor(R.color.text_color_orange))
                                R.mipmap.ic_download_finish_orange
                            }

                            false -> {
                                nameView.setTextColor(ResourceHelper.getColor(R.color.text_color_black))
                                R.mipmap.ic_download_finish_black
                            }
                        }
                    }

                    false -> {
                        nameView.setTextColor(ResourceHelper.getColor(R.color.text_color_gray))
                        R.mipmap.ic_download_gray
                    }
                }
            }

            else -> {
                // Rows that cannot be downloaded get no state icon and a gray name.
                nameView.setTextColor(ResourceHelper.getColor(R.color.text_color_gray))
                0
            }
        }
    }
}
