/*
 * Lets a reader buy many chapters of a book at once, either by picking one of three discount tiers
 * or by setting a custom chapter count. Once the view is set up, it asks BookPresenter for the
 * tier data. showChapterRebate then stores the chapter price, the cap on buyable chapters and the
 * tier list, and fills the three tiles. Each tile click or custom-count change sets
 * selectRebateItem, recomputes price and originalPrice, and redraws the price lines and buy button
 * through showNeedBookCurrency and adapterBalance. The buy button either sends a batch purchase to
 * the presenter or, when the balance is short, opens a recharge screen; a RechargeEvent refreshes
 * the balance afterwards.
 */
package com.jalteria.read.app.android.fragment.fragment.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalteria.read.app.android.entity.event.RechargeEvent
import com.jalteria.read.app.android.entity.response.BatBuyChapterResponse
import com.jalteria.read.app.android.entity.response.ChapterRebateResponse
import com.jalteria.read.app.android.entity.response.DataInfoBean
import com.jalteria.read.app.android.entity.response.RebateBean
import com.jalteria.read.app.android.fragment.fragment.base.BaseUpAnimPresenterFgt
import com.jalteria.read.app.android.fragment.fragment.recharge.Recharge4ReadFragmentFactory
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.SelectorView
import com.jalteria.read.app.android.view.ValueChangeListener
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own BookView, so the presenter reports tier data, purchase results and errors back
 * through showChapterRebate, batBuyChapterSuccess and onError.
 */
class BulkPurchaseFragment: BaseUpAnimPresenterFgt<BookView, BookPresenter>() , View.OnClickListener ,BookView {
    private var bookId = ""
    private var bookName = ""
    private var chapterId = ""
    /**
     * Set through setCallback and told which chapter ids were bought after a successful purchase;
     * when it is null that notification is skipped.
     */
    private var callback: SubscribeCatalogListener?=null
    /**
     * Upper limit of chapters that can be bought from the start chapter, taken from the tier
     * response; 0 means nothing is left to buy.
     */
    private var maxChapterCount = 0
    /**
     * Unit price per chapter, in the same currency as the balance; every price computed below is
     * built from it.
     */
    private var chapterPrice = 0
    /**
     * The three discount tiers, expected in ascending buyCount order; indexes 0 to 2 map to tiles
     * 1 to 3, and most methods here read them with !!, so they need the tier response to have
     * arrived first.
     */
    internal var rebateList: ArrayList<RebateBean>? = null
    private var price = 0//折后价格
    private var originalPrice = 0//未减折扣原价
    /**
     * 0 means nothing chosen, 1 to 3 a tier tile and 4 the custom count selector; doPurchase and
     * calcuMaxBuyCount branch on it.
     */
    internal var selectRebateItem = 0
    private var customBuyCount = 0//自定义购买章节数
    /**
     * The last custom count whose price fitted the balance; only calcuMaxBuyCount returns it, in
     * custom mode.
     */
    private var couldBuyMost = 0//最多能购买的章节数

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setCallback(callback: SubscribeCatalogListener): BulkPurchaseFragment {
        this.callback = callback
        return this
    }

    override fun getContentLayoutRes() = R.layout.fragment_bulk_purchase

    override fun getNavigationBar(): NavigationBar? = null

    /**
     * Missing keys fall back to empty strings, so a fragment built without newInstance still
     * starts and requests tiers with empty ids.
     */
    override fun initData() {
        if (arguments != null) {
            bookId = arguments!!.getString(BOOK_ID, "")
            bookName = arguments!!.getString(BOOK_NAME, "")
            chapterId = arguments!!.getString(CHAPTER_ID, "")
        }
    }

    override fun initPresenter() = BookPresenter()

    override fun initView4Presenter() = this

