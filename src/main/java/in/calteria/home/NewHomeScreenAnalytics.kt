/*
 * Sends each home-screen analytics event to the matching Analytics call based on its event name,
 * after dropping discarded events. Banner and widget impressions are deduplicated with two
 * synchronized string sets that last across calls. Load-type events share bannerLoadSet and
 * view-type events share bannerViewedSet, so each banner URL or widget key is logged once until
 * clearDataSet empties the sets. Events without their own branch go through logAnyEvent, which
 * sends nothing unless a source page is set.
 */
package `in`.calteria.home

import com.calteria.utils.Analytics
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.components.HomeAnalyticsEvent
import java.util.Collections
import androidx.collection.ArraySet

class NewHomeScreenAnalytics {

  private val bannerViewedSet = Collections.synchronizedSet(ArraySet<String>())
  private val bannerLoadSet = Collections.synchronizedSet(ArraySet<String>())
  /**
   * log ignores event names in this set entirely.
   */
  private val discardedEventList = hashSetOf(AnalyticsEvent.DM_BRAND_CAROUSEL_CLICKED.value)

  /**
   * Returns true only when eventData exists, its banner_url passes isNotNullAndNotEmpty, and that
   * URL is not yet in eventSet, meaning the banner should be logged now.
   */
  private fun isBannerAttributesAlreadyLogged(
    homeAnalyticsEvent: HomeAnalyticsEvent,
    eventSet: Set<String>
  ): Boolean {
    return homeAnalyticsEvent.eventData != null && (isNotNullAndNotEmpty(
      homeAnalyticsEvent.eventData!!["banner_url"]
    ) && !eventSet.contains(homeAnalyticsEvent.eventData!!["banner_url"]))
  }

