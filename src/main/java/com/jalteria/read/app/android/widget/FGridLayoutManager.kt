package com.jalteria.read.app.android.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The app's GridLayoutManager; callers pass a fragment's activity, which may be null.
 */
class FGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
