/*
 * Refreshes one tracking component by task id and wraps the result as a TaskEvent. This suspend
 * extension on TaskTrackingEffectHandler uses its postCheckoutModelsWrapperRepository and picks
 * the fetch from effect.componentType. It returns a Single that already holds the value, because
 * Single.just wraps a result computed when the function is called, not on subscription. A null
 * fetch yields a FetchComponentFailureEvent value instead of a stream error, so downstream always
 * receives a success emission.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedtasktracking.viewmodel.FetchComponentFailureEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskDataComponentSuccessEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.TrackEtaCardComponentSuccessEvent
import `in`.calteria.revampedtasktracking.viewmodel.TrackInfoComponentSuccessEvent
import effects.RefreshEffect
import io.reactivex.Single
import logging.CrashlyticsLogger

internal suspend fun TaskTrackingEffectHandler.refreshComponentEffect(effect: RefreshEffect): Single<out TaskEvent> {
    return when (effect.componentType) {
        ComponentType.TRACK_INFO -> {
            val trackInfo = postCheckoutModelsWrapperRepository.getTrackInfo(effect.taskId)
            // The log uses safe calls so it also runs when trackInfo is null, before the branch
            // below decides the event.
            CrashlyticsLogger.logger.verboseTagged(
                "TRACK_INFO_UPDATE EFFECT HANDLER: ",
                "VERSION: ${trackInfo?.version} ANIMATION URL: ${trackInfo?.data?.trackingStatus?.animationUrl}"
            )
            if (trackInfo.isNotNull()) Single.just(
                TrackInfoComponentSuccessEvent(
                    trackInfo!!
                )
            )
            else {
                CrashlyticsLogger.logger.log("Could not get updated track info after refresh event ${effect.taskId}")
                CrashlyticsLogger.logger.verboseTagged("TRACK_INFO_UPDATE EFFECT HANDLER: ", "FAILED: $trackInfo")
                // The failure travels as a value inside a successful Single; the Throwable it
                // carries is never thrown.
                Single.just(FetchComponentFailureEvent(Throwable("Could not get updated track info")))
            }

        }

        ComponentType.TRACK_ETA_CARD -> {
            val trackEtaCard = postCheckoutModelsWrapperRepository.getTrackEtaCard(effect.taskId)
            CrashlyticsLogger.logger.verboseTagged(
                "TaskTrackingEffectHandler",
                "Track eta card update effect handler version: ${trackEtaCard?.version}"
            )
            if (trackEtaCard.isNotNull()) Single.just(
                TrackEtaCardComponentSuccessEvent(
                    trackEtaCard!!
                )
            )
            else {
                CrashlyticsLogger.logger.verboseTagged(
                    "TaskTrackingEffectHandler",
                    "Track eta card update effect handler failed: $trackEtaCard"
                )
                Single.just(FetchComponentFailureEvent(Throwable("Could not get updated track eta card")))
            }
        }

        ComponentType.TASK_DATA -> {
            val taskData = postCheckoutModelsWrapperRepository.getOrderListing(effect.taskId)
            // The runner is looked up only when the task data and its runnerId are both present;
            // otherwise the success event below carries a null runner.
            val runner =
                taskData?.runnerId?.let { postCheckoutModelsWrapperRepository.getRunner(it) }
            if (taskData.isNotNull()) Single.just(
                TaskDataComponentSuccessEvent(
                    taskData!!
                , runner)
            )
            else {
                CrashlyticsLogger.logger.log("Could not get updated task data after refresh event ${effect.taskId}")
                Single.just(FetchComponentFailureEvent(Throwable("Could not get updated task data")))
            }
        }
        else -> {
            // Any other component type is reported as a failure and reuses the task-data message.
            Single.just(FetchComponentFailureEvent(Throwable("Could not get updated task data")))

        }
    }
}
