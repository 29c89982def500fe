/*
 * On the "xmh" channel only, opens book 682 on the first app open and adds it to the bookshelf
 * after the first login. Each action has its own Prefs boolean, which defaults to true and is
 * cleared before the action runs, so neither action repeats.
 */
package com.jalteria.read.app.android.helper

import com.jalteria.read.app.android.account.HttpManager
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.entity.request.BookShelfAddRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.CommandUtilsHolder
import com.jalteria.read.app.util.Prefs

class WelcomeBookHelper {
  fun showFirstOpenGuide() {
    if ("xmh" != AndroidUtil.getUmengChannel()) {
      return
    }
    if (!Prefs.getDefault().getBoolean("xmh_fisrt_open", true)) {
      return
    }
    // The flag is cleared before the command runs, so a failure there is not retried.
    Prefs.getDefault().putBoolean("xmh_fisrt_open", false)
    CommandUtilsHolder.handleCommand("fxbook://read/id=682/idx=3")
    // Also called here, so a user already logged in at first open gets the book added; otherwise
    // the login flag stays set for a later call.
    addFirstLoginBook()
  }

  fun addFirstLoginBook() {
    if (!UserSession.isLoggedIn()) {
      return
    }
    if ("xmh" != AndroidUtil.getUmengChannel()) {
      return
    }
    if (!Prefs.getDefault().getBoolean("xmh_fisrt_login", true)) {
      return
    }
    // Cleared before sending, and the request has no callback, so a failed add is not retried.
    Prefs.getDefault().putBoolean("xmh_fisrt_login", false)
    val request = BookShelfAddRequest("682")
    HttpManager.sendRequest(request, BaseResponse::class.java)
  }
}
