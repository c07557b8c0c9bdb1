/*
 * Closed set of output events: appending a page of store results, appending a global search
 * response, and logging the top five ids for a screen.
 */
package `in`.calteria.slp.mvi.store.provider

import `in`.calteria.slp.mvi.store.state.ScreenData
import `in`.calteria.slp.mvi.store.state.TaskSession
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.GlobalSearchResponse

sealed interface SLPLabel {

  /**
   * widgets and placeHolderText are nullable, so any receiver must handle their absence.
   */
  data class AppendToStoresList(
    val taskSession: TaskSession,
    val source: String,
    val endOfListReached: Boolean,
    val title: String,
    val placeHolderText: String?,
    val topFiveDzIds: List<String>,
    val widgets: List<CalteriaWidget>?,
    val pageEventMeta: List<Map<String, String>>,
  ) : SLPLabel

  data class AppendToGlobalSearchList(
    val response: GlobalSearchResponse,
  ) : SLPLabel

  data class LogTopFiveDzIds(
    val screenData: ScreenData,
    val topFive: List<String>,
    val eventMeta: Map<String, String>?
  ) : SLPLabel
}
