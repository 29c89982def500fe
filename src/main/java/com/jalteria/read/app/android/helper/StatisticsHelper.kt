package com.jalteria.read.app.android.helper

/**
 * Statistics events of the book detail screen. Each event id goes to the shared EventTracker.
 */
object StatisticsHelper {
  @JvmStatic
  fun onEvent(eventId: String) {
    EventTrackerHolder.tracker.trackEvent(eventId)
  }
}
