package com.jalteria.read.app.android.fragment.fragment.detail

import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener

/**
 * Every action except a chapter tap re-applies the current sort order afterwards.
 */
class CatalogReaderListener(private val fragment: BookCatalogFragment) : SubscribeCatalogListener {
    override fun onChapterClick(position: Int) {
    }

    override fun onWholeBookClick(position: Int) {
        BookCatalogFragment.showBookInfo(fragment, BookCatalogFragment.getBookDetail(
                fragment)!!)
        BookCatalogFragment.setSortOrder(fragment, BookCatalogFragment.isAscending(fragment))
    }

    override fun onSubscribeChapter(position: Int) {
        // A guest goes to login and the pending flag stays unchanged.
        if (!UserSession.isLoggedIn) {
            fragment.showLogin()
            return
        }
        if (BookCatalogFragment.isBuyPending(fragment)) {
            // 已触发请求，不再重复触发
            return
        }
        // The flag is set before the dialog is added, so a second tap while it is open adds no
        // second dialog.
        BookCatalogFragment.setBuyPending(fragment, true)
        fragment.addFragment(BookCatalogFragment.getPurchaseDialog(fragment))
        BookCatalogFragment.setSortOrder(fragment, BookCatalogFragment.isAscending((fragment)))
    }

    override fun onBuyChapter(position: Int) {
        BookCatalogFragment.showLoadingState(fragment)
        BookCatalogFragment.autoBuyCatalog(fragment,
                BookCatalogFragment.getCatalog(fragment)!!,
                false)
        BookCatalogFragment.setSortOrder(fragment, BookCatalogFragment.isAscending(fragment))
    }

    override fun onAutoBuyChanged(isOn: Boolean) {
        BookCatalogFragment.setAscendingFlag(fragment, isOn)
    }
}
