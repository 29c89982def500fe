package com.jalteria.read.app.config

import com.jalteria.read.app.android.account.UserSession

/**
 * Settings the running app reads from one place.
 */
object AppConfig {
    /**
     * The signed-in user's token; empty while no login is held in memory, as on every cold start
     * before the saved login is checked.
     */
    @JvmStatic
    val token: String
        get() = UserSession.manager.getToken()

    /**
     * Base url of the app's server, set by ConfigPresenter from the prefix-url call; empty until
     * then, which makes FormMedia use its built-in one.
     */
    @JvmStatic
    var url: String = ""
}
