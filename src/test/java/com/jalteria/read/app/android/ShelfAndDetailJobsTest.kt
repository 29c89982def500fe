/*
 * End-to-end Robolectric tests that start the app through AppHost and work with the shelf tab, the
 * store's VIP entry and a book's detail page. They check visible texts, the fragment on top and
 * the number of recorded book/bookCase and book/booklist requests. Each test calls laterStart()
 * first and logs in afterwards where it needs a signed-in reader. close() releases the host after
 * every test.
 */
package com.jalteria.read.app.android

import android.widget.EditText
import android.widget.TextView
import com.jalteria.read.app.AppHost
import com.jalteria.read.app.android.account.HttpManagerHolder
import com.jalteria.read.app.android.activity.read.ReadActivity
import com.jalteria.read.app.android.entity.request.RecordReadAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.fragment.fragment.detail.BookDetailFragment
import com.jalteria.read.app.android.fragment.fragment.detail.CommentWriteFragment
import com.jalteria.read.app.android.fragment.fragment.detail.RankReaderFragment
import com.jalteria.read.app.android.fragment.fragment.expenditure.MonthTicketNewFragment
import com.jalteria.read.app.android.fragment.fragment.vipzone.VipZoneFragment
import com.jalteria.yunyue.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shelf, the store's VIP entry and the book detail, run from the launcher as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ShelfAndDetailJobsTest {

    private val host = AppHost()

    @After
    fun close() = host.close()

    // A later start: past the guide, storage granted, the update declined; the store tab shows.
    private fun laterStart() {
        host.laterStart()
        host.tap("取消")
        host.settle(2500)
        host.passTheStoreGuide()
    }

    /**
     * The last visible fragment is taken as the top one; the cast fails the test if it is not a
     * BaseFragment.
     */
    private fun top(): BaseFragment = host.visibleFragments().last() as BaseFragment

    @Test
    fun theShelfListsEachBookOnceFollowsALoginAndContinuesReading() {
        laterStart()
        host.tap(R.id.main_tab_a_rb)
        // Opening the shelf sends exactly one book/bookCase request. The later counts of 2 and 3
        // add one for the login and one for coming back to the tab.
        assertEquals(1, host.requests("book/bookCase").size)
        val names = setOf("青岚剑途", "长街旧事", "夜巡者", "春风与你同归", "星光下的契约", "白杨树下的夏天")
        val shown = host.visibleTexts().filter { it in names }
        // At least two known titles must show, and none of them twice: the set of shown names must
        // be as large as the list.
        assertTrue(host.describe(), shown.size >= 2 && shown.size == shown.toSet().size)

        // The signed-in reader's own shelf replaces the guest's one.
        host.logIn()
        assertEquals(2, host.requests("book/bookCase").size)
        val mine = host.visibleTexts().filter { it in names }
        // The signed-in shelf holds exactly these two books, in this order.
        assertEquals(host.describe(), listOf("青岚剑途", "春风与你同归"), mine)

        // Once a chapter is read, a later visit of the tab shows it on the top card.
        HttpManagerHolder.request(RecordReadAddRequest("684", "684002", 2, "60"), BaseResponse::class.java)
        host.tap(R.id.main_tab_b_rb)
        // Leaving the tab and coming back makes the shelf ask again, which picks up the record
        // just added.
        host.tap(R.id.main_tab_a_rb)
        assertEquals(3, host.requests("book/bookCase").size)
        host.tap("继续阅读")
        assertTrue(host.describe(), host.top is ReadActivity)
        // The reader opens on book 684, the one whose record was just added.
        assertEquals("684", host.top!!.intent.getStringExtra("book_id"))
    }

    @Test
    fun theStoreOpensTheVipZoneForASignedInReader() {
        laterStart()
        host.logIn()
        host.tap("VIP")
        assertTrue(host.describe(), top() is VipZoneFragment)
    }

    @Test
    fun theDetailShowsANewCommentTicketsReadersAndAnotherBatch() {
        laterStart()
        host.logIn()
        host.tap("青岚剑途")
        val detail = top() as BookDetailFragment
        // "45" is the month-vote count, which rises to 47 after the two tickets given below.
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("35.6万字", "45", "相关推荐")))

        // The second batch of related books replaces the first.
        assertTrue(host.describe(), "都市神医" !in host.visibleTexts(detail.requireView()))
        host.tap("换一批")
        // One tap asks for page 2 of box 4, and its books, such as 都市神医, replace the first batch.
        assertTrue(host.requests("book/booklist").last(), "boxid=4" in host.requests("book/booklist").last() && "page=2" in host.requests("book/booklist").last())
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("相关推荐", "都市神医")))

        host.tap("读者榜")
        assertTrue(host.describe(), top() is RankReaderFragment)
        host.top!!.onBackPressed()
        // settle after back lets the ranking screen go before the next tap looks for 写评论.
        host.settle()

        host.tap("写评论")
        val write = top() as CommentWriteFragment
        write.requireView().findViewById<EditText>(R.id.et_comment).setText("沈青岚的剑终于鸣了。")
        host.tapIn(write, R.id.tv_send)
        // Sending returns to the same detail instance (===), not a new one, and that instance then
        // shows the comment.
        assertTrue(host.describe(), top() === detail)
        assertTrue(host.describe(), host.visibleTexts(detail.requireView()).containsAll(listOf("沈青岚的剑终于鸣了。", "查看全部评论")))

        host.tapIn(detail, R.id.ll_month_vote)
        val ticket = top() as MonthTicketNewFragment
        host.tapIn(ticket, R.id.month_ticket_up_iv)
        host.tapIn(ticket, R.id.month_ticket_up_iv)
        host.tapIn(ticket, R.id.tv_send)
        // Two taps raise the vote to 2. The sheet then reports 0 left, so the reader had exactly 2
        // tickets.
        assertTrue(host.describe(), host.visibleTexts(ticket.requireView()).contains("投月票（剩余0张）"))
        host.top!!.onBackPressed()
        host.settle()
        assertTrue(host.describe(), top() === detail)
        // 45 plus the 2 tickets gives 47, shown on the detail page after going back.
        assertEquals("47", detail.requireView().findViewById<TextView>(R.id.tv_month_vote).text.toString())
    }
}
