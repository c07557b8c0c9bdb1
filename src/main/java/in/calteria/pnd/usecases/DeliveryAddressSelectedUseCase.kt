/*
 * Turns each delivery-address intention into a new PnD state by pairing it with the latest state
 * from the timeline and applying the chosen address and contact. As a side effect, it launches a
 * coroutine that saves the address into the stored cart item for this uid. The state is emitted at
 * once, while the database write runs in the background, so the two are not ordered. Intentions
 * that arrive before the timeline has emitted are dropped by withLatestFrom.
 */
package `in`.calteria.pnd.usecases

import logging.CrashlyticsLogger
import logging.LogInterface as CalteriaLogInterface
import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.pnd.DeliveryAddressSelectedIntention
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.analytics.TrackingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class DeliveryAddressSelectedUseCase(
    private val timeline: Observable<PnDState>,
    private val uid: String,
    private val pndCartItemRepo: PndCartItemRepo?,
    private val trackingInfo: TrackingInfo,
    private val coroutineScope: CoroutineScope,
    private val calteriaLogInterface: CalteriaLogInterface
) :
    ObservableTransformer<DeliveryAddressSelectedIntention, PnDState> {
    private val TAG = DeliveryAddressSelectedUseCase::class.java.simpleName
    override fun apply(intentions: Observable<DeliveryAddressSelectedIntention>): ObservableSource<PnDState> =
        intentions.withLatestFrom(timeline, BiFunction { intention, timeline ->
            //save the items in cart
           pndCartItemRepo?.updateDropAddress(intention, trackingInfo)
            // This runs for every intention, whether or not the address id is null.
            calteriaLogInterface.recordLog(
                TAG,
                "Log to crashlytics - Address Id null :- ${intention.address?.id}",
                false
            )
            // The returned state becomes the emitted value.
            timeline.selectDeliveryAddress(intention.address, intention.contact)
        })

    private fun PndCartItemRepo.updateDropAddress(
        intention: DeliveryAddressSelectedIntention,
        trackingInfo: TrackingInfo
    ) {
        // Built once per intention from the tracking fields, with a fixed "PICK_UP_DROP" type, and
        // attached to whichever item gets inserted below.
        val pndAction = PickUpDropAction(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            "",
            "PICK_UP_DROP"
        )
        coroutineScope.launch {
            val pnd = fetch(uid)
            // A found item is copied, so its other fields are kept and only the address and action
            // are replaced.
            if (pnd.status == DatabaseResponseStatus.SUCCESS && pnd.data != null) {
                val pndCartItem = pnd.data!!.copy(
                    deliveryAddress = intention.address,
                    pndAction = pndAction
                )
                val response = insert(pndCartItem)
                // Failures are only logged; nothing is retried or fed back into the state stream.
                if (response.status == DatabaseResponseStatus.SUCCESS) {
                    CrashlyticsLogger.info("$TAG, Successfully updated the delivery address-${intention.address}")
                } else {
                    CrashlyticsLogger.warnWithThrowable(
                        TAG,
                        response.throwable
                    )
                }
            } else {
                // A failed fetch and a missing item both end here, inserting an item holding only
                // the uid, address and action.
                val pndCartItem =
                    PndCartItem(
                        uid = uid,
                        deliveryAddress = intention.address,
                        pndAction = pndAction
                    )
                val response = insert(pndCartItem)
                if (response.status == DatabaseResponseStatus.SUCCESS) {
                    CrashlyticsLogger.info("$TAG, Successfully inserted the pnd cartItem -$pnd")
                } else {
                    CrashlyticsLogger.warnWithThrowable(
                        TAG,
                        response.throwable
                    )
                }
            }
        }

    }
}
