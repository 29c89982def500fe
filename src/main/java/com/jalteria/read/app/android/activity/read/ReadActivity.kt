/*
 * Shows one book page by page and drives its chapter loading, purchases, end-of-chapter ads and
 * reader settings. onCreate reads the extras and attaches a CatalogPresenter for the catalog and
 * chapters and a BookPresenter for purchases. It puts a PageWidget, built on a ReadPageView,
 * beneath the menus, then asks for the chapter list, the book detail and the ads together. The
 * presenters' answers arrive through the BookView overrides; catalogList, bookInfo and catalogBuy
 * can each call readCurrentChapter, which opens a cached chapter, loads it, buys it automatically
 * or opens a purchase sheet. The startRead flag records whether a chapter is already on the page,
 * and preChapter lets a failed jump return. Leaving reports the time read first, and the screen
 * finishes in readLog once that report is answered.
 */
package com.jalteria.read.app.android.activity.read

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.account.ConfigManager
import com.jalteria.read.app.android.account.ThemeUtils
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.adapter.CatalogAdapter
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.application.loadImage
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.callback.Tag
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.dialog.WholePurchaseDialog
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.android.entity.bean.ReadAdsBean
import com.jalteria.read.app.android.entity.event.AddShelfEvent
import com.jalteria.read.app.android.entity.event.BookEndEvent
import com.jalteria.read.app.android.entity.event.BookReadEndEvent
import com.jalteria.read.app.android.entity.event.ReadAdsLoadFinishEvent
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookCatalogBuyResponse
import com.jalteria.read.app.android.entity.response.BookCatalogListResponse
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.entity.response.ReadAdsData
import com.jalteria.read.app.android.entity.response.ReadAdsResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookCommentFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.RewardNewFragment
import com.jalteria.read.app.android.fragment.fragment.readend.ReadEndFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.Recharge4ReadFragmentFactory
import com.jalteria.read.app.android.fragment.fragment.share.ShareFragment
import com.jalteria.read.app.android.helper.ShelfHelper
import com.jalteria.read.app.android.presenter.BookPresenter
import com.jalteria.read.app.android.presenter.CatalogPresenter
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.view.readview.PageWidget
import com.jalteria.read.app.android.view.readview.ReadAdsView
import com.jalteria.read.app.android.view.readview.ReadPageView
import com.jalteria.read.app.android.view.readview.SubscribeCatalogListener
import com.jalteria.read.app.android.view2.BookView
import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.Screen
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.liaoinstan.springview.widget.SpringView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

/**
 * 阅读界面. Extras (ReadActivityHelper): book_id, book_name, chapter (chapter order number), is_add.
 */
class ReadActivity : BaseAty(), BookView, Tag, BackPressHandler {

    /**
     * Holds the chapter list, the 1-based currentPosition and the chapter loads; it is attached to
     * this screen in onCreate and detached in onDestroy.
     */
    lateinit var mPresenter: CatalogPresenter
    /** Purchases (chapter, whole book, auto-buy) */
    private val buyPresenter = BookPresenter()
    var mCatalogAdapter: CatalogAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var mPageWidget: PageWidget? = null
    private lateinit var readPageView: ReadPageView
    private lateinit var readListener: ReadListener
    private lateinit var readPageEventListener: ReadPageEventListener
    /**
     * Registered for battery and time-tick broadcasts in onCreate and unregistered in onDestroy;
     * the two calls must stay paired.
     */
    private val readReceiver = ReadReceiver(this)
    /**
     * A 24-hour clock pattern, so a time formats like 14:05.
     */
    val sdf = SimpleDateFormat("HH:mm")
    var decorView: View? = null

    var bookId: String = ""
    var bookName: String? = null
    var isAdd: String = ""
    var bookDetail: BookInfoResponse? = null

