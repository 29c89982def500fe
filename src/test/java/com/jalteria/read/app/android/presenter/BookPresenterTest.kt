/*
 * Checks that BookPresenter.loadBookInfo delivers a known book to the view's bookInfo and an
 * unknown id to onError. The recording view keeps only the latest value of each, and the test
 * waits on the host until that field is set before asserting.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.entity.response.BookInfoResponse
import com.jalteria.read.app.android.view2.BookView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A book's details reach the presenter's view; an unknown book reaches it as error 1 with the server's message. */
@RunWith(RobolectricTestRunner::class)
class BookPresenterTest {

    private val host = AppHost()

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

    @After
    fun close() = host.close()

    @Test
    fun bookInfoAndItsErrorReachTheView() {
        val view = RecordingView()
        val presenter = BookPresenter()
        presenter.attach(view)

        presenter.loadBookInfo("681")
        host.waitUntil { view.info != null }
        assertEquals("青岚剑途", view.info!!.data!!.bookname)

        presenter.loadBookInfo("999999")
        host.waitUntil { view.error != null }
        assertEquals(1, view.error!!.first)
        assertTrue(view.error!!.second.contains("999999"))
    }
}
