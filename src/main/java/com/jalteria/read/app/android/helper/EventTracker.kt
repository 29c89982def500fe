/*
 * Forwards a named event to Umeng's MobclickAgent with the application context.
 */
package com.jalteria.read.app.android.helper

import com.jalteria.read.app.util.AppUtils
import com.umeng.analytics.MobclickAgent

class EventTracker {
  fun trackEvent(event: String) {
    MobclickAgent.onEvent(AppUtils.getAppContext(), event)
  }
}
