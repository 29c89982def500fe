/*
 * Counts chapters read per book for a logged-in user in default preferences, and adds the book to
 * the shelf once the count passes three. It also opens the chapter subscription catalog after
 * storing a price in the session. Each book has its own counter key.
 */
package com.jalteria.read.app.android.helper

import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.entity.event.AddShelfEvent
import com.jalteria.read.app.android.entity.request.BookShelfAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.SubCatalogFragment
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.read.app.util.Prefs

class ShelfHelper {
    companion object ShelfHelperCompanion {
        private fun chapterCountKey(bookId: String) = "key_sp_read_chapter_count${bookId}"
        fun recordReadAndAddShelf(bookId: String, isAdd: String) {
            // Logged-out users are neither counted nor added.
            if (!UserSession.isLogin()) {
                return
            }
            // isAdd "1" clears the counter instead of advancing it.
            if (isAdd == "1") {
                Prefs.getDefault().remove(chapterCountKey(bookId))
                return
            }
            val prefs = Prefs.getDefault()
            val readChapterCount = prefs.getInt(chapterCountKey(bookId), 0)
            // Calls one to four raise the count from 0 to 4; the fifth call sees 4 > 3 and sends
            // the add request, and the counter stays at 4 for later calls until its key is
            // removed.
            if (readChapterCount > 3) {
                addToShelf(bookId)
            } else {
                Prefs.getDefault().putInt(chapterCountKey(bookId), readChapterCount + 1)
            }
        }

        private fun addToShelf(bookId: String) {
            HttpManagerHolder.instance.sendRequest(BookShelfAddRequest(bookId),
                BaseResponse::class.java,
                null, {
                    AddShelfEvent.post(true)
                    Prefs.getDefault().remove(chapterCountKey(bookId))
                })
        }

        fun showCatalog(
            bookAty: BaseAty,
            chapter: BookCatalogBean?,
            bookDetailVo: BookInfoBean,
            chapterIndex: Int,
            callback: SubscribeCatalogListener
        ): BaseFragment {
            // The chapter's price is used when a chapter is given; otherwise the book's sale price
            // is used.
            chapter?.let {
                UserSession.setPrice(chapter.price)
            } ?: run {
                UserSession.setPrice(bookDetailVo.bookSalePrice)
            }
            val catalogDialog =
                    SubCatalogFragment.newInstance(chapter, bookDetailVo, chapterIndex).setCallback(callback)
            bookAty.addFragment(catalogDialog)
            return catalogDialog
        }
    }
}
