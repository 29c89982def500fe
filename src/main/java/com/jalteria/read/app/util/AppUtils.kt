package com.jalteria.read.app.util

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import java.io.Closeable

/**
 * Holds the application set by init and small helpers around it.
 */
object AppUtils {
    private lateinit var application: Application
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getAppContext(): Context = application

    @JvmStatic
    fun getContext(): Context = application

    val context: Context
        @JvmName("context") get() = application

    /**
     * A context that is not an activity starts the intent in a new task. A null intent or one no
     * activity handles is dropped and logged.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent?) {
        if (intent == null) return
        try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.logException("AppUtils", e)
        }
    }

    @JvmStatic
    fun canResolveActivity(context: Context, intent: Intent?): Boolean {
        return intent != null && intent.resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Runs on the main thread after delay milliseconds.
     */
    @JvmStatic
    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun copyText(context: Context?, text: String?) {
        if (context == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    @JvmStatic
    fun hideInputMethod(activity: Activity?) {
        val focus = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
