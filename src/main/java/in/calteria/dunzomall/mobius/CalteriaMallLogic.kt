/*
 * Mobius update function for the mall screen, turning each incoming event into a new model and a
 * set of effects. Cart-related store events go to a shared cart reducer, which works on MallModel
 * because it implements CartStore. The veg switch and store clicks change the model and also emit
 * an effect. Search and analytics events only emit effects, and any other event is logged and
 * leaves the model as it was.
 */
package `in`.calteria.dunzomall.mobius

import app.config2.ConfigPreferences2
import cart.CartUpdate
import cart.StoreEvents
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.SearchClickEvent
import `in`.calteria.store.viewModel.SearchPageEffect
import `in`.calteria.store.viewModel.VegSwitchClickEvent
import `in`.calteria.store.viewModel.VegSwitchEffect
import timber.log.Timber

class CalteriaMallLogic(configPreferences: ConfigPreferences2) : Update<MallModel, MallEvent, MallEffect>{

    /**
     * Built once for each logic instance; the variant selector helper gets the config preferences
     * passed to the constructor.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))

    /**
     * The next calls replace the model and return effects, while the dispatch calls keep the
     * current model and only return effects.
     */
    override fun update(model: MallModel, event: MallEvent): Next<MallModel, MallEffect> = when(event) {
        is StoreEvents -> cartLogic.reduce(model, event) as Next<MallModel, MallEffect>

        is VegSwitchClickEvent, -> next(model.getVegFilteredItems(event.vegEnabled), setOf(VegSwitchEffect(event.vegEnabled)))

        is SearchClickEvent, -> dispatch(setOf(SearchPageEffect(event.searchScreenData)))

        is StoreClickEvent -> next(model.storePage, setOf(FetchStorePageEffect(event.action, event.request)))

        is AnalyticsEvent -> dispatch(
            setOf(
                AnalyticsEffect(
                    model.screenData,
                    event.eventName,
                    event.eventData,
                    event.sourcePage,
                    event.landingPage
                )
            )
        )
        else -> {
            // Unmatched events are not fatal: they produce an error log and return the same model
            // with no effects.
            Timber.e("Some unexpected event is being used, please remove it.")
            next(model)
        }
    }

}
