/*
 * Fades the strip of selected keys in as the stacks app bar collapses, and hides the strip while
 * the bar is within 100 pixels of fully expanded. The last offset and the cached scroll range are
 * stored on the fragment, not in this listener.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal class AppBarOffsetListener(private val fragment: BookStacksFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout, verticalOffset: Int
    ) {
        // Unchanged offsets are ignored.
        if (verticalOffset == fragment.verticalOffset) {
            return
        }
        this.fragment.verticalOffset = verticalOffset
        val offsetAlpha = abs(verticalOffset)
        if (offsetAlpha <= 100) {
            val view = fragment.view?.findViewById<RecyclerView>(ResourceIds.rv_selected)
            view?.visibility = View.GONE
        } else {
            // The range is read once and then cached; zero means it has not been read yet.
            if (this.fragment.scrollRange <= 0) {
                this.fragment.scrollRange =
                    fragment.view?.findViewById<AppBarLayout>(ResourceIds.abl_stacks)?.totalScrollRange
                        ?: 0
            }
            // Fade the selected keys in as the app bar collapses
            val alpha = abs(1.0f * verticalOffset / this.fragment.scrollRange)
            // An offset of -300 with a range of 600 gives alpha 0.5, and full collapse gives 1.0.
            val view1 = fragment.view?.findViewById<RecyclerView>(ResourceIds.rv_selected)
            view1?.alpha = alpha
            val view2 = fragment.view?.findViewById<RecyclerView>(ResourceIds.rv_selected)
            view2?.visibility = View.VISIBLE
        }
    }
}
