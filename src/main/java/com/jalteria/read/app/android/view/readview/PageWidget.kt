package com.jalteria.read.app.android.view.readview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.jalteria.read.app.android.callback.ReaderCallback

/**
 * The view the reader shows its page in: [ReadPageView] draws the page; a tap on the left third
 * turns back, on the right third turns on, in the middle opens the menu.
 */
@SuppressLint("ViewConstructor")
class PageWidget(context: Context, val pageView: ReadPageView, private val callback: ReaderCallback) : View(context) {

    override fun onDraw(canvas: Canvas) {
        pageView.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                event.x < width / 3f -> pageView.prevPage()
                event.x > width * 2 / 3f -> pageView.nextPage()
                else -> callback.onCenterClick()
            }
            invalidate()
        }
        return true
    }

    fun setBatteryLevel(level: Int) {
        pageView.setBatteryLevel(level)
        invalidate()
    }

    fun setTime(time: String) {
        pageView.setCurrentTime(time)
        invalidate()
    }
}
