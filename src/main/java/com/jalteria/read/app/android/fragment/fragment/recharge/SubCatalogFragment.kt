/*
 * Shows a purchase sheet for a book that offers either the current chapter, with an auto-buy box,
 * or a batch purchase. initAction reads the catalog, book detail and chapter index from the
 * arguments, chooses which box starts checked, attaches the listeners and draws the title and
 * price. updateView and updatePrice rebuild the price line and the shared goCharge flag. The
 * bottom button uses that flag to report either a recharge or a purchase to the
 * SubscribeCatalogListener. Checking the batch box closes this sheet and adds a
 * BulkPurchaseFragment in its place.
 */
package com.jalteria.read.app.android.fragment.fragment.recharge

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookInfoBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BulkPurchaseFragment
import com.jalteria.read.app.android.helper.EventTrackerHolder
import com.jalteria.read.app.android.view.readview.BookBuyBalanceView
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.yunyue.R

class SubCatalogFragment : BaseUpAnimFragment() {

    /**
     * Set through setCallback; every call except the one in BatchCheckListener is skipped while it
     * is null.
     */
    private var callback: SubscribeCatalogListener? = null

    private var bookDetail: BookInfoBean? = null

    /**
     * Null when no chapter catalog entry is passed; batch then starts checked and the auto-buy box
     * is hidden.
     */
    private var catalog: BookCatalogBean? = null

    /**
     * Chapter index passed unchanged to every callback made from the purchase button.
     */
    private var chapter: Int = 0

    /**
     * True only after a batch updatePrice found the balance too low; it makes the button read 充值.
     */
    private var goCharge: Boolean = false

    companion object {
        private const val KEY_CHAPTER = "key_chapter"
        private const val KEY_CATALOG = "key_catalog"
        private const val KEY_BOOK_DETAIL = "key_book_detail"

        fun newInstance(bean: BookCatalogBean?, bookDetail: BookInfoBean, chapterIndex: Int): SubCatalogFragment =
            SubCatalogFragmentFactory.newInstance(bean, bookDetail, chapterIndex)
    }

    private val color = ResourceHelper.getColor(R.color.text_color_orange)
    private val colorGray = ResourceHelper.getColor(R.color.text_color_gray_c)

