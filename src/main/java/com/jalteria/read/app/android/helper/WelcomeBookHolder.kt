/*
 * Holds one shared WelcomeBookHelper, exposed statically to Java callers.
 */
package com.jalteria.read.app.android.helper

class WelcomeBookHolder {
  companion object {
    @JvmStatic
    val helper = WelcomeBookHelper()
  }
}
