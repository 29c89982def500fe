/*
 * Runs SimpleListAdapter inside a real RecyclerView hosted by a Robolectric Activity. It calls
 * setData twice, and after each call it measures and lays the list out by hand, so the rows for
 * the current data exist as children and their username and money text can be read back.
 */
package com.jalteria.read.app.android.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalteria.read.app.android.entity.response.EarningsRecordBean
import com.jalteria.yunyue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The earnings list, fed a list and then another, shows the second list's records in its rows. */
@RunWith(RobolectricTestRunner::class)
class SimpleListAdapterTest {

    /**
     * Only userName and moneys vary, because a row is checked by those two fields alone; addtime
     * is fixed so every record is complete.
     */
    private fun record(name: String, money: String) = EarningsRecordBean().apply {
        userName = name
        moneys = money
        addtime = "2024-05-01"
    }

    private fun shownRows(list: RecyclerView): List<String> {
        // The manual measure and layout at 480 by 1600 px makes the LinearLayoutManager bind rows
        // now instead of on a later frame. Without it, childCount would still reflect the previous
        // data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // Each child row becomes "username money". For example, record("ann", "1.5") is expected
        // to show as "ann +1.5 元", with the sign and unit supplied by the adapter.
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.tv_username).text.toString() + " " +
                row.findViewById<TextView>(R.id.tv_money).text.toString()
        }
    }

    @Test
    fun secondListReplacesTheRowsShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // without item animations, rows the diff removes leave at once instead of fading out
        list.itemAnimator = null
        val adapter = SimpleListAdapter()
        list.adapter = adapter
        activity.setContentView(list)

        adapter.setData(arrayListOf(record("ann", "1.5"), record("bob", "2")))
        assertEquals(listOf("ann +1.5 元", "bob +2 元"), shownRows(list))

        // The second call has one record, and both the rows and itemCount are asserted, so the old
        // rows must be replaced rather than added to.
        adapter.setData(arrayListOf(record("cy", "3")))
        assertEquals(listOf("cy +3 元"), shownRows(list))
        assertEquals(1, adapter.itemCount)
    }
}
