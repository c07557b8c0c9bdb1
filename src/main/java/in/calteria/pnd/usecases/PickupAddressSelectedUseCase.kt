/*
 * Handles a pickup address choice by returning the latest timeline state with the address and
 * contact selected. It separately writes the address into the stored cart item for the uid. The
 * write runs in a launched coroutine, so the emitted state does not wait for it. If no stored item
 * can be fetched, a new one is inserted holding only the uid, the address and a pick-up-drop
 * action. Otherwise, the fetched item is copied with those two fields replaced.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.pnd.PickupAddressSelectedIntention
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.analytics.TrackingInfo
import logging.CrashlyticsLogger
import logging.LogInterface as CalteriaLogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class PickupAddressSelectedUseCase(
    private val timeline: Observable<PnDState>,
    private val uid: String,
    private val pndCartItemRepo: PndCartItemRepo?,
    private val trackingInfo: TrackingInfo,
    private val coroutineScope: CoroutineScope,
    private val calteriaLogInterface: CalteriaLogInterface,
) : ObservableTransformer<PickupAddressSelectedIntention, PnDState> {
    companion object {
        private const val TAG = "PickupAddressSelectedUseCase"
    }

    override fun apply(
        intentions: Observable<PickupAddressSelectedIntention>
    ): ObservableSource<PnDState> {
        return intentions.withLatestFrom(timeline, BiFunction { intention, state ->
            pndCartItemRepo?.let { insertAndUpdatePickup(it, intention, uid) }
            // This log is written for every intention and records the address id, whether or not
            // that id is null.
            calteriaLogInterface.recordLog(
                TAG,
                "Log to crashlytics - Address Id null :- ${intention.address?.id}",
                false
            )
            // Requires a non-null address. A null address throws here and ends the resulting
            // stream with an error.
            return@BiFunction state.selectPickupAddress(intention.address!!, intention.contact)
        })
    }

    private fun insertAndUpdatePickup(
        repo: PndCartItemRepo,
        intention: PickupAddressSelectedIntention,
        uid: String
    ) {
        coroutineScope.launch {
            // The action is built from the tracking info before the fetch, so the new-item branch
            // and the update branch both store the same action.
            val pickUpDropAction = PickUpDropAction(
                trackingInfo.tag,
                trackingInfo.subTag,
                trackingInfo.funnelId,
                "", "PICK_UP_DROP"
            )
            val dbResponse = repo.fetch(uid)
            // A failed fetch is handled the same way as a missing item, so both lead to inserting
            // a fresh item.
            if (dbResponse.status != DatabaseResponseStatus.SUCCESS || dbResponse.data == null) {
                CrashlyticsLogger.info("$TAG, pndCartItem not found with given uid-$uid")
                val pndCartItem = PndCartItem(
                    uid = uid,
                    pickupAddress = intention.address,
                    pndAction = pickUpDropAction
                )
                val resInsert = repo.insert(pndCartItem)
                if (resInsert.status == DatabaseResponseStatus.SUCCESS) {
                    CrashlyticsLogger.info("$TAG, Successfully inserted the pnd cartItem -$pndCartItem")
                } else {
                    CrashlyticsLogger.warnWithThrowable("$TAG", resInsert.throwable)
                }
                return@launch
            }

            // Keeps every other stored field, such as the selected package contents, and replaces
            // only the pickup address and the action.
            val pndCartItem =
                dbResponse.data!!.copy(pickupAddress = intention.address, pndAction = pickUpDropAction)
            val resInsert = repo.insert(pndCartItem)
            if (resInsert.status == DatabaseResponseStatus.SUCCESS) {
                CrashlyticsLogger.info("$TAG, Successfully updated the pickup address-${intention.address}")
            } else {
                CrashlyticsLogger.warnWithThrowable("$TAG", resInsert.throwable)
            }
        }
    }

}
