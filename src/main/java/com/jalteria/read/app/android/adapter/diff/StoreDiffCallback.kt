/*
 * Compares an old and a new BookStoreResponse row by row so DiffUtil can update the store list.
 * setResponses must be called before the diff runs. List sizes come from countItems, each row's
 * kind comes from typeAt, and menuAt, boxAt and bookAt fetch the row data to compare. Rows match
 * only at the same position with the same type, and every matched row is reported as unchanged in
 * content.
 */
package com.jalteria.read.app.android.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.jalteria.read.app.android.adapter.common.bookAt
import com.jalteria.read.app.android.adapter.common.boxAt
import com.jalteria.read.app.android.adapter.common.countItems
import com.jalteria.read.app.android.adapter.common.menuAt
import com.jalteria.read.app.android.adapter.common.typeAt
import com.jalteria.read.app.android.entity.response.BookStoreResponse
import com.jalteria.read.app.android.entity.response.StoreBoxBean

/**
 * 书城新旧数据比较
 */
class StoreDiffCallback : DiffUtil.Callback() {

    /**
     * Both start null, and while either is null, areItemsTheSame returns false for every pair.
     */
    private var oldResponse: BookStoreResponse? = null
    private var newResponse: BookStoreResponse? = null

    fun setResponses(oldResponse: BookStoreResponse?, newResponse: BookStoreResponse?) {
        this.oldResponse = oldResponse
        this.newResponse = newResponse
    }

    override fun getNewListSize(): Int {
        return countItems(newResponse)
    }

    override fun getOldListSize(): Int {
        return countItems(oldResponse)
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Equal positions are required, so a row that only shifted position is never matched and
        // is handled as a removal plus an insertion.
        if (oldItemPosition != newItemPosition) {
            return false
        }
        val oldResponse = oldResponse ?: return false
        val newResponse = newResponse ?: return false
        val oldType: Int = typeAt(oldItemPosition, oldResponse)
        val newType: Int = typeAt(newItemPosition, newResponse)
        if (oldType != newType) {
            return false
        }

        when (oldType) {
            0 -> {
                // When neither response has banners, the rows count as the same item; when exactly
                // one side has banners, they do not.
                if (oldResponse.banners == null && newResponse.banners == null) {
                    return true
                }
                if (oldResponse.banners == null || newResponse.banners == null) {
                    return false
                }
                // 两者都有数据时视为不同
                return false
            }
            1 -> {
                return menuAt(oldItemPosition, oldResponse) == menuAt(
                    newItemPosition,
                    newResponse
                )
            }
            2 -> {
                // Uses the same null rules as type 0, and then the two news values must be equal.
                if (oldResponse.news == null && newResponse.news == null) {
                    return true
                }
                if (oldResponse.news == null || newResponse.news == null) {
                    return false
                }
                return oldResponse.news == newResponse.news
            }
            3 -> {
                val oldBox: StoreBoxBean = boxAt(oldItemPosition, oldResponse)
                val newBox: StoreBoxBean = boxAt(newItemPosition, newResponse)
                // Boxes match when their id, style and name all agree; no other box field is
                // checked.
                if (oldBox.boxid != newBox.boxid) {
                    return false
                }
                if (oldBox.boxstyle != newBox.boxstyle) {
                    return false
                }
                if (oldBox.boxname != newBox.boxname) {
                    return false
                }
                return true
            }
            9 -> {
                // Type 9 rows never match, so each diff reports them as replaced.
                return false
            }
            10 -> {
                return oldResponse.ads == newResponse.ads
            }
            else -> {
                val oldBook = bookAt(oldItemPosition, oldResponse)
                val newBook = bookAt(newItemPosition, newResponse)
                // A missing old book matches only a missing new book: null with null gives true,
                // and null with a book gives false.
                if (oldBook == null) {
                    return oldBook == newBook
                }
                // 九宫格不比较
                return if (oldBook.isGrid) {
                    false
                } else oldBook == newBook
            }
        }
    }

    /**
     * Always true, so any pair that passes areItemsTheSame gets no change notice; changed data
     * only reaches the screen if areItemsTheSame fails for it.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return true
    }
}
