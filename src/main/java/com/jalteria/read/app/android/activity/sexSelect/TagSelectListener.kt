/*
 * Copies each selection set the tag flow layout reports onto the activity, where
 * ConfirmClickListener later reads it.
 */
package com.jalteria.read.app.android.activity.sexSelect

import com.zhy.view.flowlayout.TagFlowLayout

internal class TagSelectListener(private val activity: SexTabSelectActivity) : TagFlowLayout.OnSelectListener {

    override fun onSelected(selectPosSet: Set<Int>?) {
        activity.selectedPositions = selectPosSet
    }
}
