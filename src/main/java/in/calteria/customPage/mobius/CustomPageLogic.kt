/*
 * Mobius update function for the custom page, which turns each event into a new model and a set of
 * effects. Cart and combo events go to CartUpdate and ComboLogic reducers built from the config
 * preferences, and their results are cast to this page's Next type. Page-load events mark the
 * network IN_FLIGHT, record the request and emit an API effect. Success, failure and idle events
 * then fold the outcome back into the model. Analytics events pass straight through as effects.
 */
package `in`.calteria.customPage.mobius

import cart.CartUpdate
import cart.StoreEvents
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import combo.ComboEvent
import combo.ComboLogic
import `in`.calteria.app.featureFlag.IFeatureFlagClient
import `in`.calteria.customPage.data.CustomPageRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import logging.AppLogger

class CustomPageLogic(
    val configPreferences: ConfigPreferences,
    val featureFlagClient: IFeatureFlagClient,
) : Update<CustomPageModel, CustomPageEvent, CustomPageEffect> {

    /**
     * Built once per logic instance and reused for every store event, with a
     * VariantSelectorBottomSheetHelper over the same preferences.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    private val comboLogic = ComboLogic(configPreferences)

    override fun update(
        model: CustomPageModel,
        event: CustomPageEvent
    ): Next<CustomPageModel, CustomPageEffect> {
        // Branches are tested top to bottom, so an event matching more than one type goes to the
        // first match, and StoreEvents and ComboEvent take precedence over the page events.
        return when {
            event is StoreEvents -> {
                cartLogic.reduce(model, event) as Next<CustomPageModel, CustomPageEffect>
            }
            event is ComboEvent -> {
                comboLogic.reduce(model, event) as Next<CustomPageModel, CustomPageEffect>
            }
            event is CallFirstPageApiEvent -> {
                // The request is recorded in the model alongside the IN_FLIGHT state, and the same
                // request object is carried by the effect that performs the call.
                val newModel = model
                    .updateNetworkState(NetworkCallState.IN_FLIGHT)
                    .updateLastRequest(event.request)
                Next.next(newModel, setOf(CustomPageFirstPageApiEffect(event.request)))
            }
            event is CallNextPageApiEvent -> {
                // Unlike a first-page load, a next-page load also calls setLoadingWidget before
                // recording the request.
                val newModel = model
                    .updateNetworkState(NetworkCallState.IN_FLIGHT)
                    .setLoadingWidget()
                    .updateLastRequest(event.request as CustomPageRequest)
                Next.next(newModel, setOf(CustomPageNextPageApiEffect(event.request as CustomPageRequest)))

            }
            event is CustomPageRetryApiEvent -> {
                // A retry reissues the request through the next-page effect rather than the
                // first-page one, and does not call setLoadingWidget.
                val newModel = model
                    .updateNetworkState(NetworkCallState.IN_FLIGHT)
                    .updateLastRequest(event.request)
                Next.next(newModel, setOf(CustomPageNextPageApiEffect(event.request)))

            }
            event is CustomPageApiSuccessfulEvent -> {
                // The response is folded in first, so the page check below reads
                // lastPageIdentifier from the updated model.
                var newModel = model.updateResponse(event.response)
                val effects = mutableSetOf<CustomPageEffect>()
                // Snackbar and UDF offer effects are only pushed for the first page
                if (newModel.lastPageIdentifier == "1") {
                    // At most one of the two effects is added. With the flag on and snackbar info
                    // present, only InitializeSnackbarEffect is added, even if udfOfferInfo is
                    // also set. With the flag off, a non-null udfOfferInfo yields
                    // InitializeUDFEffect.
                    if (featureFlagClient.getBoolean("revamp_snackbar_enabled") &&
                        event.response.revampSnackBarInfo.isNotNull()
                    ) {
                        val presentationRevampSnackBarInfo = PresentationRevampSnackbarLogic.processResponse(
                            event.response.revampSnackBarInfo!!,
                            event.response.storeInfo?.dzid
                        )
                        // The identifier passed here is always "1", because of the check above.
                        newModel = newModel.updateRevampSnackbarData(newModel.lastPageIdentifier)
                        effects.add(InitializeSnackbarEffect(presentationRevampSnackBarInfo))
                    } else if (event.response.udfOfferInfo.isNotNull()) {
                        effects.add(InitializeUDFEffect(event.response.udfOfferInfo!!))
                    }
                }
                Next.next(newModel, effects)
            }
            event is CustomPageNetworkIdleEvent -> {
                // Only the network state is reset, and no effects are emitted.
                val newModel = model.copy(networkCallState = NetworkCallState.IDLE)
                Next.next(newModel)
            }
            event is AnalyticsEvent -> {
                val analyticsEffect = event.run {
                    CustomPageAnalyticsEffect(
                        eventName,
                        eventData,
                        sourcePage,
                        landingPage
                    )
                }
                // Next.dispatch leaves the model unchanged and only emits the analytics effect.
                Next.dispatch(setOf(analyticsEffect))
            }
            event is CustomPageApiFailedEvent -> {
                // Failures only update the model, and no effect is emitted.
                val newModel = model.updateApiFailure(event.error)
                Next.next(newModel)
            }

            else -> {
                // Unmatched events are logged and leave the model unchanged with no effects.
                AppLogger.e("Some unexpected event is being used, please remove it.")
                Next.noChange()
            }
        }
    }

}
