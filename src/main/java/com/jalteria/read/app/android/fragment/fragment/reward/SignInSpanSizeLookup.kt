/*
 * Gives each grid position whatever span width the fragment's adapter reports for it.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import androidx.recyclerview.widget.GridLayoutManager

internal class SignInSpanSizeLookup(val fragment: SignFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return fragment.adapter.getSpanSize(position)
    }
}
