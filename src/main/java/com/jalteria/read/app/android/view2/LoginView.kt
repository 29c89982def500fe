/*
 * Callbacks for a login screen: a nullable login response, or an error code and message.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.user.LoginResponse

/**
 * 登录页面View
 */
interface LoginView : CacheItem {

  fun onLoginResult(response: LoginResponse?)

  fun onError(code: Int, msg: String)
}
