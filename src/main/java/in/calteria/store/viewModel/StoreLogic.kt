/*
 * Turns each store-screen event into a new StoreModel plus a set of effects, following the Mobius
 * Update contract. Store-page loading, retry, veg filtering, navigation and analytics are handled
 * here directly. Cart and combo events go to their own reducers, which take the same model, and
 * their results are cast back to this screen's types. Unrecognised events are logged and leave the
 * model unchanged.
 */
package `in`.calteria.store.viewModel

import cart.CartUpdate
import cart.StoreEvents
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import combo.ComboEvent
import combo.ComboLogic
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import logging.AppLogger

/**
 * configPreferences is used only to build the cart and combo reducers.
 */
class StoreLogic(configPreferences: ConfigPreferences): Update<StoreModel, StoreEvent, StoreEffect> {


    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    private val comboLogic = ComboLogic(configPreferences)
    override fun update(model: StoreModel, event: StoreEvent): Next<StoreModel, StoreEffect> {
        return when (event) {
            is FetchStoreSuccessEvent -> {
                // The UDF setup effect is emitted only when the response carries udfOfferInfo;
                // otherwise the success model goes out with no effects.
                val effects: Set<StoreEffect> =
                    if (event.response.storePageDetails?.udfOfferInfo.isNotNull())
                        setOf(InitializeUDFEffect(event.response.storePageDetails?.udfOfferInfo!!))
                    else setOf()
                return Next.next(model.fetchWidgetSuccess(event.response), effects)
            }
            is FetchStoreFailedEvent -> {
                Next.next(model.fetchWidgetFailed(event.throwable))
            }

            is RetryStoreApiEvent -> {
                // Retry and refresh behave the same: each passes model.storePage on as the next
                // model and asks for a new page fetch with the event's dzid and request.
                Next.next(model.storePage, setOf(FetchStorePageEffect(event.dzid,event.request)))
            }
            is RefreshStoreApiEvent -> {
                Next.next(model.storePage, setOf(FetchStorePageEffect(event.dzid,event.request)))
            }

            is ChangeStoreClickEvent -> {
                return Next.next(model, setOf(ChangeStoreEffect(event.storeScreenData)))
            }

            is VegSwitchClickEvent -> {
                // The filtered model and the effect both use the same vegEnabled flag.
                val vegFilteredModel = model.getVegFilteredItems(event.vegEnabled)
                Next.next(vegFilteredModel,
                    setOf(VegSwitchEffect(event.vegEnabled)))
            }

            is SearchClickEvent -> {
                return Next.next(model, setOf(SearchPageEffect(event.searchScreenData)))
            }

            is LoggedAnalyticsEvent -> {
                Next.next(model.loggedAnalytics(true))
            }

            is AnalyticsEvent -> {
                // Next.dispatch keeps the current model and only sends the effect.
                Next.dispatch(setOf(AnalyticsEffect(model.screenData, event.eventName, event.eventData, event.sourcePage, event.landingPage)))
            }

            is StoreEvents -> {
                // StoreEvents is checked before ComboEvent, so an event that is both goes to the
                // cart reducer; the cast is unchecked.
                cartLogic.reduce(model, event) as Next<StoreModel, StoreEffect>
            }

            is ComboEvent -> {
                comboLogic.reduce(model, event) as Next<StoreModel, StoreEffect>
            }

            is UserInfoBannerClickEvent -> {
                return Next.dispatch(setOf(UserInfoBannerClickEffect(event.action, event.widgetCallback)))
            }

            is GoToProductListPageEvent -> {
                return Next.dispatch(setOf(PerformActionEffect(event.action)))

            }

            else -> {
                // Events that match no branch fall through to this log line.
                AppLogger.e("Some unexpected event is being used, please remove it.")
                Next.next(model)
            }
        }
    }


}
