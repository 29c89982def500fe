package com.jalteria.read.app.foundation

import android.app.Application
import android.graphics.Paint
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.jalteria.read.app.android.account.BookCacheManager
import com.jalteria.read.app.android.entity.bean.BookCatalogInfoBean
import com.jalteria.read.app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A saved chapter opens again and is laid out page by page, one paragraph a line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookCacheManagerTest {

    @Test
    fun savedChapterIsPaginatedByParagraph() {
        AppUtils.init(RuntimeEnvironment.getApplication())
        val chapter = Gson().fromJson("{\"chaptercontent\":\"One\\nTwo\\r\\n\\n  Three\"}", BookCatalogInfoBean::class.java)
        val manager = BookCacheManager()
        manager.saveChapter("b1", "c1", chapter, "100", false)

        assertEquals(1, manager.openChapter("b1", "c1", "100", intArrayOf(0, 0)))
        val paint = Paint()
        // Two lines of height 50 fit in 100; the blank paragraph is gone and each line ends one.
        assertEquals(listOf("\u3000\u3000One @", "\u3000\u3000Two @"), manager.layoutNextPage(100, 100000, 0, 50, paint))
        assertEquals(listOf("\u3000\u3000Three @"), manager.layoutNextPage(100, 100000, 0, 50, paint))
        assertEquals(manager.getFileLength().toInt(), manager.readOffset)
    }
}
