/*
 * Persists a special instruction onto the cart item stored under uid whenever a
 * SaveInstructionIntention arrives, without changing the screen state. apply pairs each intention
 * with the latest PnDState and passes it to updateSpecialInstruction. That method, running in
 * coroutineScope, fetches the item, copies it with the new instruction and inserts the copy. The
 * Rx chain does not wait for that work, and its outcome is only logged.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.SaveInstructionIntention
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SaveInstructionUseCase(
    private val timeline: Observable<PnDState>,
    private val uid: String,
    private val pndCartItemRepo: PndCartItemRepo?,
    private val coroutineScope: CoroutineScope
) : ObservableTransformer<SaveInstructionIntention, PnDState> {

    private val TAG = InstructionsUseCase::class.java.simpleName

    // Only persists the instruction to the stored cart item; no state is emitted.
    override fun apply(intentions: Observable<SaveInstructionIntention>): ObservableSource<PnDState> {
        // withLatestFrom drops any intention that arrives before timeline has emitted once, so no
        // save is started for it; pndState itself is not used.
        return intentions.withLatestFrom(timeline) { intention, pndState ->
            if (pndCartItemRepo != null) {
                updateSpecialInstruction(pndCartItemRepo, intention)
            }
        }.flatMap { Observable.empty<PnDState>() }
    }

    private fun updateSpecialInstruction(pndCartItemRepo: PndCartItemRepo, intention: SaveInstructionIntention) {
        coroutineScope.launch {
            val databaseResponse = pndCartItemRepo.fetch(uid)
            if(databaseResponse.status != DatabaseResponseStatus.SUCCESS || databaseResponse.data == null){
                CrashlyticsLogger.logger.info("$TAG, pndCartItem not found with given uid-$uid")
                return@launch
            }
            // copy keeps every other field of the fetched item, so the insert changes only
            // specialInstructions.
            val updatePndCartItem = databaseResponse.data!!.copy(specialInstructions = intention.instruction)
            val insertDbResponse = pndCartItemRepo.insert(updatePndCartItem)
            if(insertDbResponse.status == DatabaseResponseStatus.SUCCESS){
                CrashlyticsLogger.logger.info("$TAG, Successfully updated the special instructions-${intention.instruction}")
            }else {
                CrashlyticsLogger.logger.warnWithThrowable(TAG, insertDbResponse.throwable)
            }
        }
    }
}
