/*
 * Paged search request that copies seven filter values out of a string map into its own fields.
 */
package com.jalteria.read.app.android.entity.request

import androidx.collection.ArrayMap

/**
 * 书库筛选列表
 */
class BookStacksListRequest(fieldMap: ArrayMap<String, String>) : BasePageListRequest("book/search") {
    private val navid: String?
    private val tstype: String?
    private val free: String?
    private val xstype: String?
    private val size: String?
    private val update_time: String?
    private val orderby: String?

    init {
        // A key missing from the map leaves its field null; the map is read only here, so later
        // edits to it do not change this request.
        navid = fieldMap["navid"]
        tstype = fieldMap["tstype"]
        free = fieldMap["free"]
        xstype = fieldMap["xstype"]
        size = fieldMap["size"]
        update_time = fieldMap["update_time"]
        orderby = fieldMap["orderby"]
    }

}
