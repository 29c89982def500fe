package com.jalteria.read.app.android.fragment.fragment.detail

import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.BookCatalogBean

class CatalogItemClickListener<T>(private val mFragment: BookCatalogFragment) : OnItemClickListener<BookCatalogBean> {
    /**
     * A tap only records the chosen entry.
     */
    override fun onItemClick(bean: BookCatalogBean, position: Int) {
        BookCatalogFragment.setCatalog(mFragment, bean)
    }
}
