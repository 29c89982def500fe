/*
 * Holds one shared EventTracker, exposed statically to Java callers.
 */
package com.jalteria.read.app.android.helper

class EventTrackerHolder {
  companion object {
    @JvmStatic
    val tracker = EventTracker()
  }
}
