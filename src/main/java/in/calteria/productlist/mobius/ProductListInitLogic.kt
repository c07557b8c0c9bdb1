/*
 * Starts the product list loop with the model set to its first page and three startup effects:
 * empty-store setup, live cart observation, and a product list API call for the given request.
 */
package `in`.calteria.productlist.mobius

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import `in`.calteria.productlist.data.ProductListRequest

class ProductListInitLogic(private val productListRequest: ProductListRequest) :
        Init<ProductListModel, ProductListEffect> {
    override fun init(model: ProductListModel): First<ProductListModel, ProductListEffect> {
        return first(model.getProductListPage(true),
        effects(EmptyStoreEffects as ProductListEffect, ObserveLiveCartItemsEffect(), ProductListApiEffect(productListRequest)))
    }
}
