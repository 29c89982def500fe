/*
 * Renders a laid-out view into a new bitmap of the view's width and height, drawn with the canvas
 * shifted back by the view's scroll offset, and throws if layout has not happened yet.
 */
package androidx.core.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.drawToBitmap(
  config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap = if (!ViewCompat.isLaidOut(this)) {
  throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
} else {
  Bitmap.createBitmap(
    width,
    height,
    config
  ).also {
    Canvas(it).apply {
      translate(
        -scrollX.toFloat(),
        -scrollY.toFloat()
      )
      this@drawToBitmap.draw(this)
    }
  }
}