    override fun getContentLayoutRes(): Int = R.layout.fragment_sub_catalog

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun initAction() {
        super.initAction()

        // A missing catalog is allowed and becomes null, but a missing book detail stops
        // initAction before any view is set up or animated.
        catalog = arguments?.getSerializable(KEY_CATALOG) as? BookCatalogBean

        bookDetail = arguments?.getSerializable(KEY_BOOK_DETAIL) as? BookInfoBean ?: return

        chapter = arguments?.getInt(KEY_CHAPTER, 0) ?: return

        // update content layout height
        requireView().findViewById<RelativeLayout>(R.id.ll_content).also {
            // Assigning layoutParams back applies the new height of 400 dp converted to pixels.
            it.layoutParams = it.layoutParams.apply {
                height = AndroidUtil.dpToPx(activity, 400f)
            }
        }

        // These checks are set before the listeners are attached below, so they change state
        // without opening BulkPurchaseFragment or calling onAutoBuyChanged.
        if (catalog == null) {
            requireView().findViewById<CheckBox>(R.id.cb_batch)?.isChecked = true
            requireView().findViewById<CheckBox>(R.id.cb_auto_buy)?.isChecked = false
            requireView().findViewById<CheckBox>(R.id.cb_auto_buy).visibility = View.GONE
        } else {
            requireView().findViewById<CheckBox>(R.id.cb_auto_buy).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(R.id.cb_auto_buy)?.isChecked = true
            requireView().findViewById<CheckBox>(R.id.cb_batch)?.isChecked = false
        }

        // Logged-out users see the auto-buy box in its initial state but cannot toggle it.
        requireView().findViewById<CheckBox>(R.id.cb_auto_buy)?.isEnabled =
                UserSession.manager.isLoggedIn()

        requireView().findViewById<CheckBox>(R.id.cb_auto_buy).setOnCheckedChangeListener(AutoBuyCheckListener(this))

        requireView().findViewById<CheckBox>(R.id.cb_batch).setOnCheckedChangeListener(BatchCheckListener(this))

        requireView().findViewById<TextView>(R.id.tv_opt_sub).setOnClickListener(PurchaseClickListener(this))

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this))

        // Uses the chapter name only when a catalog with a non-null name exists, otherwise the
        // book name.
        requireView().findViewById<TextView>(R.id.tv_title).text = if (catalog != null && catalog!!.chaptername != null) {
            catalog!!.chaptername
        } else {
            bookDetail?.bookname
        }
        requireView().findViewById<TextView>(R.id.tv_batch).text = "批量购买"

        requireView().findViewById<TextView>(R.id.tv_promotion).text = "享${bookDetail!!.discount}"

        // The first price shown follows the box checked above: batch pricing when catalog is null,
        // chapter pricing otherwise.
        updateView(requireView().findViewById<CheckBox>(R.id.cb_batch).isChecked)

        startAnim()
    }

    private class CloseClickListener internal constructor(private val fragment: SubCatalogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.onBackPressed()
        }
    }

    /**
     * Acts on the goCharge and batch state left by the last updateView call.
     */
    private class PurchaseClickListener(val fragment: SubCatalogFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (fragment.goCharge) {
                fragment.closeMeImmediately()

                // The sheet closes first and onSubscribeChapter fires 100 ms later on the main
                // thread, reaching the fragment through this listener.
                TaskRunner.runOnMainThreadDelayed(100, ChapterCallbackRunnable(this))
            } else {
                if (fragment.requireView().findViewById<CheckBox>(R.id.cb_batch).isChecked) {
                    fragment.callback?.onWholeBookClick(fragment.chapter)
                } else {
                    fragment.callback?.onBuyChapter(fragment.chapter)
                }

                fragment.onBackPressed()

            }
        }
    }

    private class ChapterCallbackRunnable(private val listener: PurchaseClickListener) : Runnable {
        override fun run() {
            listener.fragment.callback?.onSubscribeChapter(listener.fragment.chapter)
        }
    }

    private class BatchCheckListener internal constructor(private val fragment: SubCatalogFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                EventTrackerHolder.tracker.trackEvent("patch_click")

                fragment.updateView(true)
                fragment.requireView().findViewById<CheckBox>(R.id.cb_batch).isChecked = true
                // Clearing auto-buy fires AutoBuyCheckListener with false, so the callback also
                // gets onAutoBuyChanged(false); re-setting batch to true does not fire again.
                fragment.requireView().findViewById<CheckBox>(R.id.cb_auto_buy).isChecked = false

                // the sheet leaves its activity when it closes, so the activity is kept to add the next one
                val activity = fragment.activity as? BaseAty
                fragment.closeMeImmediately()
                // bookDetail, catalog and callback are dereferenced with !!, so all three must be
                // set when the batch box is checked.
                activity?.addFragment(BulkPurchaseFragment
                        .newInstance(fragment.bookDetail!!.bookid.toString(), fragment.bookDetail!!.bookname, fragment.catalog!!.chapterid)
                        .setCallback(fragment.callback!!))
            }
        }
    }

    /**
     * Every toggle is reported to the callback; only a check also switches the view to chapter
     * pricing.
     */
    private class AutoBuyCheckListener internal constructor(private val fragment: SubCatalogFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            fragment.callback?.onAutoBuyChanged(isChecked)

            if (isChecked) {
                fragment.updateView(false)
                // Clearing batch fires BatchCheckListener with false, which does nothing, so no
                // bulk sheet opens.
                fragment.requireView().findViewById<CheckBox>(R.id.cb_batch).isChecked = false
                fragment.requireView().findViewById<CheckBox>(R.id.cb_auto_buy).isChecked = true
            }
        }
    }

    internal fun updateView(isBatch: Boolean) {

        // updatePrice must run before the button label is set, because it recomputes goCharge.
        // Without a chapter the price is the book's sale price, as ShelfHelper.showCatalog sets it.
        requireView().findViewById<BookBuyBalanceView>(R.id.bv_price).setBatchInfo(isBatch, catalog?.price ?: bookDetail?.bookSalePrice)

        updatePrice(isBatch)

        // Example: batch mode with a balance below bookSalePrice gives goCharge true and the label
        // 充值, while chapter mode always gives 解锁.
        requireView().findViewById<TextView>(R.id.tv_opt_sub).text = if (goCharge) "充值" else "解锁"

    }

    private fun updatePrice(isBatch: Boolean) {
        if (isBatch) {
            // With no book detail it returns early, leaving goCharge and the price line as they
            // were.
            if (bookDetail == null) {
                return
            }

            // Assigning text first clears the previous content, so the appends below do not pile
            // up across calls.
            requireView().findViewById<TextView>(R.id.tv_price_bottom).text = "需支付："

            // Resulting line: 需支付：, the original price in struck-out gray, three spaces, the sale
            // price in bold orange, then 小说币.
            val ssOrig = SpannableString(bookDetail!!.bookPrice)
            ssOrig.setSpan(ForegroundColorSpan(colorGray), 0, ssOrig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssOrig.setSpan(StrikethroughSpan(), 0, ssOrig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_price_bottom).append(ssOrig)

            requireView().findViewById<TextView>(R.id.tv_price_bottom).append("   ")

            val ss = SpannableString(bookDetail!!.bookSalePrice)
            ss.setSpan(ForegroundColorSpan(color), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_price_bottom).append(ss)
            requireView().findViewById<TextView>(R.id.tv_price_bottom).append("小说币")

            // 判断优惠后的小说币总额，如果不满足，则“充值”替换“解锁”
            goCharge = !(UserSession.manager.hasEnoughBalance(bookDetail!!.bookSalePrice))
        } else {
            // Chapter mode never asks for a recharge, whatever the balance.
            goCharge = false

            // With an empty or missing chapter price, the line keeps whatever it showed before.
            if (TextUtils.isEmpty(catalog?.price)) {
                return
            }

            requireView().findViewById<TextView>(R.id.tv_price_bottom).text = "需支付："

            val ss = SpannableString(catalog!!.price)
            ss.setSpan(ForegroundColorSpan(color), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<TextView>(R.id.tv_price_bottom).append(ss)
            requireView().findViewById<TextView>(R.id.tv_price_bottom).append("小说币")
        }
    }

    /**
     * Returns this so it can be chained onto newInstance before the fragment is added.
     */
    fun setCallback(callback: SubscribeCatalogListener): SubCatalogFragment {
        this.callback = callback

        return this
    }
}
