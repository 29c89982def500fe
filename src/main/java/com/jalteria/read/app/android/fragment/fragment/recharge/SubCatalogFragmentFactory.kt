/*
 * Builds a SubCatalogFragment whose argument Bundle carries the catalog, the book detail and the
 * chapter index under fixed string keys.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.os.Bundle
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookInfoBean

object SubCatalogFragmentFactory {

    fun newInstance(
        bean: BookCatalogBean?,
        bookDetail: BookInfoBean,
        chapterIndex: Int
    ): SubCatalogFragment {
        val args = Bundle()
        // A null catalog leaves "key_catalog" out of the Bundle instead of storing null.
        if (bean != null) {
            args.putSerializable("key_catalog", bean)
        }
        args.putSerializable("key_book_detail", bookDetail)
        args.putInt("key_chapter", chapterIndex)
        val fragment = SubCatalogFragment()
        fragment.arguments = args
        return fragment
    }
}
