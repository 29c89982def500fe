package com.jalteria.read.app.android.activity.read

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.account.ConfigManager
import com.jalteria.read.app.android.account.ThemeUtils
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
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
import org.robolectric.annotation.GraphicsMode

/**
 * The reader opens book 681 of the backend stand-in at chapter 1; its helpers turn pages, open the
 * menu, change the font size and the theme.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadActivityTest {

    private val host = AppHost()

    @After
    fun close() = host.close()

    private fun openBook(): ReadActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadActivity::class.java)
            .putExtra("book_id", "681").putExtra("book_name", "青岚剑途").putExtra("chapter", "1").putExtra("is_add", "1")
        val activity = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().get()
        host.waitUntil { activity.startRead }
        return activity
    }

    private fun drawPage(activity: ReadActivity): Bitmap {
        val bitmap = Bitmap.createBitmap(Screen.getScreenWidth(), Screen.getScreenHeight(), Bitmap.Config.ARGB_8888)
        activity.mPageWidget!!.draw(Canvas(bitmap))
        return bitmap
    }

    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    @Test
    fun savedChapterShowsPaginatedAndPagesTurn() {
        val activity = openBook()
        val chapter = activity.mPresenter.getChapter(1)!!
        val text = (1..80).joinToString("\n") { "第${it}段，沈青岚背着药篓从山道上下来。" }
        val bean = Gson().fromJson("{\"chaptercontent\":${Gson().toJson(text)}}", BookCatalogInfoBean::class.java)
        BookCacheManager.getShared().saveChapter("681", chapter.chapterid, bean, chapter.lastupdate!!, false)
        activity.readCurrentChapter()
        val cache = BookCacheManager.getShared()
        val widget = activity.mPageWidget!!

        drawPage(activity)
        val firstPageEnd = cache.readOffset
        assertTrue(firstPageEnd > 0 && firstPageEnd < cache.getFileLength())

        tap(widget, widget.width * 0.9f)
        assertEquals(firstPageEnd, cache.pageStart)
        tap(widget, widget.width * 0.1f)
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
        assertEquals(View.GONE, bar.visibility)

        val size = ConfigManager.getInstance().getFontSize()
        activity.findViewById<View>(R.id.read_typeface_siz_up_rb).performClick()
        assertTrue(ConfigManager.getInstance().getFontSize() > size)
    }

    @Test
    fun themeButtonRepaintsThePage() {
        val activity = openBook()
        activity.findViewById<View>(R.id.read_main_theme_b_rb).performClick()
        assertEquals(ThemeUtils.getThemeColor(1), drawPage(activity).getPixel(1, 1))
        activity.findViewById<View>(R.id.llDayNight).performClick()
        assertEquals(ThemeUtils.getThemeColor(4), drawPage(activity).getPixel(1, 1))
    }
}
