/*
 * Opens a BookRankFragment for the clicked ranking box on top of the list fragment.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import com.jalteria.read.app.android.listener.OnItemClickListener
import com.jalteria.read.app.android.entity.bean.BookRankSimpleBean

internal class RankItemClickListener(private val rankFragment: BookRankFragment2) : OnItemClickListener<BookRankSimpleBean> {
    override fun onItemClick(bean: BookRankSimpleBean, position: Int) {
        val boxid = bean.boxid
        // The non-null assertion throws when the bean has no boxname.
        val boxname = bean.boxname!!
        rankFragment.addFragment(BookRankFragment.FACTORY.newInstance(boxid, boxname))
    }
}