    /**
     * When true, the next bookInfo answer opens the whole-book purchase dialog instead of going on
     * to read.
     */
    var isGetDetail4Buy = false
    /**
     * Set by jumpToChapter when the target chapter is not yet in the loaded list, so the next
     * catalogList reads it even after a chapter was shown.
     */
    var isGetChapterList4Jump = false
    /**
     * False while a chapter still has to reach the page; catalogList, bookInfo and
     * catalogContentShow only open a chapter while it is false, and openChapter sets it once
     * loadChapter succeeds.
     */
    var startRead = false
    var showRecharge = false
    var isAutoBuy = false
    /**
     * The chapter shown before the last jump; onError goes back to it when the jump fails and it
     * is above 0.
     */
    var preChapter = 0
    var prePosition = 0

    /** the purchase callbacks of the sheets opened from the reader */
    val subCatalogCallback: SubscribeCatalogListener
        get() = readPageEventListener

    /** the recharge sheet for the current chapter */
    val subFragment: BaseFragment
        get() = Recharge4ReadFragmentFactory.newInstance(bookId, mPresenter.getChapterId(),
            mPresenter.getChapter()?.price?.toIntOrNull() ?: 0, isAutoBuy).setCallback(readPageEventListener)

    // 章节末尾的广告
    private var readAds: List<ReadAdsData>? = null
    /**
     * True only when the ads answer held a non-empty list.
     */
    var hasAds = false
    var adsView: ReadAdsView? = null
    /**
     * The ad view's current picture for the page; initAdsView releases the previous one before it
     * takes a new one.
     */
    var adsBitmapIn: Bitmap? = null
    var showAds = false
    var showAdsPre = false
    var needShowAds = true
    var top = 0
    var topPre = 0

