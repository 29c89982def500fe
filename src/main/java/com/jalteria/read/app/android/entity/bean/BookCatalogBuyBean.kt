/*
 * Purchase summary for a book's catalog. updateDetail pushes its score into the user session and
 * copies the VIP chapter count and prices onto a book info bean.
 */
package com.jalteria.read.app.android.entity.bean

import com.jalteria.read.app.android.account.UserSession
import java.io.Serializable

class BookCatalogBuyBean : Serializable {
    var bookPrice: String? = null
    var bookSalePrice: String? = null
    var score: String? = null
    var vipChapterCount: Int = 0

    fun updateDetail(bean: BookInfoBean?) {
        // The score is updated even when bean is null. Only the three copies are skipped.
        UserSession.manager.updateScore(score)
        bean?.apply { vipChapterCount = this@BookCatalogBuyBean.vipChapterCount }
        bean?.apply { bookPrice = this@BookCatalogBuyBean.bookPrice }
        bean?.apply { bookSalePrice = this@BookCatalogBuyBean.bookSalePrice }
    }
}