  private fun logAnyEvent(homeAnalyticsEvent: HomeAnalyticsEvent) {
    val eventName = homeAnalyticsEvent.eventName
    if (homeAnalyticsEvent.sourcePage != null) {

      // The last flag passed to logSourceEventDefaults is false only for search-result clicks and
      // true for all other events.
      val sourceDontRequired =
        listOf(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
      // page_number is given to addValueNullable on the event data as a string, or as null when
      // the event has no page number.
      homeAnalyticsEvent.eventData.addValueNullable(mapOf(
          "page_number" to homeAnalyticsEvent.pageNumber?.toString()
        ))
      Analytics.logSourceEventDefaults(
        eventName,
        homeAnalyticsEvent.eventData,
        null,
        homeAnalyticsEvent.sourcePage,
        homeAnalyticsEvent.screenSource,
        !sourceDontRequired.contains(eventName)
      )
    }
  }

  /**
   * Clearing both sets lets every banner and widget impression be logged again the next time it
   * occurs.
   */
  fun clearDataSet() {
    bannerViewedSet.clear()
    bannerLoadSet.clear()
  }

  fun log(homeAnalyticsEvent: HomeAnalyticsEvent) {
    if (discardedEventList.contains(homeAnalyticsEvent.eventName)) {
      return
    }
    val eventName = homeAnalyticsEvent.eventName
    if (eventName == AnalyticsEvent.HOME_ELEMENT_CLICKED.value) {
      // Home Custom click Events
      Analytics.logHomeElementClicked(
        homeAnalyticsEvent.eventData,
        null,
        null,
        null,
        null,
        homeAnalyticsEvent.screenSource,
        null,
        null,
        "DEFAULT",
        null,
        null
      )
    } else if (eventName == AnalyticsEvent.HOME_CURRENT_ORDER_LOAD.value) {
      Analytics.logCurrentOrderLoad(
        null,
        null,
        null,
        null,
        homeAnalyticsEvent.screenSource,
        null,
        homeAnalyticsEvent.eventData
      )
    } else if (eventName == AnalyticsEvent.HOME_CURRENT_ORDER_CLICKED.value) {
      Analytics.logCurrentOrderClicked(
        null,
        null,
        null,
        null,
        homeAnalyticsEvent.screenSource,
        null,
        homeAnalyticsEvent.eventData
      )
    } else if (eventName == AnalyticsEvent.BANNER_LOAD.value) {
      // The URL is recorded before tracking, so a repeated load with the same banner_url is
      // skipped; a banner without a usable URL is never tracked.
      if (isBannerAttributesAlreadyLogged(homeAnalyticsEvent, bannerLoadSet)) {
        bannerLoadSet.add(homeAnalyticsEvent.eventData!!.get("banner_url") ?: WIDGET_NOT_FOUND)
        Analytics.trackBannerLoad(
          homeAnalyticsEvent.screenSource, null,
          homeAnalyticsEvent.eventData
        )
      }
    } else if (eventName == AnalyticsEvent.BANNER_VIEWED.value) {
      // Viewed banners are tracked in their own set, so the same URL can log both a load and a
      // view.
      if (isBannerAttributesAlreadyLogged(homeAnalyticsEvent, bannerViewedSet)) {
        bannerViewedSet.add(
          homeAnalyticsEvent.eventData!!.get("banner_url")
            ?: homeAnalyticsEvent.eventData!!.get(BANNER_ID) ?: WIDGET_NOT_FOUND
        )
        logAnyEvent(homeAnalyticsEvent)
      }
    } else if (eventName == AnalyticsEvent.BANNER_CLICKED.value) {
      Analytics.sendTripleEventDefaults(
        null,
        homeAnalyticsEvent.screenSource,
        null,
        homeAnalyticsEvent.eventData
      )
    } else if (eventName == AnalyticsEvent.SP_CATEGORY_GRID_CATEGORIES.value) {
      // Returns early only when neither key is new, meaning widget_hashKey and widget_id are each
      // either absent or already in bannerLoadSet. A first event with widget_hashKey "h1" stores
      // "h1" and is logged; a second "h1" event with no widget_id returns here.
      if (homeAnalyticsEvent.eventData?.get(WIDGET_HASH_KEY) == null || bannerLoadSet.contains(homeAnalyticsEvent.eventData!!.get(WIDGET_HASH_KEY))) {

        if (homeAnalyticsEvent.eventData?.get(WIDGET_ID) == null || bannerLoadSet.contains(homeAnalyticsEvent.eventData!!.get(WIDGET_ID))) {
          return
        }

      }
      // The hash key takes priority over the widget id, so an event that has both stores only its
      // hash key.
      bannerLoadSet.add(
        homeAnalyticsEvent.eventData!!.get(WIDGET_HASH_KEY)
          ?: homeAnalyticsEvent.eventData!!.get(WIDGET_ID) ?: WIDGET_NOT_FOUND
      )
      logAnyEvent(homeAnalyticsEvent)
    } else if (eventName == AnalyticsEvent.DM_IMAGE_COLLECTION_VIEWED.value) {
      // Uses the same check as the category grid branch but against bannerViewedSet, so these
      // views share their record with banner views.
      if (homeAnalyticsEvent.eventData?.get(WIDGET_HASH_KEY) == null || bannerViewedSet.contains(homeAnalyticsEvent.eventData!!.get(WIDGET_HASH_KEY))) {

        if (homeAnalyticsEvent.eventData?.get(WIDGET_ID) == null || bannerViewedSet.contains(homeAnalyticsEvent.eventData!!.get(WIDGET_ID))) {
          return
        }

      }
      bannerViewedSet.add(
        homeAnalyticsEvent.eventData!!.get(WIDGET_HASH_KEY)
          ?: homeAnalyticsEvent.eventData!!.get(WIDGET_ID) ?: WIDGET_NOT_FOUND
      )
      logAnyEvent(homeAnalyticsEvent)
    } else if (eventName == AnalyticsEvent.BANNER_SCROLLED.value) {
      Analytics.trackBannerScrolled(
        homeAnalyticsEvent.eventData,
        null,
        homeAnalyticsEvent.screenSource,
        null
      )
    } else if (eventName == AnalyticsEvent.HOME_PAGE_SCROLLED_DOWN.value) {
      Analytics.sendLandingEventDefaults(
        null,
        homeAnalyticsEvent.screenSource,
        null,
        homeAnalyticsEvent.eventData
      )
    } else if (eventName == AnalyticsEvent.HOME_STORE_COLLECTION_ITEMS_SCROLL.value) {
      Analytics.trackStoreCollectionItemsScroll(
        homeAnalyticsEvent.eventData,
        null,
        homeAnalyticsEvent.screenSource,
        null
      )
    } else {
      // Any other event is sent only when it has a source page.
      logAnyEvent(homeAnalyticsEvent)
    }
  }

  companion object {

    private const val BANNER_ID = "banner_id"
    private const val WIDGET_HASH_KEY = "widget_hashKey"
    private const val WIDGET_ID = "widget_id"
    private const val WIDGET_NOT_FOUND = "not_found"

  }
}
