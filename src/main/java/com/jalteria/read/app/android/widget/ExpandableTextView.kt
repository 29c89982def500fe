package com.jalteria.read.app.android.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown folded to a few lines; a tap unfolds it and the next tap folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var expanded = false

    init {
        fold()
        setOnClickListener {
            expanded = !expanded
            fold()
        }
    }

    fun setContent(content: CharSequence?) {
        text = content
    }

    private fun fold() {
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
