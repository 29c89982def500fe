package com.jalteria.read.app

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalteria.backend.BackendStandIn
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.activity.wxapi.WXEntryActivity
import com.jalteria.read.app.android.fragment.fragment.store.BookGuideFragment
import com.jalteria.yunyue.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.net.HttpURLConnection
import java.net.URL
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

    /** The intents the app sent to other apps' activities, the first first. */
    val outsideIntents = ArrayList<Intent>()

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** The running activities, the launcher's first. */
    val activities: List<Activity> get() = stack.map { it.get() }

    /** Starts the manifest's launcher activity and lets the app settle. */
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
    }

    /** Starts the launcher as a later start: the first install's guide seen, storage allowed before. */
    fun laterStart() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
    }

    /** WeChat's answer to the app, as the WeChat app sends it and the served SDK checks it. */
    fun answerFromWeChat(resp: BaseResp) {
        val app = RuntimeEnvironment.getApplication()
        val version = com.tencent.mm.opensdk.constants.Build.SDK_INT
        app.startActivity(Intent(app, WXEntryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(Bundle().apply { resp.toBundle(this) })
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, version, "com.tencent.mm")))
        settle(2500)
    }

    /** Logs in through WeChat's answer to a sign-in with [code], and waits for the session. */
    fun logIn(code: String = "demo-code") {
        answerFromWeChat(SendAuth.Resp().apply { this.code = code; errCode = 0 })
        waitUntil { UserSession.isLoggedIn }
    }

    /**
     * Runs the main looper, its clock and the app's background work (network, RxJava timers) for
     * about [millis] of real time, starting and closing activities as the app asks.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            runTasks(SystemClock.uptimeMillis() + 50)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    // Runs the main looper's tasks due up to [until] (its clock) one at a time, following the
    // activities after each, as a device resumes the activity below one that finished at once.
    private fun runTasks(until: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            follow()
            if (!looper.isIdle) looper.runOneTask()
            else {
                val next = looper.nextScheduledTaskTime.toMillis()
                if (next == 0L || next > until) break
                ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()))
            }
        }
        if (until > SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
    }

    /** Runs the main looper until [condition] holds, failing after 10 s of real time. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            runTasks(SystemClock.uptimeMillis())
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

    /** The requests the backend stand-in got for [path] (without its query), the first first. */
    fun requests(path: String): List<String> = backend.requests().filter { it.startsWith("$path?") }

    /** A form POST to the backend stand-in, as the same or another reader on another device sends it; the reply's text. */
    fun post(path: String, form: String): String {
        val c = URL("http://api.example/start/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Taps the view [id] of [fragment], where other views of the activity may carry the same id. */
    fun tapIn(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        settle()
    }

    /** A first visit of the store shows its guide, which three taps take away. */
    fun passTheStoreGuide() {
        (visibleFragments().lastOrNull() as? BookGuideFragment)?.let { guide -> repeat(3) { tapIn(guide, R.id.fl_content) } }
    }

    /** Selects the tab titled [text] of the top screen's tabs. */
    fun tab(text: String) {
        val tabs = shown(top!!.window.decorView, TabLayout::class.java).first { tabs ->
            (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text.toString() == text } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == text }.select()
        settle()
        // The pager scrolls to the page as it draws, and nothing draws here: finish the scroll.
        val pager = shown(top!!.window.decorView, ViewPager::class.java).first()
        repeat(2) { pager.computeScroll() }
        settle()
    }

    /** The dialog showing on top, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /**
     * Taps the view of the showing dialog, or else of the top activity, whose text is [text],
     * scrolling the lists on screen down a screen at a time until it shows, as a user looks further.
     */
    fun tap(text: String) {
        val root = dialog()?.window?.decorView ?: top!!.window.decorView
        var view = texts(root).firstOrNull { it.text.toString() == text }
        while (view == null) {
            val lists = shown(root, RecyclerView::class.java).filter { it.canScrollVertically(1) }
            if (lists.isEmpty()) throw AssertionError("no \"$text\" on ${describe()}")
            lists.forEach { it.scrollBy(0, it.height) }
            view = texts(root).firstOrNull { it.text.toString() == text }
        }
        // A touch goes to the innermost clickable view under it: the text itself or a row holding it.
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        settle()
    }

    fun tap(id: Int) {
        top!!.findViewById<View>(id).performClick()
        settle()
    }

    /** The texts a user can see on the top activity's screen (and on a dialog over it). */
    fun visibleTexts(root: View = top!!.window.decorView): List<String> = texts(root).map { it.text.toString() }

    private fun texts(root: View): List<TextView> = shown(root, TextView::class.java).filter { it.text.isNotEmpty() }

    /** The views of type [cls] under [root] that show on screen, in drawing order. */
    fun <T : View> shown(root: View, cls: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (cls.isInstance(v)) found.add(cls.cast(v))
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
        // The app keeps its session in statics: the next run starts logged out.
        UserSession.manager.updateLogin(null)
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
        // waits for their answer, given by the caller (see grantPending). Those of other apps are
        // kept for the caller, as a device hands them to that app.
        val app = RuntimeEnvironment.getApplication()
        if (intent.component?.packageName.let { it != null && it != app.packageName }) {
            outsideIntents.add(intent)
            return
        }
        val name = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return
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
