/*
 * Turns an item-confirmation effect into a one-shot event stream. On subscribe, it blocks while
 * the repository's confirmItems2 call runs on the effect's url. It then emits one success or
 * failure event carrying the effect's widget and task ids, and completes. HTTP and I/O errors are
 * logged and reported with the same failure event as a non-null result.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.extensions.isNull
import `in`.calteria.revampedorderdetails.model.ConfirmItemsFailureEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsSuccessEvent
import `in`.calteria.revampedorderdetails.model.ItemConfirmEffect
import io.reactivex.ObservableSource
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogger
import java.io.IOException
import retrofit2.HttpException

class ConfirmItemsEffectFunction(
    private val handler: TaskTrackingEffectHandler
) : Function1<ItemConfirmEffect, ObservableSource<TaskEvent>> {
    override fun invoke(effect: ItemConfirmEffect): ObservableSource<TaskEvent> {

        // Nothing runs until subscription, and each new subscriber triggers its own confirmItems2
        // call on the subscribing thread.
        return ObservableSource { subscriber ->
            runBlocking {
                try {
                    val result =
                        handler.postCheckoutModelsWrapperRepository.confirmItems2(effect.url)
                    // A null result means the confirmation went through
                    if (result.isNull())
                        subscriber.onNext(
                            ConfirmItemsSuccessEvent(
                                effect.widgetId,
                                effect.taskId,
                            )
                        )
                    else
                        subscriber.onNext(
                            ConfirmItemsFailureEvent(
                                effect.widgetId,
                                effect.taskId
                            )
                        )
                } catch (error: HttpException) {
                    // HTTP errors go through recordError while I/O errors below go through
                    // recordThrowable; both then emit the same failure event.
                    CrashlyticsLogger.logger.recordError(error)
                    subscriber.onNext(ConfirmItemsFailureEvent(effect.widgetId, effect.taskId))
                } catch (error: IOException) {
                    CrashlyticsLogger.logger.recordThrowable(error)
                    subscriber.onNext(ConfirmItemsFailureEvent(effect.widgetId, effect.taskId))
                }
                // Reached after any of the three onNext calls, so each handled outcome gives
                // exactly one event followed by completion.
                subscriber.onComplete()
            }
        }

    }


}
