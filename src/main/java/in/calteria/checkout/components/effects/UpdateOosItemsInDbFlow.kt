/*
 * Reconciles the cart with out-of-stock warnings: ids of items with nothing available go to
 * containsAll, and items with some quantity left go to restoreAffectedItems. Both results are
 * zipped, and each pair becomes a cart refetch event.
 */
package `in`.calteria.checkout.components.effects

import app.product2.CartItemsRepo
import `in`.core.checkout.model.OOSAffectedItems
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.OOSItemModifyEffect
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource

class UpdateOosItemsInDbFlow(
    private val cartItemRepo: CartItemsRepo,
    private val scheduler: SchedulersProvider
) : (OOSItemModifyEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(effect: OOSItemModifyEffect): ObservableSource<CheckoutEvent> {
        val affectedItems = arrayListOf<OOSAffectedItems>()
        effect.oosWarningData.warnings.forEach {
            affectedItems.addAll(it.affectedItems)
        }
        // Only an availableQuantity of exactly zero counts as out of stock here.
        val itemIdsInOos = affectedItems.filter {
            it.availableQuantity == 0
        }.map {
            it.itemId
        }
        // Entries with negative availableQuantity fall into neither list.
        val affectedItemsDisplay = affectedItems.filter {
            it.availableQuantity > 0
        }

        val checkAndDelete = cartItemRepo.containsAll(itemIdsInOos)
        val restoreItems = cartItemRepo.restoreAffectedItems(affectedItemsDisplay)
        // subscribeOn takes effect wherever it sits in the chain, so repository work still runs on
        // io; errors pass through doOnError and still reach the subscriber.
        return Observable.zip(
            checkAndDelete,
            restoreItems,
            BooleanAndCombiner
        ).observeOn(scheduler.ui)
            .subscribeOn(scheduler.io)
            .map(OosItemsSuccessEvent)
            .doOnError(OosItemsErrorEvent)
    }
}
