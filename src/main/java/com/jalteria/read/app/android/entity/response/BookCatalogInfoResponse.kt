/*
 * Response whose single data payload is one BookCatalogInfoBean.
 */
package com.jalteria.read.app.android.entity.response

import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean

class BookCatalogInfoResponse : CommonInfoResponse<BookCatalogInfoBean>()
