/*
 * Builds the loop's starting point: the model's storeCategoryPage as the first model, plus three
 * startup effects. These are fetching the category page for the screen's dzid and category with
 * the model's request, EmptyStoreEffects, and observing live cart items.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import com.spotify.mobius.First
import com.spotify.mobius.Init

object StoreCategoryRevampInitLogic : Init<StoreCategoryRevampModel, StoreCategoryRevampEffect> {

    override fun init(model: StoreCategoryRevampModel): First<StoreCategoryRevampModel, StoreCategoryRevampEffect> {
        return First.first(
            model.storeCategoryPage,
            setOf(
                FetchRevampCategoryPageEffect(
                    model.screenData.dzid,
                    model.screenData.category,
                    model.revampCategoryPageRequest,
                ),
                EmptyStoreEffects,
                ObserveLiveCartItemsEffect(),
            ),
        )
    }
}
