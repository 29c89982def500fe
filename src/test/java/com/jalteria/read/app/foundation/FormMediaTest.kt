package com.jalteria.read.app.foundation

import com.jalteria.read.app.android.helper.FormMedia
import com.jalteria.read.app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test

/** Relative request urls go to the server AppConfig.url names, or the built-in one before it is set. */
class FormMediaTest {
    @Test
    fun relativeUrlsUseTheConfiguredBase() {
        AppConfig.url = ""
        assertEquals("http://api.example/start/book/list", FormMedia.toAbsoluteUrl("book/list"))
        AppConfig.url = "http://other.example/api/"
        assertEquals("http://other.example/api/book/list", FormMedia.toAbsoluteUrl("book/list"))
        assertEquals("https://start.example/x", FormMedia.toAbsoluteUrl("https://start.example/x"))
        AppConfig.url = ""
    }
}
