/*
 * Base for request payloads: holds a target url and method (default "post"), plus the session uid
 * read once at construction and a fixed source value.
 */
package com.jalteria.read.app.android.entity

import com.jalteria.read.app.android.account.UserSession
import java.io.Serializable

open class BaseRequest(val url: String, val method: String = "post") : Serializable {

    @JvmField
    val uid: String = UserSession.manager.getUid()

    @JvmField
    val source: String = SOURCE


    companion object {
        private const val SOURCE = "2"
    }
}
