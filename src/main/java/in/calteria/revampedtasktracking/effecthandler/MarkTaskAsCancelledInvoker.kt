/*
 * Turns a cancel effect into one TaskCancelledLocalUpdatedEvent: it calls cancelOrder with the
 * task id, maps the result through two mappers, and turns any error into that same event, so the
 * returned stream never fails.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedtasktracking.viewmodel.MarkTaskCancelledEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskCancelledLocalUpdatedEvent
import io.reactivex.SingleSource
import logging.CrashlyticsLogger
import app.ordertracking.OrderTrackingApiSource

/**
 * Marks the task as cancelled locally and always emits [TaskCancelledLocalUpdatedEvent],
 * also when the local update fails.
 */
internal class MarkTaskAsCancelledInvoker(
    private val postCheckoutModelsWrapperRepository: OrderTrackingApiSource,
    private val scheduler: SchedulersProvider
) : (MarkTaskCancelledEffect) -> SingleSource<TaskCancelledLocalUpdatedEvent> {
    override fun invoke(effect: MarkTaskCancelledEffect): SingleSource<TaskCancelledLocalUpdatedEvent> {
        return postCheckoutModelsWrapperRepository
            .cancelOrder(effect.taskId)
            .map(MarkTaskAsCancelledMapper(postCheckoutModelsWrapperRepository))
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.ui)
            .map(MarkTaskAsCancelledEventMapper)
            .onErrorReturn {
                CrashlyticsLogger.logger.log(
                    "TRACK ORDER: Unable to mark task as cancelled locally as fetchOrder might have returned null ${it.message} ${effect.taskId}"
                )
                // Returns the same event object as the success path, so subscribers cannot tell a
                // failure from a success.
                TaskCancelledLocalUpdatedEvent
            }
    }
}
