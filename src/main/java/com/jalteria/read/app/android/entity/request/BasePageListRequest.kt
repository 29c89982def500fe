/*
 * Base for paged list requests: each subclass passes its endpoint path and inherits page (starting
 * at 1) and location (starting at PAGE_COUNT, 20).
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest
import com.google.gson.annotations.Expose

/**
 * 分页列表基本请求父类。
 */
open class BasePageListRequest(url: String) : BaseRequest(url) {

    /**
     * 页码。
     */
    var page = 1

    /**
     * 每页显示条目数。
     */
    var location = PAGE_COUNT

    /**
     * 设置页面参数。
     */
    fun page(pPage: Int = 1, pPageCount: Int = PAGE_COUNT): BasePageListRequest {
        page = pPage
        location = pPageCount
        // page() changes this same object and returns it, so a call can be chained right after
        // construction.
        return this
    }

    companion object {

        /**
         * 每页条目数。
         */
        @Expose
        const val PAGE_COUNT = 20
    }
}
