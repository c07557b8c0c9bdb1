/*
 * Logs a marker and asks the repository to fetch and save the latest order for the effect's task
 * id, then completes the observer without emitting any event.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import java.io.IOException
import logging.CrashlyticsLogger
import io.reactivex.Observer
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import retrofit2.HttpException

internal suspend fun forceRefreshTaskDataComponentRunner(
  repo: OrderTrackingApiSource,
  effect: OrderListingEffect.ForceRefreshTaskComponentEffect,
  emitter: Observer<in TaskEvent>
) {
  // HTTP and I/O failures are recorded and swallowed, so the observer still completes; any other
  // exception propagates and skips onComplete.
  try {
    CrashlyticsLogger.log("PENDING_PAYMENTS", "FORCE TASK COMPONENT CALL")
    repo.fetchAndSaveLatestOrder(effect.taskId)
  } catch (ex: HttpException) {
    CrashlyticsLogger.recordError(ex)
  } catch (ex: IOException) {
    CrashlyticsLogger.recordError(ex)
  }
  emitter.onComplete()
}
