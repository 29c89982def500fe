/*
 * Paged guess-like request with no arguments; the nav id and site id are read anew for each
 * instance created.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.util.AndroidUtil

/**
 * 读完推荐列表
 */
class BookReadEndRecommendListRequest : BasePageListRequest("book/getGuessLikeList") {
    private val navId: Int = NavIdStore.getNavId()
    private val siteid = AndroidUtil.getSiteId()
}