    /**
     * The text size in pixels, mirroring ConfigManager; the size buttons step from it and
     * setFontSize compares against it.
     */
    private var fontSize = 0
    /**
     * 0 to 3 are the day themes, matching THEME_BUTTONS, and THEME_NIGHT (4) is night.
     */
    private var theme = 0
    /**
     * onResume sets this from elapsedRealtime, and exitThis measures the seconds read from here.
     */
    private var resumeTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read)
        decorView = window.decorView
        // A missing book_id becomes "", so bookId is never null.
        bookId = intent.getStringExtra("book_id") ?: ""
        bookName = intent.getStringExtra("book_name")
        isAdd = intent.getStringExtra("is_add") ?: ""
        isAutoBuy = UserSession.manager.isAutoBuy()

        mPresenter = CatalogPresenter()
        mPresenter.attach(this)
        mPresenter.setBookId(bookId)
        // The chapter extra is an order number held as a string: "12" opens chapter 12, while a
        // missing or non-numeric value opens chapter 1.
        mPresenter.currentPosition = intent.getStringExtra("chapter")?.toIntOrNull() ?: 1
        buyPresenter.attach(this)

        // Read once here so the first size step starts from the stored size.
        fontSize = ConfigManager.getInstance().getFontSize()
        readPageView = ReadPageView(this, bookId, mPresenter)
        readListener = ReadListener(this)
        // ReadPageView must exist before its callback is set and before PageWidget, which takes
        // it, is built.
        readPageView.setCallback(readListener)
        readPageEventListener = ReadPageEventListener(this)
        mPageWidget = PageWidget(this, readPageView, readListener)
        // Adding at index 0 makes the page the first child of the frame, so the bars and menus in
        // the layout draw above it.
        findViewById<FrameLayout>(R.id.read_main_fl).addView(mPageWidget, 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        initViews()
        // applyTheme uses readPageView and the layout's theme buttons, so it runs after both
        // exist; with no stored theme it uses 0.
        applyTheme(Prefs.getDefault().getInt(KEY_THEME, 0))
        // Reading starts with every bar hidden and the window fullscreen.
        hideReadBar()

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(readReceiver, filter)
        EventBus.getDefault().register(this)

        // The chapter list, detail and ads requests run together. Either the list or the detail
        // answer may come first, and each retries readCurrentChapter while startRead is false.
        showLoading()
        getCatalogChapter(mPresenter.currentPosition)
        mPresenter.loadBookDetail(bookId)
        mPresenter.loadReadAds()
    }

    private fun initViews() {
        findViewById<NavigationBar>(R.id.navigation_bar).setTitle(bookName ?: "").setRightTitle("更多", MoreButtonClickListener(this))
        findViewById<View>(R.id.read_more_ll).setOnClickListener(MoreMenuClickListener(this))
        findViewById<View>(R.id.read_main_share_ll).setOnClickListener(ShareClickListener(this))
        findViewById<View>(R.id.read_main_more_details_tv).setOnClickListener(SubCatalogClickListener(this))
        findViewById<View>(R.id.v_read_main_bottom_empty).setOnClickListener(HideReadBarClickListener(this))
        findViewById<View>(R.id.iv_ads_task_bottom_close).setOnClickListener(AdsCloseClickListener(this))

        val seekBarListener = ReadSeekBarListener(this)
        findViewById<SeekBar>(R.id.seekBarLight).setOnSeekBarChangeListener(seekBarListener)
        findViewById<SeekBar>(R.id.read_main_seekBar).setOnSeekBarChangeListener(seekBarListener)
        findViewById<View>(R.id.read_typeface_siz_down_rb).setOnClickListener(FontSizeDownClickListener(this))
        findViewById<View>(R.id.read_typeface_siz_up_rb).setOnClickListener(FontSizeUpClickListener(this))
        findViewById<View>(R.id.read_main_theme_a_rb).setOnClickListener(DefaultModeClickListener(this))
        findViewById<View>(R.id.read_main_theme_b_rb).setOnClickListener(GreenModeClickListener(this))
        findViewById<View>(R.id.read_main_theme_c_rb).setOnClickListener(SepiaModeClickListener(this))
        findViewById<View>(R.id.read_main_theme_d_rb).setOnClickListener(NightModeClickListener(this))
        val flipStyle = findViewById<RadioGroup>(R.id.rg_flip_style)
        // The stored style is used as an index into FLIP_BUTTONS, so it has to lie within that
        // array's three positions.
        mPageWidget!!.flipStyle = Prefs.getDefault().getInt(KEY_FLIP_STYLE, PageWidget.FLIP_SMOOTH)
        flipStyle.check(FLIP_BUTTONS[mPageWidget!!.flipStyle])
        flipStyle.setOnCheckedChangeListener(FlipStyleCheckedListener(this))
        val autoBuy = findViewById<CheckBox>(R.id.cb_auto_buy)
        autoBuy.isChecked = isAutoBuy
        autoBuy.setOnCheckedChangeListener(AutoBuyCheckedListener(this))

        findViewById<View>(R.id.read_main_upchapter_tv).setOnClickListener(UpChapterClickListener(this))
        findViewById<View>(R.id.read_main_downchapter_tv).setOnClickListener(DownChapterClickListener(this))
        findViewById<View>(R.id.read_main_catalog_ll).setOnClickListener(CatalogButtonClickListener(this))
        findViewById<View>(R.id.llDayNight).setOnClickListener(ChangeModeClickListener(this))
        findViewById<View>(R.id.read_main_setting_ll).setOnClickListener(SettingClickListener(this))
        findViewById<View>(R.id.read_main_comment_ll).setOnClickListener(CommentClickListener(this))
        findViewById<View>(R.id.read_main_recommend_reward_ll).setOnClickListener(ExpenditureClickListener(this))
        // Clickable panels take taps on their own background, so those taps do not reach the empty
        // area or the page beneath.
        findViewById<View>(R.id.read_main_bottom_ll).setOnClickListener(EmptyClickListener)
        findViewById<View>(R.id.read_main_setting_content_ll).setOnClickListener(EmptyClickListener)

        findViewById<View>(R.id.read_main_catalog_back_iv).setOnClickListener(CatalogClickListener(this))
        findViewById<TextView>(R.id.tv_catalog_name).text = bookName ?: "目录"
        findViewById<View>(R.id.fl_download_all_catalog).setOnClickListener(DownloadAllCatalogClickListener(this))
        // Both catalogList and onError end this pull so the spinner stops either way.
        findViewById<SpringView>(R.id.readDetailsSpringview).setListener(PullRefreshListener(this))
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        unregisterReceiver(readReceiver)
        EventBus.getDefault().unregister(this)
        mPresenter.detach()
        buyPresenter.detach()
        // Releases the bitmaps gathered through the companion helpers below; onDestroy is the last
        // place this screen owns them.
        ReadActivityHelper.recycleBookBitmaps()
        super.onDestroy()
    }

    override fun onRemoveFragment() {
        showRecharge = false
        // a purchase sheet closed without buying: back to the chapter the page shows
        if (!mPresenter.isChapterReadable(mPresenter.currentPosition) && readPageView.chapterIndex > 0) {
            mPresenter.currentPosition = readPageView.chapterIndex
            findViewById<SeekBar>(R.id.read_main_seekBar).progress = readPageView.chapterIndex
            startRead = true
        }
        TaskRunner.runOnMainThreadDelayed(300L, ExitCheckTask(this))
    }

    /**
     * Back closes the catalog first; leaving a book that is not on the shelf asks to add it.
     */
    override fun onBackPressing(): Boolean {
        // Every branch returns true, so the default back action never runs; the screen closes only
        // through readLog's finish.
        if (isVisible(findViewById(R.id.read_main_catalog_content_ll))) {
            hideCatalog()
            return true
        }
        // isAdd "1" marks a book already on the shelf; a guest is never asked to add it.
        if (isAdd != "1" && UserSession.manager.isLoggedIn()) {
            ConfirmDialog(this).setTitleText("加入书架")
                .setMessageText("喜欢这本书就加入书架吧")
                .setPositiveButton("加入书架", AddToShelfHandler(this))
                .setNegativeButton("退出", ExitHandler(this))
                .show()
            return true
        }
        exitThis()
        return true
    }

    /**
     * 阅读打点 (seconds read since the screen came to the front) as the reader is left; it closes on
     * the answer, so closing can't cancel the record.
     */
    fun exitThis() {
        // Integer division drops the remainder, so 95,400 ms reports "95".
        mPresenter.reportReadRecord(bookId, ((SystemClock.elapsedRealtime() - resumeTime) / 1000).toString())
    }

    /** the read record is answered: the screens beneath take the chapter and the progress, and the reader closes */
    override fun readLog() {
        // The progress event is posted only when a current chapter is known, while finish runs in
        // every case.
        mPresenter.getChapter()?.let {
            BookReadEndEvent.post(bookId = bookId, chapterOrderNo = it.chapterOrderNo, progress = mPresenter.progressPercent,
                isAdd = isAdd, chapterName = it.chaptername, vipChapterCount = bookDetail?.data?.vipChapterCount ?: 0)
        }
        finish()
    }

    // ---- 读章节

    fun getCatalogChapter(position: Int) {
        mPresenter.requestChapters(bookId, position)
    }

    /**
     * Shows the presenter's current chapter: from the cache, else loaded from the server; a
     * chapter not bought opens the subscribe sheet.
     */
    fun readCurrentChapter() {
        // The chapter can be missing from the loaded page of the catalog; then it is requested,
        // and catalogList calls back here once it arrives.
        val position = mPresenter.currentPosition
        val bean = mPresenter.getChapter()
        if (bean == null) {
            getCatalogChapter(position)
            return
        }
        if (!mPresenter.isChapterReadable(position)) {
            // 自动购买: bought without the sheet when the balance pays it, as the detail's catalog buys
            if (isAutoBuy && with(buyPresenter) { bean.price.canAffordPrice() }) {
                buyChapter(position)
                return
            }
            dismissLoading()
            val detail = bookDetail?.data
            // Without the detail the sheet cannot open; bookInfo then calls readCurrentChapter
            // again while startRead is still false.
            if (detail == null) {
                mPresenter.loadBookDetail(bookId)
            } else {
                ShelfHelper.showCatalog(this, bean, detail, position, readPageEventListener)
            }
            return
        }
        // lastupdate is force-unwrapped, so a chapter without it throws here. A cached copy opens
        // at once; otherwise catalogContentShow opens it after the load.
        if (BookCacheManager.getShared().isChapterCached(bookId, bean.chapterid, bean.lastupdate!!)) {
            openChapter(position)
        } else {
            mPresenter.loadChapterInfo(bean.chapterid, position, false)
        }
    }

    private fun openChapter(position: Int) {
        dismissLoading()
        // the chapter the book was left on opens at the page left
        val saved = ConfigManager.getInstance().getProgress(bookId)
        // Progress is [chapter, page start, read offset]. With saved [7, 1200, 1350], opening
        // chapter 7 resumes at 1200 and 1350, while chapter 8 starts at 0, 0. Only a result of 1
        // counts as shown.
        if (readPageView.loadChapter(position, if (saved[0] == position) intArrayOf(saved[1], saved[2]) else intArrayOf(0, 0)) == 1) {
            startRead = true
            findViewById<SeekBar>(R.id.read_main_seekBar).progress = position
            mPageWidget?.invalidate()
        }
    }

    override fun catalogList(response: BookCatalogListResponse, page: Int) {
        findViewById<SpringView>(R.id.readDetailsSpringview).onFinishFreshAndLoad()
        // The seek bar runs over chapter order numbers, so its maximum is the chapter count.
        findViewById<SeekBar>(R.id.read_main_seekBar).max = mPresenter.totalChapters
        TaskRunner.runOnMainThread(CatalogRefreshTask2(this))
        // Reads only when nothing is on the page yet or a jump was waiting for this list; a plain
        // pull refresh leaves the page alone.
        if (!startRead || isGetChapterList4Jump) {
            isGetChapterList4Jump = false
            readCurrentChapter()
        }
    }

    override fun catalogContentShow(catalogInfoBean: BookCatalogInfoBean?, mark: Int) {
        // a chapter asked for to be shown (not a prefetch): the reader moves to it
        if (!startRead) {
            mPresenter.currentPosition = mark
            openChapter(mark)
        }
        TaskRunner.runOnMainThread(NotifyChapterChangedTask(this, catalogInfoBean))
    }

    override fun catalogContentDownload(catalogInfoBean: BookCatalogInfoBean?, mark: Int) {
        TaskRunner.runOnMainThread(NotifyChapterLoadedTask(this, catalogInfoBean))
    }

    override fun bookInfo(response: BookInfoResponse) {
        bookDetail = response
        // A detail fetched for buying opens the purchase dialog; otherwise it may unblock a sheet
        // that readCurrentChapter was waiting on.
        if (isGetDetail4Buy) {
            isGetDetail4Buy = false
            dismissLoading()
            wholePurchase(response)
        } else if (!startRead) {
            readCurrentChapter()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String, action: String?) {
        dismissLoading()
        findViewById<SpringView>(R.id.readDetailsSpringview).onFinishFreshAndLoad()
        ToastUtil.showShortUncached(errorMessage)
        // a refused read record still lets the reader close
        if (errorCode == 14) readLog()
        // a failed jump stays on the chapter shown before it
        if (!startRead && preChapter > 0) {
            mPresenter.currentPosition = preChapter
            startRead = true
        }
    }

    // ---- 购买

    fun buyChapter(position: Int) {
        // isAutoBuy is passed through, so catalogBuy can report whether the purchase was
        // automatic.
        buyPresenter.buyCatalogs(bookId, mPresenter.getChapterId(position), 0, position, isAutoBuy)
    }

    fun submitAutoBuy(auto: Boolean) {
        // A guest's checkbox change stays local; only isAutoBuy in this screen changes.
        if (UserSession.manager.isLoggedIn()) {
            buyPresenter.setAutoBuyEnabled(auto)
        }
    }

    fun wholePurchase(detail: BookInfoResponse?) {
        // With no detail nothing opens. The commit button closes the dialog, shows loading and
        // buys the whole book from info.data, which is force-unwrapped.
        val info = detail ?: return
        val dialog = WholePurchaseDialog(this, info)
        dialog.setCommitClickListener {
            dialog.dismiss()
            showLoading()
            buyPresenter.buyWholeBook(info.data!!)
        }
        dialog.show()
    }

    /**
     * order is the chapter bought, -1 for the whole book.
     */
    override fun catalogBuy(response: BookCatalogBuyResponse, order: Int, auto: Boolean) {
        dismissLoading()
        ToastUtil.showShortUncached(response.msg)
        // the balance and the book's prices after the purchase, as the catalog's buyers apply them
        response.data?.updateDetail(bookDetail?.data)
        // A positive order marks that chapter bought and makes it current; -1 marks every chapter
        // bought.
        if (order > 0) {
            mPresenter.getChapter(order)?.purchased = 1
            mPresenter.currentPosition = order
        } else {
            mPresenter.markAllPurchased()
        }
        TaskRunner.runOnMainThread(CatalogRefreshTask2(this))
        // Clearing startRead lets readCurrentChapter open the now-bought chapter through the
        // normal path.
        startRead = false
        readCurrentChapter()
    }

    override fun autoBuySubmit(response: BaseResponse, success: Boolean) {
        UserSession.manager.setAutoBuy(success)
    }

    override fun bookShelfAdd(response: BaseResponse) {
        dismissLoading()
        // After this a later back press no longer asks to add the book, and the reader closes
        // through the read report.
        isAdd = "1"
        AddShelfEvent.post(true)
        exitThis()
    }

    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The local flag changes before the server call, so the next readCurrentChapter already
        // auto-buys.
        isAutoBuy = isChecked
        submitAutoBuy(isChecked)
    }

    /** a next past the book's last page: the read end (guess-you-like, the author's books, reward, to shelf) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookEndEvent(event: BookEndEvent) {
        // Before the detail arrives, the book type goes through as "".
        addFragment(ReadEndFragment.newInstance(bookId, bookDetail?.data?.xstype ?: ""))
    }

    // ---- 广告

    override fun readAdsList(response: ReadAdsResponse) {
        // A null data leaves earlier ads in place, while an empty list sets hasAds to false.
        val data = response.data ?: return
        readAds = data
        hasAds = data.isNotEmpty()
        initAdsView()
        // Only the first showType 2 ad goes to the bottom banner.
        adOfShowType(2)?.let {
            val image = findViewById<ImageView>(R.id.iv_ads_task_bottom)
            image.setOnClickListener(AdsClickListener2(it))
            image.loadImage(it.url, 0, listener = AdsImageLoadListener2(this))
        }
        mPageWidget?.invalidate()
    }

    /**
     * Builds the ad view shown under a chapter's last line and takes its picture for the page.
     */
    fun initAdsView() {
        // The view is built and filled once; later calls, such as on ReadAdsLoadFinishEvent, only
        // take a new picture of it.
        val ads = readAds ?: return
        if (adsView == null) {
            adsView = ReadAdsView(this)
            adsView!!.addAds(ads)
        }
        releaseBitmap(adsBitmapIn)
        adsBitmapIn = adsView!!.captureBitmap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadAdsLoadFinishEvent(event: ReadAdsLoadFinishEvent) {
        // Once the ads finish loading, the picture is taken again and the page redrawn so it shows
        // the finished view.
        initAdsView()
        mPageWidget?.invalidate()
    }

    /** an image ad of showType 2 goes to the bottom banner, of showType 3 above the menu */
    private fun adOfShowType(showType: Int): ReadAdsBean? =
        readAds?.flatMap { it.dataList ?: emptyList() }?.firstOrNull { it.showType == showType }

    // ---- 菜单

    fun toggleReadBar() {
        // The navigation bar's visibility stands for the whole menu's state.
        if (isVisible(findViewById<NavigationBar>(R.id.navigation_bar))) {
            hideReadBar()
            return
        }
        visible(findViewById<NavigationBar>(R.id.navigation_bar), findViewById(R.id.read_main_bottom_ll),
            findViewById(R.id.v_read_main_bottom_empty))
        showStatusBar()
        // Lets the layout reach under the status bar, which showStatusBar has just brought back.
        decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The above-menu ad is loaded each time the menu opens; hideReadBar hides its image again.
        adOfShowType(3)?.let {
            val image = findViewById<ImageView>(R.id.iv_ads_task_above_menu)
            image.setOnClickListener(AdsClickListener(it))
            image.loadImage(it.url, 0, listener = AdsImageLoadListener(this))
        }
    }

    fun hideReadBar() {
        gone(findViewById<NavigationBar>(R.id.navigation_bar), findViewById(R.id.read_more_ll),
            findViewById(R.id.read_main_bottom_ll), findViewById(R.id.read_main_setting_content_ll),
            findViewById(R.id.v_read_main_bottom_empty), findViewById(R.id.iv_ads_task_above_menu))
        // Hiding the bars also hides the status bar; toggleReadBar clears this flag through
        // showStatusBar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun showStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun onClickMore() {
        val menu = findViewById<View>(R.id.read_more_ll)
        if (isVisible(menu)) gone(menu) else visible(menu)
    }

    fun onClickShare() {
        hideReadBar()
        addFragment(ShareFragment.newInstance(ShareFragment.PAGE_READ, bookId, mPresenter.getChapterId()))
    }

    fun onClickComment() {
        hideReadBar()
        addFragment(BookCommentFragment.newInstance(bookId, bookName ?: ""))
    }

    // 推荐打赏
    fun openRecommendReward() {
        hideReadBar()
        addFragment(RewardNewFragment.newInstance(bookId))
    }

    fun onClickSetting() {
        val setting = findViewById<View>(R.id.read_main_setting_content_ll)
        if (isVisible(setting)) gone(setting) else visible(setting)
    }

    fun onClickUpChapter() {
        jumpToChapter(mPresenter.currentPosition - 1)
    }

    fun onClickDownChapter() {
        jumpToChapter(mPresenter.currentPosition + 1)
    }

    private fun jumpToChapter(position: Int) {
        // Chapters run from 1 to totalChapters, so on chapter 20 of 20 the next button does
        // nothing.
        if (position < 1 || position > mPresenter.totalChapters) {
            return
        }
        showLoading()
        // Saved before the move so onError can return to it if the target fails to load.
        preChapter = mPresenter.currentPosition
        mPresenter.currentPosition = position
        startRead = false
        if (mPresenter.getChapter() != null) {
            readCurrentChapter()
        } else {
            isGetChapterList4Jump = true
            getCatalogChapter(position)
        }
    }

    // ---- 目录

    fun onClickCatalog() {
        hideReadBar()
        // The adapter, layout manager and scroll listener are built on the first opening only;
        // later openings just reload the data.
        if (mCatalogAdapter == null) {
            layoutManager = LinearLayoutManager(this)
            mCatalogAdapter = CatalogAdapter()
            mCatalogAdapter!!.setOnItemClickListener(CatalogClickCallback<BookCatalogBean>(this))
            val list = findViewById<RecyclerView>(R.id.rv_catalog)
            list.layoutManager = layoutManager
            list.adapter = mCatalogAdapter
            list.addOnScrollListener(PageScrollListener(this))
        }
        mCatalogAdapter!!.setData(mPresenter.chapters)
        // An offset of 0 puts the current chapter at the top of the list.
        layoutManager!!.scrollToPositionWithOffset(mPresenter.currentIndex, 0)
        visible(findViewById(R.id.read_main_catalog_content_ll))
        TaskRunner.runOnMainThread(RefreshCatalogItemTask(this, mPresenter.currentPosition))
        // Starts 300 ms later, after the list has laid out its rows.
        TaskRunner.runOnMainThreadDelayed(300L, VisibleRangeLoader(this))
    }

    fun hideCatalog() {
        gone(findViewById(R.id.read_main_catalog_content_ll))
    }

    /**
     * 下载已购章节
     */
    fun onClickDownloadAllCatalog() {
        // The button stays unclickable while the icon spins without end; DownloadFinishHandler
        // receives the animator.
        findViewById<FrameLayout>(R.id.fl_download_all_catalog).isClickable = false
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_download_all_catalog), "rotation", 0f, 360f)
        animator.duration = 1000L
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        mPresenter.prefetchChaptersWithCallbacks(DownloadFinishHandler(this, animator), DownloadProgressHandler(this))
    }

    // ---- 设置

    fun typeFaceSizeUp() {
        // Steps of 2 dp up to 30 dp: at density 2, 36 px becomes 40 px, and the cap is 60 px.
        setFontSize(Math.min(fontSize + Screen.dipToPxRound(2f), Screen.dipToPxRound(30f)))
    }

    fun typeFaceSizeDown() {
        // Steps of 2 dp down to a floor of 12 dp, which is 24 px at density 2.
        setFontSize(Math.max(fontSize - Screen.dipToPxRound(2f), Screen.dipToPxRound(12f)))
    }

    private fun setFontSize(size: Int) {
        // At the cap or floor the clamped size equals the current one, so nothing is saved or
        // redrawn.
        if (size == fontSize) {
            return
        }
        fontSize = size
        ConfigManager.getInstance().setFontSize(size)
        readPageView.setFontSize(size)
        mPageWidget?.invalidate()
    }

    fun onClickThemeChange(v: View) {
        // Buttons a to d give themes 0 to 3; any other view gives 0.
        applyTheme(when (v.id) {
            R.id.read_main_theme_b_rb -> 1
            R.id.read_main_theme_c_rb -> 2
            R.id.read_main_theme_d_rb -> 3
            else -> 0
        })
    }

    /** 日间/夜间 */
    fun onClickChangeMode() {
        // Leaving night goes back to the last day theme applyTheme stored, or 0 if none was
        // stored.
        applyTheme(if (theme == THEME_NIGHT) Prefs.getDefault().getInt(KEY_DAY_THEME, 0) else THEME_NIGHT)
    }

    private fun applyTheme(theme: Int) {
        this.theme = theme
        Prefs.getDefault().putInt(KEY_THEME, theme)
        // Only the day themes 0 to 3 have a button in THEME_BUTTONS, so night (4) is neither saved
        // as the day theme nor used as an index.
        if (theme != THEME_NIGHT) {
            Prefs.getDefault().putInt(KEY_DAY_THEME, theme)
            findViewById<RadioButton>(THEME_BUTTONS[theme]).isChecked = true
        }
        readPageView.setBackgroundColor(ThemeUtils.getThemeColor(theme))
        // dark backgrounds take the lighter title colour for the text
        val titleColor = ResourceHelper.getColor(R.color.chapter_title_day)
        // Themes 3 and 4 draw the body text in the title colour.
        readPageView.applyColors(if (theme >= 3) titleColor else ResourceHelper.getColor(R.color.chapter_content_day), titleColor)
        // The label names the mode the button switches to.
        findViewById<TextView>(R.id.read_main_mode_tv).text = if (theme == THEME_NIGHT) "日间" else "夜间"
        mPageWidget?.invalidate()
    }

    fun onFlipStyleGPChanged(checkedId: Int) {
        mPageWidget?.flipStyle = FLIP_BUTTONS.indexOf(checkedId)
        // The stored value is the button's index in FLIP_BUTTONS, the same index initViews reads
        // back.
        Prefs.getDefault().putInt(KEY_FLIP_STYLE, FLIP_BUTTONS.indexOf(checkedId))
    }

    companion object {
        private const val KEY_THEME = "key_read_theme"
        private const val KEY_DAY_THEME = "key_read_day_theme"
        private const val KEY_FLIP_STYLE = "key_read_flip_style"
        /**
         * Comes after the four day themes, so theme >= 3 in applyTheme takes the third day theme
         * and night.
         */
        private const val THEME_NIGHT = 4
        private val THEME_BUTTONS = intArrayOf(R.id.read_main_theme_a_rb, R.id.read_main_theme_b_rb,
            R.id.read_main_theme_c_rb, R.id.read_main_theme_d_rb)
        private val FLIP_BUTTONS = intArrayOf(R.id.rb_imitate, R.id.rb_smooth, R.id.rb_vertical)

        /** bitmaps the reader made (pages' battery icon, ad pictures), recycled when it closes */
        @JvmStatic
        val bookBitmaps: MutableList<Bitmap> = ArrayList()

        fun startReadActivity(context: Context, name: String?, bookId: String, isAdd: String, chapter: String? = null) {
            ReadActivityHelper.startReadActivity(context, name, bookId, isAdd, chapter)
        }

        @JvmStatic
        fun setCapturedBitmap(bitmap: Bitmap) {
            ReadActivityHelper.addBookBitmap(bitmap)
        }

        @JvmStatic
        fun onCreateBitmaps(bitmap: Bitmap?) {
            ReadActivityHelper.addBookBitmap(bitmap)
        }

        @JvmStatic
        fun releaseBitmap(bitmap: Bitmap?) {
            ReadActivityHelper.removeBookBitmap(bitmap)
        }
    }
}
