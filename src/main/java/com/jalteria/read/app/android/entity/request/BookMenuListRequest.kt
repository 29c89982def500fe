package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore

/**
 * 导航下一页参数存储
 */
class BookMenuListRequest(private val menuid: Int, private val cid: Int = NavIdStore.getNavId()) : BasePageListRequest("book/menus") {

}
