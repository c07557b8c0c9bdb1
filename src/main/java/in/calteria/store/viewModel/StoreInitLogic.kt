/*
 * Starts the store loop with the model's storePage as the first model, issuing the page fetch for
 * its dzid and request, EmptyStoreEffects, and live cart observation together.
 */
package `in`.calteria.store.viewModel

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import com.spotify.mobius.First
import com.spotify.mobius.Init

object StoreInitLogic: Init<StoreModel, StoreEffect> {
    override fun init(model: StoreModel): First<StoreModel, StoreEffect> {
        return First.first(
                model.storePage,
                setOf(FetchStorePageEffect(model.screenData.dzid, model.storePageRequest),
                         EmptyStoreEffects, ObserveLiveCartItemsEffect()
                    ))
    }
}
