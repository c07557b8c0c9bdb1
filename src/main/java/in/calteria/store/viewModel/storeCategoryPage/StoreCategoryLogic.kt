/*
 * Mobius update function for the store category page that turns each event into a new model, a set
 * of effects, or both. Fetch results write into the model, and a successful fetch may also start
 * the UDF offer effect. Retry and refresh both replace the model with model.storeCategoryPage and
 * request the page again. Cart (StoreEvents) and combo events go to the CartUpdate and ComboLogic
 * reducers, whose results are cast back to this page's model and effect types. Unrecognised events
 * are logged and leave the model unchanged.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import cart.CartUpdate
import cart.StoreEvents
import combo.ComboEvent
import combo.ComboLogic
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.InitializeUDFEffect
import timber.log.Timber

class StoreCategoryLogic(configPreferences: ConfigPreferences): Update<StoreCategoryModel, StoreCategoryEvent, StoreCategoryEffect> {

    /**
     * Both reducers are built once per instance from the same ConfigPreferences and reused for
     * every cart or combo event.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    private val comboLogic = ComboLogic(configPreferences)
    override fun update(
        model: StoreCategoryModel,
        event: StoreCategoryEvent
    ): Next<StoreCategoryModel, StoreCategoryEffect> {
        return when (event) {
            is FetchCategorySuccessEvent -> {
                val newModel = model.fetchCategoryPageSuccess(event.response)
                // The UDF effect is emitted only when udfOfferInfo is non-null, so the !! below
                // cannot fail on this path; without offer info the effect set is empty.
                val isUDFInfoPresent = event.response.udfOfferInfo.isNotNull()
                val effects = when(isUDFInfoPresent){
                    true -> setOf(InitializeUDFEffect(udfDiscount = event.response.udfOfferInfo!!))
                    else -> emptySet()
                }
                Next.next(newModel, effects)
            }
            is FetchCategoryFailedEvent -> {
                val newModel = model.fetchCategoryPageFailed(event.error)
                Next.next(newModel)
            }
            is SearchClickEvent -> {
                Next.next(model, setOf(SearchPageEffect(event.skuSearchScreenData)))
            }
            is RetryCategoryPageApi -> {
                // Retry and refresh are handled the same way, with the event's dzid, category and
                // request passed unchanged to the fetch effect.
                Next.next(model.storeCategoryPage, setOf(
                    FetchCategoryPageEffect(
                        dzid = event.dzid,
                        category = event.category,
                        request = event.request
                    )
                ))
            }
            is VegSwitchClickEvent -> {
               // The veg filter is applied to the model at once, and the same flag goes out in
               // VegSwitchEffect.
               Next.next(model.getVegFilteredItems(event.vegEnabled), setOf(VegSwitchEffect(vegEnabled = event.vegEnabled)))
            }
            is LoggedAnalyticsEvent -> {
               Next.next(model.loggedAnalytics(loggedAnalytics = true))
            }
            is StoreEvents -> {
                cartLogic.reduce(model, event) as Next<StoreCategoryModel, StoreCategoryEffect>
            }
            is AnalyticsEvent -> {
               // Dispatch keeps the model as it is and emits only the analytics effect, which
               // carries the page's screen data.
               Next.dispatch(
                   setOf(
                       AnalyticsEffect(
                           model.storeCategoryScreenData,
                           event.eventName,
                           event.eventData,
                           event.sourcePage,
                           event.landingPage
                       )
                   )
               )
            }
            is RefreshCategoryPageApi -> {
                Next.next(model.storeCategoryPage, setOf(
                    FetchCategoryPageEffect(
                        dzid = event.dzid,
                        category = event.category,
                        request = event.request
                    )
                ))
            }
            is ComboEvent ->{
                comboLogic.reduce(model, event) as Next<StoreCategoryModel, StoreCategoryEffect>
            }
            is TabSelectedEvent ->{
                Next.next(model.updateTabSelected())
            }
            else -> {
                Timber.e("Some unexpected event is being used, please remove it.")
                Next.next(model)
            }
        }
    }

}
