/*
 * Receives book list results and errors for the stacks screen and applies them to the fragment's
 * list, page counter and refresh state.
 */
package com.jalteria.read.app.android.fragment.fragment.store

import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.entity.response.BookListResponse
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.util.ToastUtil
import com.liaoinstan.springview.widget.SpringView

class BookStacksResponseCallback(private val fragment: BookStacksFragment) : BookView {

    /**
     * Synchronized on this callback, so concurrent deliveries run one at a time.
     */
    @Synchronized
    override fun bookList(response: BookListResponse) {
        fragment.requireView().findViewById<SpringView>(ResourceIds.springview).onFinishFreshAndLoad()
        fragment.finishLoading()
        // Page 1 replaces the list; later pages go through filterItems.
        if (fragment.page == 1) {
            fragment.bookAdapter.setItems(response.data)
        } else {
            fragment.bookAdapter.filterItems(response.data)
        }
        val data = response.data
        // Page 1 returning 20 books moves page to 2, while an empty result keeps page, so the next
        // load more asks for it again.
        if (data != null && data.isNotEmpty()) {
            fragment.page++
        }
    }

    override fun onError(code: Int, errorStr: String, extra: String?) {
        fragment.requireView().findViewById<SpringView>(ResourceIds.springview).onFinishFreshAndLoad()
        fragment.finishLoading()
        ToastUtil.showShortUncached(errorStr)
    }
}
