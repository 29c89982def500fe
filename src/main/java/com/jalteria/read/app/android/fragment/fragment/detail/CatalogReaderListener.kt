/*
 * Forwards purchase actions from the reader's subscribe catalog to BookCatalogFragment.
 * onAutoBuyChanged only records the toggle in fragment.autoBuy, and the purchase handlers later
 * pass that value to saveAutoBuy.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener

/**
 * Every action except a chapter tap submits the auto-buy choice afterwards.
 */
class CatalogReaderListener(private val fragment: BookCatalogFragment) : SubscribeCatalogListener {
    override fun onChapterClick(position: Int) {
    }

    override fun onWholeBookClick(position: Int) {
        fragment.buyWholeBook(fragment.bookDetail!!)
        fragment.saveAutoBuy(fragment.autoBuy)
    }

    override fun onSubscribeChapter(position: Int) {
        if (!UserSession.isLoggedIn) {
            fragment.showLogin()
            return
        }
        if (fragment.buyPending) {
            // 已触发请求，不再重复触发
            return
        }
        // Set before the dialog opens so that repeated taps stop at the check above; nothing in
        // this listener resets it.
        fragment.buyPending = true
        fragment.addFragment(fragment.purchaseDialog)
        fragment.saveAutoBuy(fragment.autoBuy)
    }

    override fun onBuyChapter(position: Int) {
        fragment.showLoading()
        // Needs fragment.catalog to be loaded, or !! throws; false is passed straight to
        // buyCatalog.
        fragment.buyCatalog(fragment.catalog!!, false)
        fragment.saveAutoBuy(fragment.autoBuy)
    }

    override fun onAutoBuyChanged(isOn: Boolean) {
        fragment.autoBuy = isOn
    }
}
