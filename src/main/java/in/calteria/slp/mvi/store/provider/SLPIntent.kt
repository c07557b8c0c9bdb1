/*
 * Closed set of input events, each carrying user and task ids; since the interface is sealed, a
 * when over SLPIntent can cover every case without an else branch.
 */
package `in`.calteria.slp.mvi.store.provider

import `in`.calteria.slp.mvi.store.state.Addresses
import `in`.calteria.slp.network.QueryContext

sealed interface SLPIntent {
  data class QueryChanged(
    val query: String,
    val queryContext: QueryContext,
    val userId: String,
    val taskId: String
  ) : SLPIntent

  data class CallApi(
    val queryContext: QueryContext? = null,
    val userId: String,
    val taskId: String ,
    val apiHeaderMap: Map<String, String>,
    val baseUrl: String
  ) : SLPIntent

  /**
   * Same fields as CallApi, including the request headers and base URL; queryContext may be left
   * null here, unlike in QueryChanged.
   */
  data class ScrollEndReached(
    val queryContext: QueryContext? = null,
    val userId: String,
    val taskId: String ,
    val apiHeaderMap: Map<String, String>,
    val baseUrl: String
  ) : SLPIntent

  data class TaskSessionUpdate(
    val address: Addresses,
    val queryContext: QueryContext,
    val userId: String,
    val taskId: String
  ) : SLPIntent
}
