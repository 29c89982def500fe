package com.jalteria.read.app.android.view.readview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.callback.ReaderCallback
import com.jalteria.read.app.android.entity.event.BookEndEvent

/**
 * The view the reader shows its page in: [ReadPageView] draws the page; a tap on the left third
 * turns back, on the right third turns on, in the middle opens the menu. A turn runs for
 * [TURN_MILLIS] in the reader's flip style; a next past the book's last page posts [BookEndEvent].
 */
@SuppressLint("ViewConstructor")
class PageWidget(context: Context, val pageView: ReadPageView, private val callback: ReaderCallback) : View(context) {

    /** FLIP_IMITATE (the page is turned over from its edge), FLIP_SMOOTH (slid aside) or FLIP_VERTICAL (slid up or down) */
    var flipStyle = FLIP_SMOOTH

    // the page shown before the turn, and the one it turns to
    private var fromPage: Bitmap? = null
    private var toPage: Bitmap? = null
    private var turnStart = 0L
    private var forward = true

    override fun onDraw(canvas: Canvas) {
        val progress = (SystemClock.uptimeMillis() - turnStart) / TURN_MILLIS.toFloat()
        val from = fromPage
        if (progress >= 1f || from == null) {
            pageView.draw(canvas)
            return
        }
        val to = toPage!!
        val w = width.toFloat()
        val h = height.toFloat()
        // on: the old page leaves to the left (or up), back: to the right (or down)
        val away = if (forward) -progress else progress
        val comeFrom = if (forward) 1f else -1f
        when (flipStyle) {
            FLIP_VERTICAL -> {
                canvas.drawBitmap(from, 0f, h * away, null)
                canvas.drawBitmap(to, 0f, h * (away + comeFrom), null)
            }
            FLIP_IMITATE -> {
                // on: the old page is lifted from its right edge over the new one; back: the
                // previous page comes down over the old one from the left
                canvas.drawBitmap(if (forward) to else from, 0f, 0f, null)
                canvas.save()
                canvas.clipRect(0f, 0f, if (forward) w * (1 - progress) else w * progress, h)
                canvas.drawBitmap(if (forward) from else to, 0f, 0f, null)
                canvas.restore()
            }
            else -> {
                canvas.drawBitmap(from, w * away, 0f, null)
                canvas.drawBitmap(to, w * (away + comeFrom), 0f, null)
            }
        }
        postInvalidateOnAnimation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                event.x < width / 3f -> turn(false)
                event.x > width * 2 / 3f -> turn(true)
                else -> callback.onCenterClick()
            }
            invalidate()
        }
        return true
    }

    private fun turn(next: Boolean) {
        val from = pageBitmap(fromPage)
        fromPage = from
        pageView.draw(Canvas(from))
        val state = if (next) pageView.nextPage() else pageView.prevPage()
        if (state == PageState.NO_NEXT_PAGE) {
            BookEndEvent.post()
        }
        // a page that changed turns; a failed or refused turn leaves the page standing
        if (state == PageState.LOAD_SUCCESS || state == PageState.SHOW_ADS) {
            val to = pageBitmap(toPage)
            toPage = to
            pageView.draw(Canvas(to))
            forward = next
            turnStart = SystemClock.uptimeMillis()
        }
    }

    /** the bitmap given, or a new one of the view's size (the reader recycles it when it closes) */
    private fun pageBitmap(bitmap: Bitmap?): Bitmap {
        if (bitmap != null && !bitmap.isRecycled && bitmap.width == width && bitmap.height == height) {
            return bitmap
        }
        val page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        ReadActivity.onCreateBitmaps(page)
        return page
    }

    fun setBatteryLevel(level: Int) {
        pageView.setBatteryLevel(level)
        invalidate()
    }

    fun setTime(time: String) {
        pageView.setCurrentTime(time)
        invalidate()
    }

    companion object {
        /** the flip styles, in the order of the reader's rg_flip_style buttons */
        const val FLIP_IMITATE = 0
        const val FLIP_SMOOTH = 1
        const val FLIP_VERTICAL = 2
        const val TURN_MILLIS = 300L
    }
}
