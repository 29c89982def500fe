package com.jalteria.read.app.android.activity.read

import android.annotation.SuppressLint
import android.view.View
import com.jalteria.yunyue.R
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener

/**
 * 翻页view的监听器
 */
class ReadPageEventListener(private val activity: ReadActivity) : SubscribeCatalogListener {
    @SuppressLint("InlinedApi")
    override fun onChapterClick(type: Int) {
        // Tapping toggles the navigation bar: hide the read bar if shown, else show it with the
        // status bar.
        if (activity.isVisible(activity.findViewById<NavigationBar>(R.id.navigation_bar))) {
            activity.hideReadBar()
        } else {
            activity.visible(activity.findViewById<NavigationBar>(R.id.navigation_bar))
            activity.showStatusBar()
            // Replaces all system UI flags with this one so content lays out under the visible
            // status bar; decorView must be set.
            activity.decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onBuyChapter(type: Int) {
        activity.showLoading()
        activity.buyChapter(type)
        // Every purchase path passes on the current auto-buy choice.
        activity.submitAutoBuy(activity.isAutoBuy)
    }

    override fun onSubscribeChapter(type: Int) {
        // Login comes first; without it the recharge screen is never opened.
        if (!UserSession.isLoggedIn) {
            activity.showLogin()
            return
        }
        // This flag keeps repeated taps from adding the subscribe fragment twice.
        if (activity.showRecharge) { // 已经打开了充值界面
            return
        }
        activity.showRecharge = true
        activity.addFragment(activity.subFragment)
        activity.submitAutoBuy(activity.isAutoBuy)
    }

    override fun onWholeBookClick(type: Int) {
        // Without book details they are loaded first, with isGetDetail4Buy set; otherwise the
        // whole-book purchase starts at once.
        if (activity.bookDetail == null) {
            activity.showLoading()
            activity.isGetDetail4Buy = true
            activity.mPresenter.loadBookDetail(activity.bookId)
        } else {
            activity.wholePurchase(activity.bookDetail)
        }
        activity.submitAutoBuy(activity.isAutoBuy)
    }

    override fun onAutoBuyChanged(isChecked: Boolean) {
        activity.isAutoBuy = isChecked
    }

    override fun onBoughtIdsChanged(boughtChapterIds: String) {
        // Chapters are marked before the catalog is refreshed, so it shows the updated list; the
        // chapter waiting on the purchase is then read, as after a chapter purchase.
        activity.mPresenter.markPurchasedChapters(boughtChapterIds)
        activity.mCatalogAdapter?.setChapters(activity.mPresenter.chapters)
        activity.startRead = false
        activity.readCurrentChapter()
    }
}
