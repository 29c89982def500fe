/*
 * Lets a FrameLayout subclass show itself in its own window through WindowManager instead of
 * inside a parent view. attach takes the Activity's window manager or the system one. It builds
 * the layout params once, with a window type chosen from the context and API level, and lets the
 * subclass adjust them through configureLayoutParams before adding the view. detach removes the
 * view again. Both methods are synchronized and guarded by the attached flag, so repeated calls do
 * nothing.
 */
package com.jalteria.read.app.android.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout
import com.jalteria.read.app.util.AppUtils

abstract class AttachableFrameLayout : FrameLayout {

    private var layoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null

    private var attached: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // an Activity context or the draw-over-other-apps permission is required
    protected fun canAttach(): Boolean {
        // Before API 23 there is no runtime overlay permission to check, so attaching is always
        // allowed there.
        return (context is Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(AppUtils.context)
    }

    @Synchronized
    fun detach() {
        if (windowManager != null && attached) {
            windowManager!!.removeView(this)
        }
        // Reset even when nothing was removed, so a later attach can add the view again.
        attached = false
    }

    @Synchronized
    fun attach() {
        if (!canAttach()) {
            return
        }
        if (attached) {
            return
        }
        if (windowManager == null) {
            if (context is Activity) {
                windowManager = (context as Activity).windowManager
            } else {
                windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
        }

        // The params are cached, so configureLayoutParams runs only on the first successful attach
        // and later attaches reuse the same params.
        if (layoutParams == null) {
            val layoutParams = WindowManager.LayoutParams()
            // An Activity context gets an attached-dialog window tied to that activity. Otherwise
            // the overlay type depends on the API level: application overlay from O, toast from
            // KitKat up to O, and phone on older versions.
            if (context is Activity) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
                    }
                }
            }
            layoutParams.flags = windowFlags
            layoutParams.format = PixelFormat.TRANSPARENT
            this.layoutParams = layoutParams
            configureLayoutParams(this.layoutParams!!)
        }
        windowManager!!.addView(this, this.layoutParams)
        attached = true

    }

    protected abstract fun configureLayoutParams(layoutParams: WindowManager.LayoutParams)

    /**
     * The window never takes key focus and lets touches outside its bounds pass to windows below.
     * It is laid out over the whole screen in fullscreen mode.
     */
    private val windowFlags: Int
        get() = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN

}
