/*
 * onMeasure grows the bar to fit one line of textPaint plus padding, and onDraw lets ProgressBar
 * draw first, then writes the text. Both read the same textPaint, so changing its size changes the
 * height and the number together.
 */
package com.jalteria.read.app.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar with the percentage written over its middle.
 */
class HorizontalProgressBarWithNumber @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        // 12 sp, so it scales with the user's font size as well as with density.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Tall enough for the number.
        val textHeight = (textPaint.descent() - textPaint.ascent()).toInt() + paddingTop + paddingBottom
        // resolveSize keeps the larger height within the spec: an EXACTLY spec wins outright, and
        // an AT_MOST spec caps it.
        setMeasuredDimension(measuredWidth, resolveSize(maxOf(measuredHeight, textHeight), heightMeasureSpec))
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division rounds down: progress 33 of max 200 shows 16%, and a max of 0 shows 0%.
        val percent = if (max > 0) progress * 100 / max else 0
        // ascent is negative, so this baseline puts the middle of the glyphs on the middle of the
        // view.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$percent%", width / 2f, y, textPaint)
    }
}
