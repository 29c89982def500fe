/*
 * Adds horizontal spacing to RecyclerView items whose view type is in the given set, and asks the
 * adapter, through ItemPredicate, where each item sits in its row. Outer edges get 15dp and each
 * side facing a neighbour gets 7.5dp, so two neighbours together leave a 15dp gap, the same as the
 * edge spacing. Items of other types get zero offsets.
 */
package com.jalteria.read.app.android.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.listener.ItemPredicate
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration {

    private val viewTypes: Array<Int?>

    private val edgeSpacing = AndroidUtil.dpToPx(AppUtils.context, 15f)

    private val innerSpacing = AndroidUtil.dpToPx(AppUtils.context, 7.5f)

    constructor(viewType: Int) {
        this.viewTypes = arrayOf(viewType)
    }

    constructor(gridViewTypes: Array<Int?>) {
        this.viewTypes = gridViewTypes
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If the adapter does not implement ItemPredicate, the method returns and outRect is left
        // as RecyclerView passed it.
        val adapterPredicate = if (parent.adapter !is ItemPredicate) return else parent.adapter as ItemPredicate

        val position = parent.getChildAdapterPosition(view)
        // This is null when there is no adapter, and a null type never matches a listed type
        // unless null itself is in the array.
        val viewType = parent.adapter?.getItemViewType(position)
        if (viewTypes.contains(viewType)) {
            // First-in-row is tested before last-in-row, so an item that is both, as in a
            // one-column row, gets 15dp on the left and 7.5dp on the right.
            if (adapterPredicate.isFirstInRow(position)) {
                outRect.left = edgeSpacing
                outRect.right = innerSpacing

            } else if (adapterPredicate.isLastInRow(position)) {
                outRect.left = innerSpacing
                outRect.right = edgeSpacing
            } else {
                //add inner padding
                outRect.right = innerSpacing
                outRect.left = innerSpacing
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
