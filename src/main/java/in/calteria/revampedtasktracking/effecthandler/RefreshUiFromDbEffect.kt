/*
 * Turns a task-tracking effect into one event built from the cached tracking page and related
 * records in the handler's repository. The suspend loader runs under runBlocking, so the returned
 * Single already holds its value. The result is NoChangeEvent when no cached layout exists,
 * TaskCompleteEvent when the handler rejects rendering, FetchModelSuccessEvent with the built
 * domain model, or FetchTaskDataErrorEvent mapped from any exception.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.tracking.TrackingJsonMapper
import effects.TaskTrackingEffect
import io.reactivex.Single
import io.reactivex.SingleSource
import `in`.core.welvozo.logic.FetchModelSuccessEvent
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.model.TaskTrackingDomainModel
import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskDataErrorEvent
import `in`.calteria.revampedtasktracking.viewmodel.NoChangeEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskCompleteEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogger
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Implementing the function type lets an instance be passed wherever an effect-to-event mapper is
 * expected.
 */
class RefreshUiFromDbEffect(private val handler : TaskTrackingEffectHandler) : (TaskTrackingEffect) -> SingleSource<out TaskEvent> {

    override fun invoke(effect: TaskTrackingEffect): SingleSource<out TaskEvent> {
        // The calling thread waits until every repository read finishes.
        return runBlocking { refreshUIFromDB(effect) }
    }

    private suspend fun refreshUIFromDB(effect: TaskTrackingEffect): Single<out TaskEvent> {
        val repo = handler.postCheckoutModelsWrapperRepository
        return try {
            val pageState = repo.loadPageState(
                effect.taskId,
                PageType.TRACK_ORDER
            )
            // The safe call sends both a missing page state and a missing layout here.
            if (pageState?.screenLayoutData == null) {
                CrashlyticsLogger.log(
                    "The live page state for taskId: " + effect.taskId + " is null."
                )
                return Single.just<TaskEvent>(
                    NoChangeEvent
                )
            }

            // The `!!` cannot throw, because the null case returned above.
            val response =
                TrackingJsonMapper.instance
                    .parseTaskTrackingResponse(pageState!!.screenLayoutData)


            // All lookups use the same taskId, and their results go to the render check before any
            // is dereferenced.
            val trackInfo = repo.getTrackInfo(effect.taskId)
            val orderListing = repo.getOrderListing(effect.taskId)
            val trackEtaCard =  repo.getTrackEtaCard(effect.taskId)
            // The runner is only loaded when the order listing names one
            val runnerCardLiveData =
                orderListing?.runnerId?.let { repo.getRunner(it) }


            if (!handler.shouldRenderTaskTracking(
                    response, trackInfo, orderListing
                )
            ) { // task tracking should no longer be shown, so the task is complete
                return Single.just<TaskEvent>(
                    TaskCompleteEvent(effect.taskId)
                )
            }
            // These `!!` rely on shouldRenderTaskTracking having passed. Any NullPointerException
            // falls into the catch and becomes FetchTaskDataErrorEvent(null).
            val parsedWidgets = repo.resolveWidgetEntities(response!!.widgets)
            val domainModel = TaskTrackingDomainModel.fromTrackingResponse(
                response, parsedWidgets,
                trackInfo!!, orderListing!!, runnerCardLiveData, trackEtaCard
            )
            Single.just<TaskEvent>(
                FetchModelSuccessEvent(domainModel, PageType.TRACK_ORDER)
            )
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            // Failures are logged and then turned into an event, so downstream sees an error event
            // rather than a failed Single.
            CrashlyticsLogger.recordError(
                Throwable(
                    "REFRESH UI FROM DB TRACK ORDER: FAILURE REASON: " + ex.message
                )
            )
            // For example, an offline lookup throws UnknownHostException and maps to
            // NO_NETWORK_ERROR_OBJECT, the same as ConnectException.
            return Single.just<TaskEvent>(
                when (ex) {
                    is HttpException -> {
                        val errorResponse: ServerErrorResponse? =
                            ErrorHandler.tryParse(ex)
                        // If tryParse yields null, the event carries a null error, the same as an
                        // unrecognised exception.
                        FetchTaskDataErrorEvent(errorResponse?.error)
                    }
                    is ConnectException ->
                        FetchTaskDataErrorEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
                    is UnknownHostException ->
                        FetchTaskDataErrorEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
                    else ->
                        FetchTaskDataErrorEvent(null)
                }
            )
        }

    }

}
