package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookCatalogBuyBean

/**
 * desc: 购买章节的返回
 */
class BookCatalogBuyResponse : CommonInfoResponse<BookCatalogBuyBean>()
