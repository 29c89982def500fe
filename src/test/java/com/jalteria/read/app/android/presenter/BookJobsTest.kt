/*
 * Drives BookPresenter against an AppHost for a signed-in reader. Before each test a Login goes
 * into UserSession.manager and a RecordingView is attached; the view appends each callback's
 * argument, or an errorCode/message pair for onError, to one list. next() waits through the host
 * until that list has an entry and removes the oldest, so assertions read callbacks in the order
 * they arrived. After each test the login is cleared and the host is closed.
 */
package com.jalteria.read.app.android.presenter

import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.bean.BookCatalogBean
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.entity.response.BookCatalogBuyResponse
import com.jalteria.read.app.android.entity.response.BookShelfListResponse
import com.jalteria.read.app.android.entity.user.Login
import com.jalteria.read.app.android.view2.BookView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in reader's chapter purchase and shelf, through BookPresenter and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host, presenter and
     * view; signOut closes the host.
     */
    private val host = AppHost()
    private val presenter = BookPresenter()
    private val view = RecordingView()

    private class RecordingView : BookView {
        val seen = ArrayList<Any>()
        override fun onError(errorCode: Int, errorMessage: String, action: String?) {
            seen.add(errorCode to errorMessage)
        }
        override fun autoBuyAction(catalog: BookCatalogBean) { seen.add(catalog) }
        override fun catalogBuy(response: BookCatalogBuyResponse, bookId: Int, flag: Boolean) { seen.add(response) }
        override fun bookShelfAdd(response: BaseResponse) { seen.add(response) }
        override fun bookShelfRemove(response: BaseResponse) { seen.add(response) }
        override fun bookShelfList(response: BookShelfListResponse) { seen.add(response) }
    }

    @Before
    fun signIn() {
        // The starting balance of 500 is what the purchase test measures against.
        UserSession.manager.updateLogin(Login().apply { uid = "10001"; tokenStr = "demo-token"; balance = "500" })
        presenter.attach(view)
    }

    @After
    fun signOut() {
        UserSession.manager.updateLogin(null)
        host.close()
    }

    // The next thing the view is told.
    private fun next(): Any {
        // Taking index 0 keeps first-in, first-out order, so a later callback can't be mistaken
        // for the one expected next.
        host.waitUntil { view.seen.isNotEmpty() }
        return view.seen.removeAt(0)
    }

    @Test
    fun aVipChapterIsBoughtWithCoinsAndNeedsALogin() {
        val chapter = BookCatalogBean().apply { chapterid = "681003"; isvip = 1; price = "12" }
        // assertSame shows that autoBuyAction receives the very bean given to handleVipCatalog,
        // not a copy.
        assertTrue(presenter.handleVipCatalog(chapter))
        assertSame(chapter, next())

        presenter.buyCatalogs("681", chapter.chapterid, order = 3)
        val bought = next() as BookCatalogBuyResponse
        bought.data!!.updateDetail(null)
        // 488 is the starting 500 less the chapter's price of 12.
        assertEquals(488L, UserSession.manager.getBalance())

        UserSession.manager.updateLogin(null)
        presenter.buyCatalogs("681", "681004")
        assertEquals(4 to "请先登录", next())
    }

    @Test
    fun aBookIsAddedListedAndRemovedFromTheShelf() {
        presenter.addToBookShelf("683")
        assertEquals("已加入书架", (next() as BaseResponse).msg)
        presenter.loadBookShelf(1)
        val shelf = (next() as BookShelfListResponse).bookCaseData!!.map { it.bookId }
        assertEquals(listOf("683", "681", "684"), shelf)

        presenter.removeFromBookShelf("683")
        assertEquals("已移出书架", (next() as BaseResponse).msg)
        presenter.removeFromBookShelf("683")
        assertEquals(7 to "书架上没有这本书", next())
    }
}
