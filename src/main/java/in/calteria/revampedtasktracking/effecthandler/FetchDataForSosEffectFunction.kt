/*
 * Turns an SOS effect into a one-shot event stream. On subscribe, it blocks while fetching the
 * order listing for the effect's task id. A fetched listing is combined with the effect's phone
 * number, icon url and source into a success event. A missing listing or any exception emits the
 * failure object instead.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.extensions.isNotNull
import `in`.calteria.revampedtasktracking.viewmodel.ShowSosBottomSheetFailureEvent
import `in`.calteria.revampedtasktracking.viewmodel.ShowSosBottomSheetSuccessEvent
import `in`.calteria.revampedtasktracking.viewmodel.SosEffect
import io.reactivex.ObservableSource
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.coroutines.runBlocking

class FetchDataForSosEffectFunction(
    private val postCheckoutModelsWrapperRepository: OrderTrackingApiSource
) : Function1<SosEffect, ObservableSource<TaskEvent>> {
    override operator fun invoke(effect: SosEffect): ObservableSource<TaskEvent> {
        return ObservableSource { subscriber ->
            runBlocking {
                // Any Exception from the fetch is swallowed and treated as no listing, so network
                // errors and null responses both end in the failure event.
                val response = try {
                    postCheckoutModelsWrapperRepository.getOrderListing(effect.taskId)
                } catch (e: Exception) {
                    null
                }
                when {
                    // The response!! below is guarded by this check on the same local value.
                    response.isNotNull() -> {
                        subscriber.onNext(
                            ShowSosBottomSheetSuccessEvent(
                                effect.taskId,
                                effect.phoneNumber,
                                effect.iconUrl,
                                effect.source,
                                response!!
                            )
                        )
                    }
                    else -> {
                        subscriber.onNext(
                            ShowSosBottomSheetFailureEvent
                        )
                    }
                }
                // Both branches fall through to here, so a subscriber sees one event then
                // completion.
                subscriber.onComplete()
            }
        }
    }
}
