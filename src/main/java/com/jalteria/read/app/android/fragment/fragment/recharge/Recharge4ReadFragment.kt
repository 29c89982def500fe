/*
 * Shows a slide-up recharge panel over the reader. It reads the book, chapter, price and batch
 * flag from its arguments and embeds a recharge content fragment in fl_recharge. It closes itself
 * when the user taps close or when the content fragment reports an auto-buy change. The nested
 * handler sends the content fragment's callbacks back to this fragment, so recharge must be
 * created in initAction before any callback arrives.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.view.View

import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.bean.RechargeBean
import com.jalteria.read.app.android.entity.event.RechargeEvent
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimFragment
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.yunyue.R
import kotlinx.android.synthetic.main.fragment_recharge_read.*

class Recharge4ReadFragment : BaseUpAnimFragment() {
    private var bookId = ""
    private var chapterId = ""
    private var price = 0
    // Batch flag for the price bar; it stays false when the argument is absent, because the
    // current value is passed as the default.
    private var isPatch = false
    private val color = ResourceHelper.getColor(R.color.text_color_orange)
    private var callback:SubscribeCatalogListener?=null
    override fun getContentLayoutRes(): Int {
        return R.layout.fragment_recharge_read
    }

    override fun initData() {
    }

    override fun initAction() {
        super.initAction()
        // Arguments must be set before initAction runs; missing keys fall back to an empty id or a
        // price of 0.
        bookId = arguments!!.getString(KEY_BOOK_ID, "")
        chapterId = arguments!!.getString(KEY_CHAPTER_ID, "")
        price = arguments!!.getInt(KEY_PRICE, 0)
        arguments?.run {
            isPatch = getBoolean(KEY_IS_PATCH, isPatch)
            recharge = RechargeContentFragmentFactory.newInstance("",false)
            // Tags the embedded recharge with source 3 and the current book and chapter.
            recharge.setSource(3, bookId, chapterId)
            recharge.onRechargeLifecycleListener = RechargeLifecycleHandler(this@Recharge4ReadFragment)
            addFragment(recharge, false, R.id.fl_recharge)
            iv_close.setOnClickListener(CloseClickListener(this@Recharge4ReadFragment))
            // The price goes to the bar as text, so a price of 50 is passed as the string "50".
            bv_price.setBatchInfo(isPatch, price.toString())
            startAnim()
        }
    }

    // Returns this so the call can be chained after construction; the code here never reads the
    // stored listener.
    fun setCallback(callback: SubscribeCatalogListener): Recharge4ReadFragment {
        this.callback = callback
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class CloseClickListener(private val fragment: Recharge4ReadFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.onBackPressed()
        }
    }

    class RechargeLifecycleHandler(private val fragment: Recharge4ReadFragment) : RechargeCallback {
        override fun onRechargeSelected(item: RechargeBean) {
            // Selecting an item starts the charge at once through the embedded fragment.
            fragment.recharge.actionCharge()
        }

        override fun onAutoBuyChanged(open: Boolean) {
            // Posts the recharge event before closing, so listeners hear of the change even though
            // this panel is going away.
            RechargeEvent.post()
            fragment.onBackPressed()
        }
    }

    companion object {
        private const val KEY_BOOK_ID = "key_book_id"
        private const val KEY_CHAPTER_ID = "key_chapter_id"
        private const val KEY_PRICE = "key_price"
        private const val KEY_IS_PATCH = "key_is_patch"
    }
    private lateinit var recharge:RechargeContentFragment
}
