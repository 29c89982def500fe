/*
 * When a key in the top view is chosen, restarts paging at 1 and requests books for the new
 * selection, without showing the loading indicator.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.vo.BookStacksKey

internal class TopStackClickListener(private val fragment: BookStacksFragment) :
    OnItemClickListener<BookStacksKey> {

    override fun onItemClick(item: BookStacksKey, position: Int) {
        fragment.page = 1
        fragment.requestBooks()
    }

}
