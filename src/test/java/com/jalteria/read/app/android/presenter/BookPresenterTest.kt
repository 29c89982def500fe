package com.jalteria.read.app.android.presenter

import android.os.Looper
import com.jalteria.backend.BackendStandIn
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.view2.BookView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A book's details reach the presenter's view; an unknown book reaches it as error 1 with the server's message. */
@RunWith(RobolectricTestRunner::class)
class BookPresenterTest {

    private val backend = BackendStandIn()

    private class RecordingView : BookView {
        var info: BookInfoResponse? = null
        var error: Pair<Int, String>? = null
        override fun onError(errorCode: Int, errorMessage: String, action: String?) {
            error = errorCode to errorMessage
        }
        override fun bookInfo(response: BookInfoResponse) {
            info = response
        }
    }

    @Before
    fun startBackend() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", backend.start().toString())
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun bookInfoAndItsErrorReachTheView() {
        val view = RecordingView()
        val presenter = BookPresenter()
        presenter.attach(view)

        presenter.loadBookInfo("681")
        waitUntil { view.info != null }
        assertEquals("青岚剑途", view.info!!.data!!.bookname)

        presenter.loadBookInfo("999999")
        waitUntil { view.error != null }
        assertEquals(1, view.error!!.first)
        assertTrue(view.error!!.second.contains("999999"))
    }
}
