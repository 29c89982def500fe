/*
 * Shows shelf books as BookGridFastenHolder rows, one created per row, and compares list updates
 * with BookSimpleDiffCallback; data handling and binding come from BaseListAdapter.
 */
package com.jalteria.read.app.android.adapter

import android.content.Context
import com.jalteria.read.app.android.adapter.base.BaseListAdapter
import com.jalteria.read.app.android.adapter.diff.BookSimpleDiffCallback
import com.jalteria.read.app.android.adapter.holder.BookGridFastenHolder
import com.jalteria.read.app.android.entity.bean.BookSimpleBean

class ShelfAdapter : BaseListAdapter<BookSimpleBean, BookGridFastenHolder>() {
    override fun createHolder(context: Context, viewType: Int): BookGridFastenHolder {
        return BookGridFastenHolder.create(context)
    }

    override fun createDiffCallback(): BookSimpleDiffCallback {
        return BookSimpleDiffCallback()
    }
}
