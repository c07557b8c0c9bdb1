/*
 * Sends one analytics event per interrupt or media milestone: each function creates an event from
 * the matching AnalyticsEvent value, attaches the optional parameter map and sends it at once.
 * ObveTecWrapper forwards its interface logging callbacks here with string metadata maps.
 */
package `in`.calteria.obvetec

import com.calteria.utils.AnalyticsEvents
import `in`.calteria.analytics.AnalyticsEvent

object ObveTecAnalytics {

  /**
   * A null paramMap, which is the default, is passed to withParams as it is, and each call sends
   * exactly one event with no batching or deduplication here.
   */
  fun logObveTecInterruptClicked(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.INTERRUPT_CLICKED.value)
      .withParams(paramMap)
      .send()
  }

  fun logObveTecInterruptClosed(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.INTERRUPT_CLOSED.value)
      .withParams(paramMap)
      .send()
  }

  fun logObveTecInterruptShown(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.INTERRUPT_SHOWN.value)
      .withParams(paramMap)
      .send()
  }

  fun logObveTecMediaActionEvent(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.MEDIA_ACTION_EVENT.value)
      .withParams(paramMap)
      .send()
  }

  fun logObveTecMediaFallbackShownEvent(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value)
      .withParams(paramMap)
      .send()
  }

  fun logObveTecMediaLoadCompleteEvent(paramMap: Map<String, Any?>? = null) {
    AnalyticsEvents.newEvent(AnalyticsEvent.MEDIA_LOAD_COMPLETE.value)
      .withParams(paramMap)
      .send()
  }
}
