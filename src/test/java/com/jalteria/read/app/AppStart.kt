package com.jalteria.read.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start (not a test; surefire leaves it out unless asked for):
 *
 *     mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Runs the app from the manifest's launcher with the backend stand-in serving, as a later start
 * (the first install's guide seen, storage allowed), answers what it asks on the way as its user
 * would (declines the offered update), lets it settle, prints the screen it comes to and saves a PNG
 * of it under the build folder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val host = AppHost()
        try {
            host.laterStart()
            for (round in 1..5) {
                val dialogTexts = host.dialog()?.let { host.visibleTexts(it.window!!.decorView) } ?: emptyList()
                if (host.pendingPermissions() != null) {
                    println("The app asks for ${host.grantPending().joinToString()}: allowed.")
                } else if ("取消" in dialogTexts && dialogTexts.any { "更新" in it }) {
                    println("The app offers an update: $dialogTexts: 取消.")
                    host.tap("取消")
                } else break
            }
            host.settle(2000)
            println("\nThe app comes to:\n" + host.describe())
            println("Screen saved to " + savePng(host))
        } finally {
            host.close()
        }
    }

    // The top activity's window, with a showing dialog drawn over its middle.
    private fun savePng(host: AppHost): File {
        val screen = host.top!!.window.decorView.drawToBitmap()
        val dialogView = host.dialog()?.window?.decorView
        if (dialogView != null && ViewCompat.isLaidOut(dialogView)) {
            Canvas(screen).drawBitmap(dialogView.drawToBitmap(), (screen.width - dialogView.width) / 2f,
                    (screen.height - dialogView.height) / 2f, null)
        }
        // <build folder>/test-classes/... holds this class; the PNG goes beside test-classes.
        val classFile = ClassLoader.getSystemClassLoader().getResource("com/jalteria/read/app/AppStart.class")
        val buildDir = if (classFile?.protocol == "file") File(classFile.toURI()).parentFile.resolve("../../../../..").canonicalFile
        else File("target")
        val file = File(buildDir, "app-start.png")
        FileOutputStream(file).use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
