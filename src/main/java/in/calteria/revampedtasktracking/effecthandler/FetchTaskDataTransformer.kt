/*
 * Builds the task-tracking screen model for one task id and wraps the outcome in a single-event
 * Observable. It reads the stored track-order layout and combines it with track info, order
 * listing, ETA card, an optional runner and resolved widgets from the repository. A missing layout
 * yields NoChangeEvent, a failed render check yields an error event with no server error, and a
 * valid set yields the success event. Exceptions are logged and mapped to error events by type.
 * Being suspend, it must be called from a coroutine.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.tracking.TrackingJsonMapper
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.revampedtasktracking.model.TaskTrackingDomainModel
import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskDataErrorEvent
import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskDataSuccessEvent
import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskTrackingEffect
import `in`.calteria.revampedtasktracking.viewmodel.NoChangeEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import io.reactivex.Observable
import logging.CrashlyticsLogger
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * The return type is Observable<out TaskEvent> so each branch can wrap its own concrete event with
 * just(); every branch emits exactly one event.
 */
suspend fun fetchTaskDataTransformer(
    handler: TaskTrackingEffectHandler,
    effect: FetchTaskTrackingEffect
): Observable<out TaskEvent> {
    return try {
        CrashlyticsLogger.logger.verbose("REFRESH TRACK ORDER: EFFECT CALLED")
        val repo = handler.postCheckoutModelsWrapperRepository
        val localModel = repo.getTrackOrder(effect.taskId)
        // Without a stored layout there is nothing to parse, so the screen keeps its current
        // state.
        if (localModel == null || localModel.screenLayoutData == null)
            Observable.just(NoChangeEvent)
        else {
            val localModelMapped =
                TrackingJsonMapper.instance.parseTaskTrackingResponse(localModel.screenLayoutData)
            // These reads run one after another in the calling coroutine; any of them may return
            // null and is handed to the render check before any !! is applied.
            val trackInfo = repo.getTrackInfo(effect.taskId)
            val taskData = repo.getOrderListing(effect.taskId)
            val etaData = repo.getTrackEtaCard(effect.taskId)
            val runnerData = when {
                // A runner is fetched only when the listing exists and names a runnerId; otherwise
                // the model is built with a null runner.
                taskData?.runnerId != null -> repo.getRunner(taskData.runnerId)
                else -> null
            }
            // The !! uses below run only after this check passes; if a value is still null there,
            // the NullPointerException is caught below and becomes FetchTaskDataErrorEvent(null).
            if (handler.shouldRenderTaskTracking(
                    localModelMapped,
                    trackInfo,
                    taskData
                )
                .not()
            ) {
                // Records the raw track info, listing and stored layout together, while the
                // emitted event carries no server error.
                CrashlyticsLogger.logger.recordError(Throwable("TRACK ORDER: SOMETHING IS WRONG: trackInfo : $trackInfo task data: $taskData local model ${localModel.screenLayoutData}"))
                Observable.just(FetchTaskDataErrorEvent(null))
            } else {
                CrashlyticsLogger.logger.verbose("REFRESH TRACK ORDER: MODEL IS VALID")
                // Widget entities are resolved from the parsed layout's widget list and passed on
                // as latestWidgets.
                val widgets =
                    repo.resolveWidgetEntities(localModelMapped!!.widgets)
                val model = TaskTrackingDomainModel.fromTrackingResponse(
                    trackingResponse = localModelMapped,
                    latestWidgets = widgets,
                    trackInfo = trackInfo!!,
                    orderListing = taskData!!,
                    runner = runnerData,
                    trackEtaCard = etaData
                )
                Observable.just(FetchTaskDataSuccessEvent(model))
            }
        }
    } catch (error: Exception) {
        // Every failure is recorded, logged verbosely and printed before it is classified.
        CrashlyticsLogger.logger.recordError(Throwable("REFRESH TRACK ORDER: FAILURE REASON: ${error.message}"))
        CrashlyticsLogger.logger.verbose("REFRESH TRACK ORDER: FAILURE REASON: ${error.message}")
        error.printStackTrace()
        // HTTP errors carry ErrorHandler.tryParse(error)?.error, which is null when parsing yields
        // nothing; a ConnectException or UnknownHostException carries NO_NETWORK_ERROR_OBJECT.
        when (error) {
            is HttpException -> Observable.just(
                FetchTaskDataErrorEvent(ErrorHandler.tryParse(error)?.error)
            )
            is ConnectException -> Observable.just(
                FetchTaskDataErrorEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
            )
            is UnknownHostException -> Observable.just(
                FetchTaskDataErrorEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
            )
            else -> {
                // Every other exception, such as a NullPointerException from the !! uses above,
                // ends here with no server error attached.
                Observable.just(
                    FetchTaskDataErrorEvent(null)
                )
            }
        }
    }
}