    @SuppressLint("SetTextI18n")
    override fun initAction() {
        super.initAction()
        startAnim()
        // The loading indicator is dismissed only by showChapterRebate or onError, so one of them
        // must follow the request sent below.
        showLoading()
        var navigationBar: NavigationBar = requireView().findViewById(R.id.navigation_bar)
        navigationBar.setTitle(bookName)
                .setBackIcon(null)
                .setRightButton(R.mipmap.ic_bulk_buy_close, BackClickListener(this@BulkPurchaseFragment))
                .setStatusBarPadding(false)
                .setSplitHidden(true)

        // The result arrives later in showChapterRebate; until then rebateList is null, and the
        // tile and selector handlers assume it has been filled.
        presenter?.loadChapterRebate(bookId, chapterId)

        var tvBalance: TextView = requireView().findViewById(R.id.tv_balance)
        // Set once here; onBookClickEvent rewrites it after a recharge.
        tvBalance.text = ("余额：${UserSession.manager.getBalance()}书币")
        requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select1).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select2).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select3).setOnClickListener(this)

        var tvBuy: TextView = requireView().findViewById(R.id.tv_buy)
        tvBuy.setOnClickListener(PurchaseClickListener(this@BulkPurchaseFragment))


        var customSelector: SelectorView = requireView().findViewById(R.id.custom_selector)
        // Any value change switches the screen into custom-count mode, with selectRebateItem 4.
        customSelector.setValueListener(CustomSelectorListener(this@BulkPurchaseFragment))
    }

    /**
     * Nested rather than inner, so it reaches the fragment through an explicit field, as do the
     * other listener classes below.
     */
    private class BackClickListener constructor(fragment: BulkPurchaseFragment) : View.OnClickListener {
        private val fragment: BulkPurchaseFragment = fragment
        override fun onClick(v: View?) {
            fragment.onBackPressed()
        }
    }

    /**
     * Opens the detail screen with the same response object that filled the tiles; it is attached
     * only after that response has arrived.
     */
    private class DetailClickListener constructor(fragment: BulkPurchaseFragment,response: ChapterRebateResponse) : View.OnClickListener {
        private val fragment: BulkPurchaseFragment = fragment
        private val response: ChapterRebateResponse = response
        override fun onClick(v: View?) {
            fragment.addFragment(BulkPurchaseDetailFragment.newInstance(response.data!! as DataInfoBean))
        }
    }

    /**
     * Delegates to doPurchase, which reads the current selection and price at click time.
     */
    private class PurchaseClickListener constructor(fragment: BulkPurchaseFragment) : View.OnClickListener {
        private val fragment: BulkPurchaseFragment = fragment
        override fun onClick(v: View?) {
            fragment.doPurchase()
        }
    }

    // 发起订阅购买
    internal fun doPurchase() {
        // Compares the discounted price with the balance truncated to Int; an equal amount counts
        // as enough.
        if (price <= UserSession.manager.getBalance().toInt()) {//余额充足
            val rebateIds: String?
            val buyCount: Int
            // A tier sends its rebate id with a count of 0, while custom mode sends an empty
            // rebate id and the chosen count; with nothing selected, both are empty or 0.
            when (selectRebateItem) {
                1 -> {
                    rebateIds = rebateList!![0].id
                    buyCount = 0
                }
                2 -> {
                    rebateIds = rebateList!![1].id
                    buyCount = 0
                }
                3 -> {
                    rebateIds = rebateList!![2].id
                    buyCount = 0
                }
                4 -> {
                    rebateIds = ""
                    buyCount = customBuyCount
                }
                else -> {
                    buyCount = 0
                    rebateIds = ""
                }
            }
            // The outcome comes back through batBuyChapterSuccess or onError.
            presenter?.batBuyChapters(bookId,chapterId,price,rebateIds!!,buyCount)

        } else {
            // 充值且订阅
            addFragment(Recharge4ReadFragmentFactory.newInstance(bookId,chapterId,price,true))
        }
    }

    /**
     * Custom mode resets all three tiles and their checked flags, so only the custom count drives
     * the price.
     */
    private class CustomSelectorListener constructor(fragment: BulkPurchaseFragment) : ValueChangeListener {
        private val fragment: BulkPurchaseFragment = fragment
        override fun onValueChanged(value: Int) {
            fragment.selectRebateItem = 4
            fragment.requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select1).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
            fragment.requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select2).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
            fragment.requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select3).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
            // Assumes rebateList already holds at least three entries.
            for (i in 1..3) {
                var rebate = fragment.rebateList!![i - 1]
                rebate.checked = 0
            }

            // Recomputes the price for the new count and redraws the price lines and buy button.
            fragment.calcuBookCurrency(value)
        }
    }

    /**
     * Expects response.data to be a DataInfoBean with at least three rebate entries. It caches the
     * count cap, unit price and tiers before filling the tiles, because adapterBulkSelectInfo
     * prices a pre-checked tier from those fields.
     */
    @SuppressLint("SetTextI18n")
    override fun showChapterRebate(response: ChapterRebateResponse) {
        dismissLoading()
        var tvStartChapter: TextView = requireView().findViewById(R.id.tv_start_chapter)
        tvStartChapter.text = ("起始章节：${(response.data!! as DataInfoBean).title}")
        maxChapterCount = (response.data!! as DataInfoBean).maxChapterNum
        var customSelector: SelectorView = requireView().findViewById(R.id.custom_selector)
        // Caps the custom selector at the same chapter limit that calculPrice uses.
        customSelector.setMaxValue((response.data!! as DataInfoBean).maxChapterNum)
        chapterPrice = (response.data!! as DataInfoBean).chapterPrice
        rebateList = (response.data!! as DataInfoBean).rebateList
        var bean: RebateBean? = null
        // Each tile gets its own count and rebate views; a tier whose checked flag is 1 in the
        // response is selected and priced here.
        for (i in 1..3) {
            bean = (response.data!! as DataInfoBean).rebateList!![i - 1]
            when (i) {
                1 -> adapterBulkSelectInfo(requireView().findViewById(R.id.tv_bulk_select_count1),
                        requireView().findViewById(R.id.tv_bulk_select_rebate1),
                        requireView().findViewById(R.id.layout_bulk_select1),bean)
                2 -> adapterBulkSelectInfo(requireView().findViewById(R.id.tv_bulk_select_count2),
                        requireView().findViewById(R.id.tv_bulk_select_rebate2),
                        requireView().findViewById(R.id.layout_bulk_select2),bean)
                3 -> adapterBulkSelectInfo(requireView().findViewById(R.id.tv_bulk_select_count3),
                        requireView().findViewById(R.id.tv_bulk_select_rebate3),
                        requireView().findViewById(R.id.layout_bulk_select3),bean)

            }
        }
        // The detail row only becomes clickable once the data exists.
        requireView().findViewById<RelativeLayout>(R.id.rl_buy_detail)
                .setOnClickListener(DetailClickListener(this@BulkPurchaseFragment, response))
    }

    override fun needEventBus() = true

    /**
     * Only hides the loading indicator; if the tier request failed, the tiles stay empty and
     * rebateList stays null.
     */
    override fun onError(code: Int, errorStr: String, msg: String?) {
        dismissLoading()

    }

    /**
     * Highlights the tapped tile, resets the other two and deselects the custom selector, then
     * marks that tier as the checked one.
     */
    override fun onClick(v: View?) {
        var rebateBean: RebateBean? = null
        when (v!!.id) {
            R.id.layout_bulk_select1 -> {
                rebateBean = rebateList!![0]
                selectRebateItem = 1
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select1).setBackgroundResource(R.drawable.bulk_buy_item_bg_orange)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select2).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select3).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                var customSelector: SelectorView = requireView().findViewById(R.id.custom_selector)
                customSelector.isSelected = false
            }
            R.id.layout_bulk_select2 -> {
                rebateBean = rebateList!![1]
                selectRebateItem = 2
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select2).setBackgroundResource(R.drawable.bulk_buy_item_bg_orange)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select1).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select3).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                var customSelector: SelectorView = requireView().findViewById(R.id.custom_selector)
                customSelector.isSelected = false
            }
            R.id.layout_bulk_select3 -> {
                rebateBean = rebateList!![2]
                selectRebateItem = 3
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select3).setBackgroundResource(R.drawable.bulk_buy_item_bg_orange)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select1).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                requireView().findViewById<RelativeLayout>(R.id.layout_bulk_select2).setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
                var customSelector: SelectorView = requireView().findViewById(R.id.custom_selector)
                customSelector.isSelected = false
            }
        }
        rebateBean?.checked = 1
        // Clears the checked flag on every tier except the selected index, so exactly one of the
        // three is 1.
        for (i in 1..3) {
            var bean = rebateList!![i - 1]
            if (i != selectRebateItem) {
                bean.checked = 0
            }
        }
        // Called with only the bean, so no text or background changes here; because checked is now
        // 1, it recomputes and shows the price.
        adapterBulkSelectInfo(bean = rebateBean)
    }

    // 批量购买成功
    override fun batBuyChapterSuccess(response: BatBuyChapterResponse) {
        // Stores the balance from the server reply, tells the caller which chapters are now owned,
        // then closes the screen.
        ToastUtil.showShortUncached(response.msg)
        UserSession.manager.setBalance(response.data!!.balance)
        callback?.onBoughtIdsChanged(response.data!!.chapterids!!)
        onBackPressed()
    }

    /**
     * Any view argument may be null and is then skipped, but bean must not be null because its
     * rebate is read with !!.
     */
    @SuppressLint("SetTextI18n")
    fun adapterBulkSelectInfo(tvBuyChapterCount: TextView? = null, tvRebate: TextView? = null,
                              rlBg: RelativeLayout? = null, bean: RebateBean? = null) {
        tvBuyChapterCount?.text = ("${bean?.buyCount}章")
        // rebate is a fraction such as 0.75, shown multiplied by ten with the 折 suffix.
        var rebate: Float = bean?.rebate!! * 10
        // A zero decimal is hidden: 0.8 gives 8.0, whose part after the dot is 0, so it shows 8折;
        // 0.75 gives 7.5 and shows 7.5折.
        var buff: Array<String> = rebate.toString().split(".").toTypedArray()
        if (buff[1].toInt() - 0 == 0) {
            tvRebate?.text = (rebate.toInt().toString() + "折")
        }else{
            tvRebate?.text = (rebate.toString() + "折")
        }
        if(bean.checked == 1){
            // Takes the tile number from the bean's position, so a tier pre-checked by the server
            // also becomes the current selection before pricing.
            selectRebateItem = rebateList!!.indexOf(bean)+1
            rlBg?.setBackgroundResource(R.drawable.bulk_buy_item_bg_orange)
            calculPrice(bean = bean)
            showNeedBookCurrency(price,originalPrice)
        }else{
            rlBg?.setBackgroundResource(R.drawable.bulk_buy_item_bg_normal)
        }
    }

    /**
     * Turns a tier selection into originalPrice and price, limiting the count to maxChapterCount
     * when the tier asks for more chapters than remain.
     */
    private fun calculPrice(bean: RebateBean) {
        if (maxChapterCount == 0) {
            ToastUtil.showShortUncached("没有可供购买的章节")
        } else if (bean.buyCount!! <= maxChapterCount) {
            // Example: chapterPrice 10, buyCount 50 and rebate 0.8 give originalPrice 500 and
            // price round(400.0) = 400.
            originalPrice = chapterPrice * bean.buyCount!!
            price = Math.round(chapterPrice * bean.buyCount!!* bean.rebate )

        } else {
            // When fewer chapters remain than the tier needs, the remaining count is priced with
            // the highest lower tier it still reaches, or at full price if it reaches none.
            ToastUtil.showShortUncached("可供购买的章节数小于所选章节数")
            when(selectRebateItem){
                // Tile 1 has no lower tier, so the remaining chapters are charged at full price.
                1 -> {
                    price = maxChapterCount * chapterPrice
                }
                2 -> {
                    // Example: 30 chapters left at unit 10 and a first tier of 20 at 0.9; since 30
                    // >= 20, originalPrice is 300 and price is 270.
                    if(maxChapterCount >= rebateList!![0].buyCount!!){
                        originalPrice = chapterPrice * maxChapterCount
                        price = Math.round((chapterPrice * maxChapterCount).toFloat() * (rebateList!![0].rebate) )
                    }else{
                        price = maxChapterCount * chapterPrice
                    }
                }
                // Tries the second tier first, then the first tier, then full price.
                3 -> {
                    if(maxChapterCount >= rebateList!![1].buyCount!!){
                        originalPrice = chapterPrice * maxChapterCount
                        price = Math.round((chapterPrice * maxChapterCount).toFloat() * (rebateList!![1].rebate) )
                    }else if(maxChapterCount >= rebateList!![0].buyCount!! && maxChapterCount < rebateList!![1].buyCount!!){
                        originalPrice = chapterPrice * maxChapterCount
                        price = Math.round((chapterPrice * maxChapterCount).toFloat() * (rebateList!![0].rebate) )
                    }else{
                        price = maxChapterCount * chapterPrice
                    }
                }
            }

        }
    }

    /**
     * Rebuilds both price lines from scratch: each text is reset to its label, then spans are
     * appended, and the struck-through original appears only when originalPrice is positive.
     */
    private fun showNeedBookCurrency(price: Int,originalPrice: Int) {
        var tvBuy: TextView = requireView().findViewById(R.id.tv_bulk_buy_price)
        tvBuy.text = ("价格：")
        var span = SpannableString(("$price" + "书币 "))
        span.setSpan(ForegroundColorSpan(Color.parseColor("#fe6433")),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_bulk_buy_price).append(span)

        if(originalPrice>0){
            var originalSpan  = SpannableString( (originalPrice.toString() + "书币"))
            originalSpan.setSpan(StrikethroughSpan(),0,originalSpan.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_bulk_buy_price).append(originalSpan)
        }

        // An 11dp note is appended after the prices, since AbsoluteSizeSpan is given dip = true.
        var markSpan = SpannableString(" (已购章节不扣费)")
        markSpan.setSpan(AbsoluteSizeSpan(11,true),0,markSpan.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_bulk_buy_price).append(markSpan)


        var tvPayPrice: TextView = requireView().findViewById(R.id.tv_pay_price)
        tvPayPrice.text = ("需支付：")
        var payPriceSpan = SpannableString(("$price" + "书币 "))
        payPriceSpan.setSpan(ForegroundColorSpan(Color.parseColor("#fe6433")),0,payPriceSpan.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_pay_price).append(span)
        // The buy button label and warning are then updated for the same price.
        adapterBalance(price = price)
    }

    // 根据余额是否充足调整购买按钮和提示
    @SuppressLint("SetTextI18n")
    private fun adapterBalance(price : Int){
        val rlBuyDetail: RelativeLayout = requireView().findViewById(R.id.rl_buy_detail)
        var params : ViewGroup.MarginLayoutParams = rlBuyDetail.layoutParams as ViewGroup.MarginLayoutParams
        // With enough balance, the plain buy label shows, the warning is hidden and the detail row
        // gets a 50dp top margin; otherwise the warning shows the affordable chapter count and the
        // margin drops to 30dp.
        if(price <= UserSession.manager.getBalance().toInt()){//余额充足
            var tvBuy: TextView = requireView().findViewById(R.id.tv_buy)
            tvBuy.text = ("购买")
            var tvBalanceWarning: TextView = requireView().findViewById(R.id.tv_balance_warning)
            tvBalanceWarning.visibility = View.GONE
            params.setMargins(Screen.dipToPx(15f).toInt(),Screen.dipToPx(50f).toInt(),Screen.dipToPx(15f).toInt(),0)
        }else{
            var tvBuy: TextView = requireView().findViewById(R.id.tv_buy)
            tvBuy.text = ("充值并购买")
            var tvBalanceWarning: TextView = requireView().findViewById(R.id.tv_balance_warning)
            tvBalanceWarning.visibility = View.VISIBLE
            tvBalanceWarning.text = ("当前余额不足，最多只能购买${calcuMaxBuyCount()}章")
            params.setMargins(Screen.dipToPx(15f).toInt(),Screen.dipToPx(30f).toInt(),Screen.dipToPx(15f).toInt(),0)
        }
        // Reassigning layoutParams makes the view apply the changed margins.
        rlBuyDetail.layoutParams = params
    }

    /**
     * Estimates how many chapters the balance pays for under the current selection, applying a
     * tier's discount only once the balance reaches that tier's threshold.
     */
    private fun calcuMaxBuyCount(): Int {
        return when (selectRebateItem) {
            1 -> {
                UserSession.manager.getBalance().toInt() / chapterPrice
            }
            2 -> {
                // If the balance cannot exceed one chapter short of the first tier at full price,
                // plain division applies. Example: unit 10 and a tier of 20 at 0.8; a balance of
                // 150 is at most 190, giving 15, while 300 gives 300 / 0.8 / 10 = 37.5, truncated
                // to 37.
                if ((chapterPrice * (rebateList!![0].buyCount!! - 1)) >= UserSession.manager.getBalance().toInt()) {
                    UserSession.manager.getBalance().toInt() / chapterPrice
                } else {
                    var maxBook =UserSession.manager.getBalance().toInt()
                    (maxBook.toFloat() / rebateList!![0].rebate / chapterPrice).toInt()
                }
            }
            3 -> {
                if ((chapterPrice * (rebateList!![0].buyCount!! - 1)) >= UserSession.manager.getBalance().toInt()) {
                   UserSession.manager.getBalance().toInt() / chapterPrice
                } else if( Math.round(chapterPrice * (rebateList!![1].buyCount!! - 1) * (rebateList!![0].rebate) )>= UserSession.manager.getBalance().toInt()){
                    var maxBook =UserSession.manager.getBalance().toInt()
                    (maxBook.toFloat() / rebateList!![0].rebate / chapterPrice).toInt()
                }else{
                    var maxBook =UserSession.manager.getBalance().toInt()
                    (maxBook.toFloat() / rebateList!![1].rebate / chapterPrice).toInt()
                }
            }
            // Custom mode reports the last count that fitted the balance.
            4 -> {
                couldBuyMost
            }
            else -> 1
        }
    }
    // 自定义订阅金额
    internal fun calcuBookCurrency(customBuyCount: Int) {
        // Stored so that doPurchase can send it in custom mode.
        this.customBuyCount = customBuyCount
        // Picks the discount of the highest tier whose buyCount the count reaches, with full price
        // below the first tier. Example: tiers of 20, 50 and 100 and a count of 30 use the first
        // tier's rebate, so unit 10 gives originalPrice 300 and price 300 times that rebate,
        // rounded.
        if (customBuyCount < rebateList!![0].buyCount!!) {
            price = chapterPrice * customBuyCount
        }else if(customBuyCount >= rebateList!![0].buyCount!! && customBuyCount < rebateList!![1].buyCount!!){
            originalPrice = chapterPrice * customBuyCount
            price = Math.round((chapterPrice * customBuyCount).toFloat() * rebateList!![0].rebate)
        }else if(customBuyCount >= rebateList!![1].buyCount!! && customBuyCount < rebateList!![2].buyCount!!){
            originalPrice = chapterPrice * customBuyCount
            price = Math.round((chapterPrice * customBuyCount).toFloat() * rebateList!![1].rebate)
        }else if(customBuyCount >= rebateList!![2].buyCount!!){
            originalPrice = chapterPrice * customBuyCount
            price = Math.round((chapterPrice * customBuyCount).toFloat() * rebateList!![2].rebate)
        }
        // Only counts that fit the balance update couldBuyMost, so it keeps the last affordable
        // value when the user goes past it.
        if (price <= UserSession.manager.getBalance().toInt()) {
            couldBuyMost = customBuyCount
        }
        showNeedBookCurrency(price,originalPrice)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val BOOK_ID = "book_id"
        private const val BOOK_NAME = "book_name"
        private const val CHAPTER_ID = "chapter_id"
        /**
         * Passes the ids and title through the arguments Bundle that initData reads back; the
         * callback is set separately through setCallback.
         */
        @JvmStatic
        fun newInstance(bookId: String, bookName: String,chapterId: String) = BulkPurchaseFragment().apply {
            arguments = Bundle().apply {
                putString(BOOK_ID, bookId)
                putString(BOOK_NAME, bookName)
                putString(CHAPTER_ID, chapterId)
            }
        }
    }

    /**
     * Runs on the main thread after a RechargeEvent, re-reading the stored balance and re-checking
     * the buy button against the current price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onBookClickEvent(event: RechargeEvent) {
        var tvBalance: TextView = requireView().findViewById(R.id.tv_balance)
        tvBalance.text = ("余额：${UserSession.manager.getBalance()}书币")
        adapterBalance(price = price)
    }
}
