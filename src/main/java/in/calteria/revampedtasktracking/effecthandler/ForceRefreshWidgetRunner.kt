/*
 * Reloads one widget's components for a task through the handler's repository, then tells the
 * track-order page for that task to refresh.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import java.io.IOException
import logging.CrashlyticsLogger
import io.reactivex.Observer
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import retrofit2.HttpException

suspend fun forceRefreshWidget(
  handler: TaskTrackingEffectHandler,
  effect: ForceRefreshWidgetEffect,
  emitter: Observer<in TaskEvent>
) {
  try {
    handler.postCheckoutModelsWrapperRepository.loadComponents(effect.widgetId, effect.taskId)
    // Sent only after loadComponents returns. On an HTTP or I/O failure no refresh event is sent,
    // but onComplete still runs below.
    emitter.onNext(RefreshUIEvent(PageType.TRACK_ORDER, effect.taskId))
  } catch (e: HttpException) {
    CrashlyticsLogger.recordError(e)
  } catch (e: IOException) {
    CrashlyticsLogger.recordError(e)
  }
  emitter.onComplete()
}
