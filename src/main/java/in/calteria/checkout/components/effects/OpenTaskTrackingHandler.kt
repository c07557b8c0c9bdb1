/*
 * Handles OpenTaskTrackingEffect by reading the effect's response as ConfirmOrderData and fetching
 * and saving the latest remote order for its task reference id. On success it opens the task's
 * chat and emits OpenTaskTrackingSuccess, and on an error status it emits OpenTaskTrackingFail.
 * The work runs in a coroutine launched in the given scope each time the source is subscribed. The
 * emitter is only ever given onNext, with no onComplete or onError.
 */
package `in`.calteria.checkout.components.effects

import com.calteria.utils.TaskStatusUpdater
import com.google.gson.Gson
import `in`.calteria.base.Result
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.OpenTaskTrackingEffect
import `in`.calteria.checkout.components.OpenTaskTrackingFail
import `in`.calteria.checkout.components.OpenTaskTrackingSuccess
import `in`.calteria.pnd.drivers.ConfirmOrderData
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

internal class OpenTaskTrackingHandler(
    private val coroutineScope: CoroutineScope,
    private val orderRepository: OrderRepository
) : (OpenTaskTrackingEffect) -> ObservableSource<CheckoutEvent> by { effect ->
    ObservableSource<CheckoutEvent> { event ->
        coroutineScope.launch {
            // Round-trip the response through JSON to read it as ConfirmOrderData
            val gson = Gson()
            val data = gson.fromJson(
                gson.toJson(effect.response),
                ConfirmOrderData::class.java
            )
            // This suspends inside the coroutine, so the status check below runs only after the
            // repository call returns.
            val resp = orderRepository.fetchAndSaveLatestRemoteOrder(data.task_reference_id)
            // A status other than SUCCESS or ERROR emits no event.
            when (resp.status) {
                // With SUCCESS but null data, let is skipped and nothing is emitted. With a
                // listing, the chat is opened before the success event is sent.
                Result.Status.SUCCESS -> (resp.data as OrderListing?)?.let { listing ->
                    TaskStatusUpdater.openChatForTask(listing.taskId, listing.partnerConversationId)
                    event.onNext(OpenTaskTrackingSuccess(listing))
                    return@launch
                }
                Result.Status.ERROR -> event.onNext(OpenTaskTrackingFail.INSTANCE)
                else -> {}
            }
        }
    }
}
