package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.helper.NavIdStore

/**
 * 书店
 */
class BookStoreRequest @JvmOverloads constructor(val navId: Int = NavIdStore.getNavId()) : BasePageListRequest("book/shoplist") {

}
