/*
 * Sizes each grid cell by asking the fragment's adapter how many columns that position spans.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import androidx.recyclerview.widget.GridLayoutManager

internal class CatalogSpanSizeLookup(private val fragment: ReadEndFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(i: Int): Int {
        return fragment.adapter!!.getSpanSize(i)
    }
}
