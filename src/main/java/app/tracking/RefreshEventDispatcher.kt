/*
 * Acts as a process-wide hub: every dispatch method pushes RefreshEvents onto one PublishSubject,
 * and the observe methods hand out filtered views keyed by page type and identifier. A
 * PublishSubject replays nothing, so subscribers only see events emitted after they subscribe.
 * dispatchEvents collapses duplicate non-component events before emitting.
 */
package app.tracking

import `in`.core.welvozo.logic.ClearOldCartRefreshEvent
import `in`.core.welvozo.logic.ComponentRefreshEvent
import `in`.core.welvozo.logic.RefreshEvent
import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedorderdetails.room.LivePageState
import `in`.calteria.revampedorderdetails.room.PageType
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RefreshEventDispatcher {
  @JvmField
  val eventSubject = PublishSubject.create<RefreshEvent>()

  /**
   * Emits a pillion refresh for the task, then an order-listing refresh keyed by the fixed
   * identifier "ORDER_LISTING".
   */
  fun refreshPillionAndOrders(taskId: String) {
    eventSubject.onNext(RefreshUIEvent(PageType.PILLION, taskId))
    dispatchRefreshUi("ORDER_LISTING", PageType.ORDER_LISTING)
  }

  fun observeForIdentifier(identifier: String, pageType: PageType): Observable<RefreshEvent> {
    return eventSubject.filter { it.pageType == pageType && it.key == identifier }
  }

  fun observePillionTask(taskId: String): Observable<RefreshEvent> {
    return eventSubject.filter { it.pageType == PageType.PILLION && it.key == taskId }
  }

  fun dispatchEvents(listOfEventsToBeDispatched: List<RefreshEvent>) {
    // Handle non componentWise events, keeping one event per page and identifier
    val nonDuplicateEvents = listOfEventsToBeDispatched.filter {
      it !is ComponentRefreshEvent
    }.distinctBy {
      Selector(it.pageType, it.key)
    }
    // Handle componentWise event
    val finalRefreshEventList = listOfEventsToBeDispatched.filterIsInstance<ComponentRefreshEvent>().toMutableList<RefreshEvent>().apply {
      this.addAll(nonDuplicateEvents)
    }
    CrashlyticsLogger.verboseTagged("REFRESH_COMPONENT_OR_UI_EVENTS:", "EVENT_LIST: $finalRefreshEventList")
    CrashlyticsLogger.info("Event type: dispatching events via eventDispatcher $finalRefreshEventList")
    finalRefreshEventList.forEach { eventSubject.onNext(it) }
  }

  /**
   * Key for distinctBy; data-class equality compares both fields.
   */
  private data class Selector(val pageType: PageType, val identifier: String)

  fun clearOldCart() {
    eventSubject.onNext(ClearOldCartRefreshEvent)
  }

  fun dispatchComponentRefresh(identifier: String, pageType: PageType, componentType: ComponentType) {
    eventSubject.onNext(ComponentRefreshEvent(pageType, identifier, componentType))
  }

  fun dispatchRefreshUi(identifier: String, pageType: PageType) {
    eventSubject.onNext(RefreshUIEvent(pageType, identifier))
  }

  internal fun dispatchLivePageStates(livePageStateList: List<LivePageState>) {
    livePageStateList.forEach { livePageState ->
      val pageType = PageTypeMapper.toPageType(livePageState.pageType)
      CrashlyticsLogger.verboseTagged("DIFF_TRACK_ORDER", "DISPATCHING EVENTS FOR WIDGETS")
      // States whose page-type string PageTypeMapper cannot map are skipped.
      if (isNotNull(pageType)) {
        eventSubject.onNext(RefreshUIEvent(pageType!!, livePageState.identifier))
      }
    }
  }
}
