package com.jalteria.read.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView whose height adapts to all its rows, so it can sit inside a scrolling page.
 */
class AdaptionGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest AT_MOST height measures every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
