package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem

/**
 * The reward screens' view; its callbacks are the extensions in RewardViewsKt.
 */
interface RewardView : CacheItem
