/*
 * Paged bookshelf request whose nav id defaults to the stored one; @JvmOverloads gives Java
 * callers a no-argument constructor too.
 */
package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore
import com.jalteria.read.app.util.AndroidUtil

/**
 * 书架列表
 */
class BookShelfListRequest @JvmOverloads constructor(private val navId: Int = NavIdStore.getNavId()) : BasePageListRequest("book/bookCase") {
    private val qid: String

    init {
        // Read once per instance, when it is built.
        qid = AndroidUtil.getChanelUKey()
    }

}
