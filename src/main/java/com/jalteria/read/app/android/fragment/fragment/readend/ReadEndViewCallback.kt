/*
 * Routes presenter results into the fragment by category. "1" carries paged recommendations and
 * "2" the single list from initAction.
 */
package com.jalteria.read.app.android.fragment.fragment.readend

import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_read_end.*

internal class ReadEndViewCallback(private val fragment: ReadEndFragment) : BookView {

    override fun moreBookList(response: BookListResponse, type: String, start: Int) {
        when (type) {
            "1" -> {
                val springView = fragment.sv_book
                springView?.onFinishFreshAndLoad()
                // Page 1 replaces the list and later pages append, so a refresh clears old
                // entries.
                if (start == 1) {
                    fragment.adapter?.setMoreBookList(response.data)
                } else {
                    fragment.adapter?.appendMoreBooks(response.data)
                }
                // An empty or null page leaves pageIndex unchanged, so the next load-more asks for
                // the same page again.
                if (response.data != null && response.data!!.isNotEmpty()) {
                    fragment.pageIndex++
                }
            }
            "2" -> fragment.adapter?.setBookList(response.data)
        }
    }

    override fun onError(errorCode: Int, errorStr: String, category: String?) {
        // Any error stops the footer spinner so the view does not stay in the loading state.
        fragment.sv_book?.onFinishFreshAndLoad()

        if (category == "1") {
            // A pageIndex above 1 means at least one page has already been shown.
            if (fragment.pageIndex > 1)
            //仅在加载更多时提示错误
            {
                ToastUtil.showShortUncached(errorStr)
            }
        }
    }
}
