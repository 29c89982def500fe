package com.jalteria.read.app.android.fragment.fragment.detail

import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.BookCatalogBean

class CatalogItemClickListener(private val mFragment: BookCatalogFragment) : OnItemClickListener<BookCatalogBean> {
    /**
     * A tap opens the chapter; a chapter that needs login or purchase goes through the presenter
     * first.
     */
    override fun onItemClick(bean: BookCatalogBean, position: Int) {
        mFragment.openReader(bean)
    }
}
