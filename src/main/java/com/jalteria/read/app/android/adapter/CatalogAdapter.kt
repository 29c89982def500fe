/*
 * Lists book chapters and, when built with showSelection, marks the row whose chapter id matches
 * the selected one through its download icon. A change of selection refreshes only two rows, the
 * old one and the new one. Each row is found by a linear search of the items by chapter id and
 * then notified as changed. List updates are diffed with BookCatalogDiff.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.diff.BookCatalogDiff
import com.jalteria.read.app.android.adapter.holder.CatalogHolder
import com.jalteria.read.app.android.entity.bean.BookCatalogBean

class CatalogAdapter(private val showSelection: Boolean = false) : BaseListAdapter<BookCatalogBean, CatalogHolder>() {
    private var selectedChapterId: String? = null
    override fun createHolder(context: Context, viewType: Int): CatalogHolder {
        return CatalogHolder.create(context, showSelection)
    }

    override fun bindItem(holder: CatalogHolder?, bean: BookCatalogBean?) {
        if (showSelection && holder != null) {
            // Rows with no bean or no chapter id are skipped and keep the icon state their holder
            // already had.
            val chapterId = bean?.chapterid ?: return
            holder.updateDownloadIcon(selectedChapterId == chapterId)
        }
    }

    /**
     * Shows these chapters, as setData does.
     */
    fun setChapters(list: List<BookCatalogBean>?) = setDataList(list)

    fun setSelectedChapter(chapterId: String?) {
        // The previous row is notified first so its mark clears, then the new one; a null or
        // unknown id on either side notifies nothing.
        highlightChapter(selectedChapterId)
        selectedChapterId = chapterId
        highlightChapter(selectedChapterId)
    }

    fun highlightChapter(chapterId: String?) {
        indexOfChapter(chapterId).takeIf { it >= 0 }?.let(this::notifyItemChanged)
    }

    /**
     * Returns -1 for an empty list, a null id or no match; if ids repeat, the first match wins.
     */
    private fun indexOfChapter(chapterId: String?): Int {
        return when {
        items.isNullOrEmpty() || chapterId == null -> -1
        else -> {
            for (i in items.indices) {
                if (items[i].chapterid == chapterId) {
                    return i
                }
            }
            -1
        }
    }
    }

    override fun createDiffCallback(): BookCatalogDiff {
        return BookCatalogDiff()
    }
}
