/*
 * Routes a tap on any selected key to a click on the fl_selected frame, so it follows the same
 * expand rule as CollapseOnClickListener; item and position are ignored.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.widget.FrameLayout
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.vo.BookStacksKey

internal class SelectedStackClickListener(private val fragment: BookStacksFragment) :
    OnItemClickListener<BookStacksKey> {
    override fun onItemClick(item: BookStacksKey, position: Int) {
        fragment.requireView().findViewById<FrameLayout>(ResourceIds.fl_selected)
            .performClick()
    }

}
