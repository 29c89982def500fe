package com.jalteria.read.app.android

import android.os.Looper
import android.widget.TextView
import com.jalteria.read.app.android.activity.WebBrowserAty
import com.jalteria.read.app.android.dialog.ReadingContinueDialog
import com.jalteria.read.app.android.fragment.fragment.phoneNumBinging.PhoneNumBingingFragment
import com.jalteria.read.app.util.CommandUtilsHolder
import com.jalteria.yunyue.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A "continue reading" command on a command-taking screen asks first; "取消" runs the command it
 * carries, here the phone binding page.
 */
@RunWith(RobolectricTestRunner::class)
class CommandRouteTest {

    @Test
    fun continueReadingCancelRunsTheCarriedCommand() {
        val intent = WebBrowserAty.getLaunchIntent("标题", "http://127.0.0.1/", true)
        val controller = Robolectric.buildActivity(WebBrowserAty::class.java, intent).setup()
        val browser = controller.get()

        CommandUtilsHolder.handleCommand("fxbook://read_cf/bid=5/cid=3/title=三体/or=fxbook://phone_bind")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ReadingContinueDialog && dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_message).text.contains("《三体》"))
        dialog.findViewById<TextView>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!dialog.isShowing)
        assertTrue(browser.supportFragmentManager.findFragmentById(R.id.main_framelayout_tab) is PhoneNumBingingFragment)
        // Closed again, so its screens leave the app-wide EventBus to the tests after this one.
        controller.pause().stop().destroy()
    }
}
