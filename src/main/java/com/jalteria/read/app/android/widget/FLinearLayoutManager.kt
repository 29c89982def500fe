package com.jalteria.read.app.android.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's LinearLayoutManager; callers pass a fragment's activity, which may be null.
 */
class FLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
}
