package com.jalteria.read.app.util

import android.content.Context
import android.graphics.Bitmap

/**
 * Box blur of a bitmap: set the source and the radius, then call blur for a new bitmap.
 */
class BitmapBlur private constructor() {
    private var source: Bitmap? = null
    private var radius = 1

    fun setSource(bitmap: Bitmap?): BitmapBlur {
        source = bitmap
        return this
    }

    fun setRadius(radius: Int): BitmapBlur {
        this.radius = radius
        return this
    }

    /**
     * A horizontal then a vertical pass of the mean over 2 * radius + 1 pixels, edges clamped.
     * Returns null when no source is set.
     */
    fun blur(): Bitmap? {
        val src = source ?: return null
        val width = src.width
        val height = src.height
        val pixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)
        if (radius > 0) {
            val temp = IntArray(pixels.size)
            pass(pixels, temp, width, height, 1, width)
            pass(temp, pixels, height, width, width, 1)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    // Blurs along lines of `length` pixels spaced `step` apart; `count` lines start `lineStep` apart.
    private fun pass(from: IntArray, to: IntArray, length: Int, count: Int, step: Int, lineStep: Int) {
        val size = 2 * radius + 1
        for (line in 0 until count) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                for (k in -radius..radius) {
                    val p = from[base + (i + k).coerceIn(0, length - 1) * step]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                to[base + i * step] = ((a / size) shl 24) or ((r / size) shl 16) or ((g / size) shl 8) or (b / size)
            }
        }
    }

    companion object {
        private var instance: BitmapBlur? = null

        @JvmStatic
        fun getInstance(context: Context): BitmapBlur {
            if (instance == null) {
                instance = BitmapBlur()
            }
            return instance!!
        }
    }
}
