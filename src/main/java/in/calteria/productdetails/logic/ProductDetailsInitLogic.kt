/*
 * Mobius init step that keeps the incoming model and starts with an empty store effect plus a live
 * cart observation. No product fetch is issued here. ProductDetailsLogic issues it on a cart
 * update while the page is idle with no response.
 */
package `in`.calteria.productdetails.logic

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import cart.StoreEffects
import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel

object ProductDetailsInitLogic : Init<ProductDetailsModel, ProductDetailsEffect> {
    override fun init(model: ProductDetailsModel): First<ProductDetailsModel, ProductDetailsEffect> {
        return First.first(
            model,
            setOf<StoreEffects>(EmptyStoreEffects, ObserveLiveCartItemsEffect())
        )
    }
}
