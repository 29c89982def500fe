package com.jalteria.read.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalteria.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the app under Robolectric the way a device would: from the manifest's launcher, starting the
 * activities it asks for and closing the ones that finish, with the backend stand-in reached through
 * the JVM's proxy setting (the app's urls stay as written).
 */
class AppHost {

    val backend = BackendStandIn()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val resumed = HashSet<Activity>()
    private val answered = HashSet<ShadowActivity.PermissionsRequest>()

    init {
        val port = backend.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** The running activities, the launcher's first. */
    val activities: List<Activity> get() = stack.map { it.get() }

    /** Starts the manifest's launcher activity and lets the app settle. */
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
    }

    /**
     * Runs the main looper, its clock and the app's background work (network, RxJava timers) for
     * about [millis] of real time, starting and closing activities as the app asks.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Runs the main looper until [condition] holds, failing after 10 s of real time. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The permission request the top activity is waiting on, if nobody answered it yet. */
    fun pendingPermissions(): ShadowActivity.PermissionsRequest? =
            top?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !in answered }

    /** Answers the pending permission request as a user tapping "allow" on each. */
    fun grantPending(): Array<String> {
        val request = pendingPermissions() ?: return emptyArray()
        answered.add(request)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        top!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        settle()
        return request.requestedPermissions
    }

    /** The dialog showing on top, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Taps the view of the showing dialog, or else of the top activity, whose text is [text]. */
    fun tap(text: String) {
        val root = dialog()?.window?.decorView ?: top!!.window.decorView
        val view = texts(root).firstOrNull { it.text.toString() == text }
                ?: throw AssertionError("no \"$text\" on ${describe()}")
        view.performClick()
        settle()
    }

    fun tap(id: Int) {
        top!!.findViewById<View>(id).performClick()
        settle()
    }

    /** The texts a user can see on the top activity's screen (and on a dialog over it). */
    fun visibleTexts(root: View = top!!.window.decorView): List<String> = texts(root).map { it.text.toString() }

    private fun texts(root: View): List<TextView> {
        val found = ArrayList<TextView>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotEmpty()) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The fragments showing on the top activity, the one on top last. */
    fun visibleFragments(): List<Fragment> =
            (top as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible } ?: emptyList()

    fun describe(): String {
        val dialog = dialog()
        return buildString {
            append("activity: ").append(top?.javaClass?.name).append('\n')
            append("fragment on top: ").append(visibleFragments().lastOrNull()?.javaClass?.name).append('\n')
            append("texts: ").append(visibleTexts()).append('\n')
            if (dialog != null) append("dialog: ").append(dialog.javaClass.name).append(' ')
                    .append(visibleTexts(dialog.window!!.decorView)).append('\n')
        }
    }

    fun close() {
        for (controller in stack.reversed()) {
            if (controller.get() in resumed) controller.pause().stop()
            controller.destroy()
        }
        stack.clear()
        backend.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun start(intent: Intent) {
        // Screens of the system (the permission request, settings) are not the app's: the app
        // waits for their answer, given by the caller (see grantPending).
        val name = intent.component?.className
                ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return
        val below = stack.lastOrNull()
        if (below != null && below.get() in resumed) {
            below.pause().stop()
            resumed.remove(below.get())
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        controller.setup()
        resumed.add(controller.get())
    }

    // Starts what the activities asked for, then closes the finished ones and resumes the new top.
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) start(app.nextStartedActivity ?: break)
        for (controller in stack.filter { it.get().isFinishing }) {
            val activity = controller.get()
            if (activity in resumed) controller.pause().stop()
            controller.destroy()
            resumed.remove(activity)
            stack.remove(controller)
        }
        val now = stack.lastOrNull()
        if (now != null && now.get() !in resumed) {
            now.restart().resume()
            resumed.add(now.get())
        }
    }
}
