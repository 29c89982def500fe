/*
 * Lets a tap on the selected-keys frame scroll the collapsed app bar back open.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.resources.ids.ResourceIds
import com.google.android.material.appbar.AppBarLayout

internal class CollapseOnClickListener(private val fragment: BookStacksFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rvSelected = fragment.requireView().findViewById<RecyclerView>(ResourceIds.rv_selected)
        // Expand the app bar only once the selected keys are fully shown
        if (rvSelected.alpha == 1.0f) {
            // Alpha is 1.0 only when the offset equals the full scroll range, that is, when the
            // bar is fully collapsed; the expansion is animated.
            fragment.requireView().findViewById<AppBarLayout>(ResourceIds.abl_stacks).setExpanded(true, true)
        }
    }
}
