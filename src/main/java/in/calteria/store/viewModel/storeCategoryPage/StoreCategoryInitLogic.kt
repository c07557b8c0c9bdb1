/*
 * Starts the page from the model's storeCategoryPage and dispatches three startup effects: the
 * category fetch, EmptyStoreEffects and ObserveLiveCartItemsEffect.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import com.spotify.mobius.First
import com.spotify.mobius.Init

object StoreCategoryInitLogic : Init<StoreCategoryModel, StoreCategoryEffect> {
    override fun init(model: StoreCategoryModel): First<StoreCategoryModel, StoreCategoryEffect> {
        // The fetch takes dzid and category from the screen data plus the model's page request.
        // Effects are passed as a set, so no order among them is given.
        return First.first(model.storeCategoryPage,
            setOf(FetchCategoryPageEffect(model.storeCategoryScreenData.dzid,
            model.storeCategoryScreenData.category,
            model.categoryPageRequest), EmptyStoreEffects, ObserveLiveCartItemsEffect())
        )
    }
}
