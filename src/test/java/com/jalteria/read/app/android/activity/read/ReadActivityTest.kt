/*
 * Robolectric tests of the reading screen, drawn with native graphics so page bitmaps can be
 * compared pixel by pixel. Some tests build ReadActivity straight from an intent through
 * openBook(). Others go through the app with launch() and read(). Positions are read from the
 * shared BookCacheManager: pageStart is where the shown page begins, readOffset is how far drawing
 * has laid out text, and getFileLength is the chapter's length. tap() and next() send a single
 * ACTION_UP at a given x: near the right edge for forward, near the left for back, and in the
 * middle for the menu. chapter() checks that the page, the presenter and the seek bar agree before
 * returning the index. differ() measures how much bitmaps differ, for the flip animations and the
 * read end.
 */
package com.jalteria.read.app.android.activity.read

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.google.gson.Gson
import com.jalteria.read.app.AppHost
import org.robolectric.shadows.ShadowToast
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.request.RecordReadAddRequest
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.account.ConfigManager
import com.jalteria.read.app.android.account.ThemeUtils
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.readend.ReadEndFragment
import com.jalteria.read.app.android.fragment.fragment.recharge.SubCatalogFragment
import com.jalteria.read.app.android.view.readview.PageWidget
import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The reader opens book 681 of the backend stand-in at chapter 1; its helpers turn pages, open the
 * menu, change the font size and the theme. From the launcher, books 682 and 683 are read by page
 * taps through their chapters to the read end, in each flip style, and bought from the reader.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadActivityTest {

    private val host = AppHost()

    // the reader opened by openBook, closed after the test so it leaves no listener behind
    private var opened: ActivityController<ReadActivity>? = null

    @After
    fun close() {
        // The ?. chain skips the teardown in tests that never called openBook. The reader is torn
        // down before the host is closed.
        opened?.pause()?.stop()?.destroy()
        host.close()
    }

    private fun openBook(): ReadActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadActivity::class.java)
            .putExtra("book_id", "681").putExtra("book_name", "青岚剑途").putExtra("chapter", "1").putExtra("is_add", "1")
        opened = Robolectric.buildActivity(ReadActivity::class.java, intent).setup()
        val activity = opened!!.get()
        // startRead is polled until true, so no test touches the page before the reader has begun.
        host.waitUntil { activity.startRead }
        return activity
    }

    private fun drawPage(activity: ReadActivity): Bitmap {
        // The bitmap is screen-sized and ARGB_8888, so getPixel returns full colour values that
        // can be compared with theme colours.
        val bitmap = Bitmap.createBitmap(Screen.getScreenWidth(), Screen.getScreenHeight(), Bitmap.Config.ARGB_8888)
        // Drawing by hand also advances the cache's readOffset to the end of the page laid out.
        // The tests read that value right after calling this.
        activity.mPageWidget!!.draw(Canvas(bitmap))
        return bitmap
    }

    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent, with no DOWN before it, at mid-height. The tests depend on
        // the widget turning or opening the menu according to x alone.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    @Test
    fun savedChapterShowsPaginatedAndPagesTurn() {
        val activity = openBook()
        val chapter = activity.mPresenter.getChapter(1)!!
        // 80 lines of text, enough to fill more than one page.
        val text = (1..80).joinToString("\n") { "第${it}段，沈青岚背着药篓从山道上下来。" }
        // The text goes through Gson.toJson so its newlines are escaped inside the JSON literal.
        val bean = Gson().fromJson("{\"chaptercontent\":${Gson().toJson(text)}}", BookCatalogInfoBean::class.java)
        // The text is saved under the chapter's id and lastupdate, then readCurrentChapter shows
        // it.
        BookCacheManager.getShared().saveChapter("681", chapter.chapterid, bean, chapter.lastupdate!!, false)
        activity.readCurrentChapter()
        val cache = BookCacheManager.getShared()
        val widget = activity.mPageWidget!!

        drawPage(activity)
        val firstPageEnd = cache.readOffset
        // The first page ends inside the chapter: after offset 0 and before the chapter's end.
        assertTrue(firstPageEnd > 0 && firstPageEnd < cache.getFileLength())

        tap(widget, widget.width * 0.9f)
        // A tap at 90% width turns forward, so the new page starts exactly where the first one
        // ended.
        assertEquals(firstPageEnd, cache.pageStart)
        tap(widget, widget.width * 0.1f)
        // A tap at 10% width turns back, to offset 0.
        assertEquals(0, cache.pageStart)
    }

    @Test
    fun menuOpensAndClosesAndFontGrows() {
        val activity = openBook()
        val widget = activity.mPageWidget!!
        val bar = activity.findViewById<View>(R.id.navigation_bar)

        tap(widget, widget.width / 2f)
        assertEquals(View.VISIBLE, bar.visibility)
        activity.findViewById<View>(R.id.v_read_main_bottom_empty).performClick()
        // A middle tap shows the navigation bar, and a click on the empty area below hides it
        // again.
        assertEquals(View.GONE, bar.visibility)

        val size = ConfigManager.getInstance().getFontSize()
        activity.findViewById<View>(R.id.read_typeface_siz_up_rb).performClick()
        // The size-up button must raise the font size stored by ConfigManager, not just redraw the
        // page.
        assertTrue(ConfigManager.getInstance().getFontSize() > size)
    }

    @Test
    fun themeButtonRepaintsThePage() {
        val activity = openBook()
        activity.findViewById<View>(R.id.read_main_theme_b_rb).performClick()
        // The theme button selects colour index 1, which pixel (1, 1) of a fresh draw must show.
        // The day/night switch then moves it to index 4.
        assertEquals(ThemeUtils.getThemeColor(1), drawPage(activity).getPixel(1, 1))
        activity.findViewById<View>(R.id.llDayNight).performClick()
        assertEquals(ThemeUtils.getThemeColor(4), drawPage(activity).getPixel(1, 1))
    }

    // ---- from the launcher

    private fun launch() {
        // key_guide_book is stored as true before the app starts, so that start already reads it.
        Prefs.open(RuntimeEnvironment.getApplication()).putBoolean("key_guide_book", true)
        host.laterStart()
        host.tap("取消")
        host.settle(2500)
    }

    // The book's entry in the store, then 开始阅读 on its detail page.
    private fun read(name: String): ReadActivity {
        host.tap(name)
        // Fails early, with the host's description, if tapping the name did not open a detail
        // page.
        assertTrue(host.describe(), host.visibleFragments().lastOrNull() is BookDetailFragment)
        host.tap(R.id.ll_read_start)
        // The reader is expected as the top activity straight after the tap on ll_read_start.
        val reader = host.top as ReadActivity
        host.waitUntil { reader.startRead }
        return reader
    }

    // The chapter the reader's logic, its page and its seek bar are on, which must agree.
    private fun chapter(reader: ReadActivity): Int {
        val shown = reader.mPageWidget!!.pageView.chapterIndex
        // Any mismatch fails at once, so every loop that calls this also checks that the three
        // stay in step page by page.
        assertEquals(shown, reader.mPresenter.currentPosition)
        assertEquals(shown, reader.findViewById<SeekBar>(R.id.read_main_seekBar).progress)
        return shown
    }

    /**
     * Counts next() calls over one test. A new test instance starts it at 0.
     */
    private var taps = 0

    private fun next(reader: ReadActivity) {
        // Allows at most 39 turns per test, so a loop whose end never comes fails instead of
        // hanging.
        assertTrue("too many taps", ++taps < 40)
        val widget = reader.mPageWidget!!
        tap(widget, widget.width * 0.9f)
        // Each turn is followed by settle(400) before anything is drawn or checked.
        host.settle(400)
    }

    @Test
    fun pageTapsGoThroughAChaptersPagesIntoTheNextAndBack() {
        launch()
        val reader = read("夜巡者")
        val cache = BookCacheManager.getShared()
        // pages starts at 1 for the page shown on opening. Tapping stops once the text read
        // reaches the chapter's length.
        var pages = 1
        while (cache.readOffset < cache.getFileLength()) {
            next(reader)
            pages++
        }
        assertTrue("pages: $pages", pages >= 2)
        // Chapter 1 needed at least two pages, and the reader is still in chapter 1 on its last
        // page.
        assertEquals(1, chapter(reader))

        next(reader)
        assertEquals(2, chapter(reader))
        assertEquals(0, cache.pageStart)
        // One more turn crosses into chapter 2 at its first page, whose end lies inside the
        // chapter.
        assertTrue(cache.readOffset in 1 until cache.getFileLength())

        tap(reader.mPageWidget!!, 1f)
        host.settle(400)
        assertEquals(1, chapter(reader))
        // A tap at x=1 goes back into chapter 1 on its last page, so the text read equals the
        // chapter's length.
        assertEquals(cache.getFileLength(), cache.readOffset.toLong())
    }

    @Test
    fun theLastPagesNextOpensTheReadEnd() {
        launch()
        val reader = read("夜巡者")
        lateinit var lastPage: Bitmap
        while (host.visibleFragments().none { it is ReadEndFragment }) {
            assertTrue(host.describe(), chapter(reader) <= 4)
            // Each page is drawn before the turn, so lastPage ends as the page shown just before
            // the read end appeared.
            lastPage = drawPage(reader)
            next(reader)
        }
        host.settle(1500)
        // The presenter stays on chapter 4, the last one reached.
        assertEquals(4, reader.mPresenter.currentPosition)
        // the book's last page still shows its text beneath the read end
        val shown = drawPage(reader)
        // The top half must match the last page exactly, with a share of 0, so the read end leaves
        // that half untouched.
        assertEquals(0f, differ(lastPage, 0, 0, shown, 0, 0, shown.width, shown.height / 2))
        val texts = host.visibleTexts()
        // 683 goes on (xstype 0); the lists: the author's other books and the guesses
        assertTrue(texts.toString(), texts.containsAll(listOf("作者努力码字中", "猜你喜欢", "书架")))
        // The read end asked for the author's other books, with book 683's id.
        assertTrue(host.requests("book/getAuthorOtherList").any { "bookid=683" in it })
        assertTrue(host.requests("book/getGuessLikeList").isNotEmpty())
    }

    // The share of pixels that differ between a w x h part of [a] at (ax, ay) and of [b] at (bx, by).
    private fun differ(a: Bitmap, ax: Int, ay: Int, b: Bitmap, bx: Int, by: Int, w: Int, h: Int): Float {
        // Both regions are copied into arrays of w*h with stride w and compared pixel by pixel.
        // For example, 2 differing pixels in a 10x10 region give 0.02. getPixels throws if a
        // region runs past a bitmap's edge.
        val pa = IntArray(w * h)
        val pb = IntArray(w * h)
        a.getPixels(pa, 0, w, ax, ay, w, h)
        b.getPixels(pb, 0, w, bx, by, w, h)
        return pa.indices.count { pa[it] != pb[it] } / pa.size.toFloat()
    }

    @Test
    fun eachFlipStyleTurnsPagesItsOwnWay() {
        launch()
        val reader = read("夜巡者")
        val widget = reader.mPageWidget!!
        val w = widget.width
        val h = widget.height
        // The middle tap opens the menu, and read_main_setting_ll opens the settings whose buttons
        // choose the flip style.
        tap(widget, w / 2f)
        host.tap(R.id.read_main_setting_ll)
        // Each style is chosen in turn on the same widget, and flipStyle must follow the button.
        for ((button, style) in listOf(R.id.rb_imitate to PageWidget.FLIP_IMITATE, R.id.rb_smooth to PageWidget.FLIP_SMOOTH,
                R.id.rb_vertical to PageWidget.FLIP_VERTICAL)) {
            host.tap(button)
            assertEquals(style, widget.flipStyle)
            // back to the chapter's first page, then half a turn on
            while (BookCacheManager.getShared().pageStart > 0) {
                tap(widget, 1f)
                host.settle(400)
            }
            val before = drawPage(reader)
            // the clock at half a turn after the tap
            val tapped = SystemClock.uptimeMillis()
            tap(widget, w * 0.9f)
            ShadowSystemClock.advanceBy(Duration.ofMillis(tapped + PageWidget.TURN_MILLIS / 2 - SystemClock.uptimeMillis()))
            val half = drawPage(reader)
            val after = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // Only the page view is drawn into a fresh bitmap. By now it holds the new page, and
            // that is used as the turn's end picture.
            widget.pageView.draw(Canvas(after))
            // Up to 2% of pixels differing still counts as the same picture.
            val same = 0.02f
            when (style) {
                // the old page's left half still lies where it was, the new page's right half shows beside it
                PageWidget.FLIP_IMITATE -> {
                    assertTrue(differ(half, 0, 0, before, 0, 0, w / 2, h) < same)
                    assertTrue(differ(half, w / 2, 0, after, w / 2, 0, w / 2, h) < same)
                }
                // the old page has slid half out to the left, the new one half in from the right
                PageWidget.FLIP_SMOOTH -> {
                    assertTrue(differ(half, 0, 0, before, w / 2, 0, w / 2, h) < same)
                    assertTrue(differ(half, w / 2, 0, after, 0, 0, w / 2, h) < same)
                }
                // the old page has slid half out upwards, the new one half in from below
                else -> {
                    assertTrue(differ(half, 0, 0, before, 0, h / 2, w, h / 2) < same)
                    assertTrue(differ(half, 0, h / 2, after, 0, 0, w, h / 2) < same)
                }
            }
            // The two pages must differ by more than 5%; otherwise the half-way checks could pass
            // with no turn at all.
            assertTrue(differ(before, 0, 0, after, 0, 0, w, h) > 0.05f)
            host.settle(400)
            // Once the turn has settled, the full draw must match the new page.
            assertTrue(differ(drawPage(reader), 0, 0, after, 0, 0, w, h) < same)
        }
    }

    @Test
    fun aChapterBoughtInTheReaderShowsTheNewBalance() {
        launch()
        host.logIn()
        // 500 coins after login. Chapter 3 costs 10, which leaves 490 after unlocking it.
        assertEquals(500L, UserSession.manager.getBalance())
        val reader = read("长街旧事")
        // page taps into chapter 3 (10 coins, not bought) open its purchase sheet, as 下一章 does
        while (host.visibleFragments().none { it is SubCatalogFragment }) {
            // A chapter above 2 before the sheet appears would mean chapter 3 was shown without
            // being bought.
            assertTrue(host.describe(), chapter(reader) <= 2)
            next(reader)
        }
        assertTrue(host.describe(), host.visibleTexts().contains("我的余额：500小说币"))
        host.tap("解锁")
        host.settle()
        // After 解锁 the reader starts again, so startRead is awaited before the chapter is checked.
        host.waitUntil { reader.startRead }
        assertEquals(3, chapter(reader))
        assertEquals(490L, UserSession.manager.getBalance())

        while (host.visibleFragments().none { it is SubCatalogFragment }) {
            assertTrue(host.describe(), chapter(reader) <= 3)
            next(reader)
        }
        // The next unbought chapter brings up the sheet again, now showing the new balance of 490.
        assertTrue(host.describe(), host.visibleTexts().contains("我的余额：490小说币"))
    }

    @Test
    fun theRestOfTheBookIsBoughtFromTheSheet() {
        launch()
        host.logIn()
        val reader = read("长街旧事")
        while (host.visibleFragments().none { it is SubCatalogFragment }) {
            next(reader)
        }
        // 批量购买 on the sheet of chapter 3: the bulk purchase from there, its first tier (10 chapters) covers the two left
        host.tap(R.id.cb_batch)
        host.tap(R.id.layout_bulk_select1)
        host.tap(R.id.tv_buy)
        host.waitUntil { reader.startRead }
        // The batch buy starts at chapter 682003 of book 682, the chapter whose sheet was open.
        assertTrue(host.backend.requests().any { it.startsWith("chapter/batBuyChapter?bookid=682&chapterid=682003&") })
        assertEquals(3, chapter(reader))
        // 480 is 20 below the 500 given at login, paid for the two chapters left.
        assertEquals(480L, UserSession.manager.getBalance())
        while (chapter(reader) < 4) {
            // No sheet may appear on the way to chapter 4, which shows that chapter 4 was bought
            // in the batch too.
            assertTrue(host.describe(), host.visibleFragments().none { it is SubCatalogFragment })
            next(reader)
        }
    }

    // Back from the reader: it sends the read record and closes on the answer; a book not on the
    // shelf of a signed-in reader asks first, and 退出 leaves.
    private fun leave(reader: ReadActivity, ask: Boolean = false) {
        reader.onBackPressed()
        host.settle()
        // 退出 must be tapped before the wait when ask is true, because until then the reader is
        // only asking and does not finish.
        if (ask) host.tap("退出")
        // isFinishing is polled because the reader finishes only after the record's answer comes
        // back.
        host.waitUntil { reader.isFinishing }
        host.settle()
    }

    @Test
    fun leavingAfterChapterTwoRecordsItAndTheShelfCardShowsItAtOnce() {
        launch()
        host.logIn()
        host.tap(R.id.main_tab_a_rb)
        // The count before reading. Leaving must not add a bookCase request, yet the shelf card
        // must show the new 50.00% at once.
        val cases = host.requests("book/bookCase").size
        host.tap("春风与你同归")
        val reader = host.top as ReadActivity
        host.waitUntil { reader.startRead }
        while (chapter(reader) < 2) next(reader)
        leave(reader)
        // The record sent on leaving names chapter 684002.
        assertTrue(host.requests("book/readlog").any { "chapterid=684002" in it })
        assertTrue(host.describe(), host.visibleTexts().containsAll(listOf("春风与你同归", "50.00%")))
        assertEquals(cases, host.requests("book/bookCase").size)
    }

    @Test
    fun aRefusedRecordStillLeavesAndTheDetailReopensThePageLeft() {
        launch()
        val reader = read("夜巡者")
        while (chapter(reader) < 2) next(reader)
        next(reader)
        val cache = BookCacheManager.getShared()
        val left = cache.pageStart
        // One page past chapter 2's first page, so the saved position lies inside the chapter.
        assertTrue(left > 0)
        // a guest's record is refused; the reader closes all the same and the detail takes the chapter
        // the screen shows the page (the host draws no frames)
        drawPage(reader)
        leave(reader)
        assertTrue(host.describe(), host.visibleFragments().lastOrNull() is BookDetailFragment)
        host.tap(R.id.ll_read_start)
        val again = host.top as ReadActivity
        host.waitUntil { again.startRead }
        assertEquals(2, chapter(again))
        // The detail reopens the reader in chapter 2 at the same pageStart, even though the server
        // refused the record.
        assertEquals(left, cache.pageStart)
        again.finish()
    }

    @Test
    fun leavingUpdatesTheReadingLogItWasOpenedFrom() {
        launch()
        host.logIn()
        // A record at chapter 2 of book 683, so tapping its log entry opens the reader there.
        HttpManagerHolder.request(RecordReadAddRequest("683", "683002", 2, "60"), BaseResponse::class.java)
        host.tap(R.id.main_tab_my_rb)
        host.tap("阅读记录")
        // The log list count, which leaving must not raise.
        val lists = host.requests("book/readloglist").size
        assertTrue(host.describe(), host.visibleTexts().contains("第二章 十三楼"))
        host.tap("夜巡者")
        val reader = host.top as ReadActivity
        host.waitUntil { reader.startRead }
        assertEquals(2, chapter(reader))
        tap(reader.mPageWidget!!, 1f)
        host.settle(400)
        // One tap at the left edge moves back into chapter 1.
        assertEquals(1, chapter(reader))
        // ask=true because this book is not on the signed-in reader's shelf, so leaving asks
        // first.
        leave(reader, ask = true)
        assertTrue(host.describe(), host.visibleTexts().contains("第一章 零点"))
        // The entry now names chapter 1 without a new readloglist request, so the list was updated
        // in place.
        assertEquals(lists, host.requests("book/readloglist").size)
    }

    @Test
    fun theReadEndGetsDarkStatusBarIconsThoughTheMyTabAskedForThemLast() {
        launch()
        host.logIn()
        // The record at chapter 4 makes the reader open at the book's last chapter, so the read
        // end comes after only a few turns.
        HttpManagerHolder.request(RecordReadAddRequest("683", "683004", 4, "60"), BaseResponse::class.java)
        host.tap(R.id.main_tab_my_rb)
        host.tap("阅读记录")
        host.tap("夜巡者")
        val reader = host.top as ReadActivity
        host.waitUntil { reader.startRead }
        while (host.visibleFragments().none { it is ReadEndFragment }) next(reader)
        host.settle(1500)
        // A set SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit means the status bar icons are drawn dark.
        assertTrue((reader.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
    }

    @Test
    fun aSheetClosedWithoutBuyingLeavesTheReaderOnThePageShown() {
        launch()
        host.logIn()
        val reader = read("长街旧事")
        while (host.visibleFragments().none { it is SubCatalogFragment }) next(reader)
        val cache = BookCacheManager.getShared()
        // The page the sheet came up on. After the sheet is closed, a back tap must stay in
        // chapter 2 and land on an earlier page.
        val shown = cache.pageStart
        host.tap(R.id.iv_close)
        assertEquals(2, chapter(reader))
        tap(reader.mPageWidget!!, 1f)
        host.settle(400)
        assertEquals(2, chapter(reader))
        assertTrue(cache.pageStart < shown)
    }

    @Test
    fun autoBuyBuysTheNextChapterWithoutTheSheet() {
        launch()
        host.logIn()
        val reader = read("长街旧事")
        tap(reader.mPageWidget!!, reader.mPageWidget!!.width / 2f)
        host.tap(R.id.read_main_setting_ll)
        host.tap(R.id.cb_auto_buy)
        // The menu, the settings and the auto-buy box come first; hideReadBar then clears the menu
        // so later taps turn pages.
        reader.hideReadBar()
        while (chapter(reader) < 3) {
            assertTrue(host.describe(), host.visibleFragments().none { it is SubCatalogFragment })
            next(reader)
        }
        // 10 coins came off for chapter 3, and no sheet was shown on the way.
        assertEquals(490L, UserSession.manager.getBalance())
    }

    @Test
    fun downloadAllCachesEachChapterUnderItsOwnDate() {
        launch()
        host.tap("夜巡者")
        host.tap(R.id.tv_catalog_name)
        // The detail's catalog opens chapter 4 directly.
        host.tap("第四章 旧档案")
        val reader = host.top as ReadActivity
        host.waitUntil { reader.startRead }
        tap(reader.mPageWidget!!, reader.mPageWidget!!.width / 2f)
        host.tap(R.id.read_main_catalog_ll)
        host.tap(R.id.fl_download_all_catalog)
        // The download runs until the latest toast says 下载完成.
        host.waitUntil { ShadowToast.getTextOfLatestToast() == "下载完成" }
        val cache = BookCacheManager.getShared()
        // Each chapter must be cached under its own lastupdate. A chapter saved under another
        // chapter's date would fail isChapterCached.
        assertTrue(reader.mPresenter.chapters!!.all { cache.isChapterCached("683", it.chapterid, it.lastupdate!!) })
        val infos = host.requests("chapter/info").size
        for (chapter in 1..3) {
            reader.mPresenter.currentPosition = chapter
            reader.readCurrentChapter()
            assertEquals(chapter, reader.mPageWidget!!.pageView.chapterIndex)
        }
        // Showing chapters 1 to 3 afterwards sends no chapter/info request, so all of them come
        // from the cache.
        assertEquals(infos, host.requests("chapter/info").size)
    }
}
