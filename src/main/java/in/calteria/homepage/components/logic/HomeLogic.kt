/*
 * Reduces home-screen events into a new HomeModel plus a set of HomeEffect values, acting as the
 * update function of a Mobius loop. Combo, cart-store and live-widget events go to their own
 * reducers, which share the same model. Every other event is handled inline, either as a model
 * change, an effect to dispatch, or both. Feed loading is a round trip: CallApiEvent,
 * LocationFetchedEvent and the TTL checks emit ApiEffect, and the result comes back as
 * ApiSuccessEvent or ApiFailureEvent. ApiSuccessEvent stamps widget items, drops duplicate pages
 * and adds page-one work such as snackbars, page-type switching and the splash config call.
 */
package `in`.calteria.homepage.components.logic

import cart.CartUpdate
import cart.StoreEvents
import com.calteria.pojo.globalconfig.BxgyFtueData
import com.calteria.utils.AppHelpers
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import combo.ComboEvent
import combo.ComboLogic
import app.config2.ConfigPreferences2
import app.galvetor.WelvoZoUpdate
import preferences.DunzoPreferences
import logging.DefaultLoggerProvider
import logging.CrashlyticsLogger
import logging.AppLogger
import `in`.core.welvozo.logic.ClearOldCartRefreshEvent
import `in`.core.welvozo.logic.LiveWidgetRelatedEvent
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.app.featureFlag.IFeatureFlagClient
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.drivers.LocationSnapper
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ItemCardWidget
import `in`.calteria.home.http.TrackOrderStickyWidget
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.homepage.components.ActiveOrdersFailureEvent
import `in`.calteria.homepage.components.ActiveOrdersSuccessEvent
import `in`.calteria.homepage.components.ApiEffect
import `in`.calteria.homepage.components.ApiFailureEffect
import `in`.calteria.homepage.components.ApiFailureEvent
import `in`.calteria.homepage.components.ApiRetryEvent
import `in`.calteria.homepage.components.ApiSuccessEvent
import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.CartIconClickedEffect
import `in`.calteria.homepage.components.ChangeAddressInActionPerformer
import `in`.calteria.homepage.components.ChangeLocationClickEffect
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.CheckLocationTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.CheckTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.ClearOldCartOnSyncApiEffect
import `in`.calteria.homepage.components.ClearStaleCartClickedEffect
import `in`.calteria.homepage.components.ClearStaleCartClickedEvent
import `in`.calteria.homepage.components.ContextChangedEffect
import `in`.calteria.homepage.components.DisableRefreshHomeScreenEffect
import `in`.calteria.homepage.components.DismissStaleCartBottomSheetEffect
import `in`.calteria.homepage.components.DismissToolTipEffect
import `in`.calteria.homepage.components.DismissToolTipEvent
import `in`.calteria.homepage.components.FetchActiveOrdersEffect
import `in`.calteria.homepage.components.FetchActiveOrdersEvent
import `in`.calteria.homepage.components.FetchFABQuickCatApiEffect
import `in`.calteria.homepage.components.FetchGlobalCartEffect
import `in`.calteria.homepage.components.FetchGlobalCartEvent
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEffect
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEvent
import `in`.calteria.homepage.components.FetchLazyLoadingDataEffect
import `in`.calteria.homepage.components.FetchLazyLoadingEvent
import `in`.calteria.homepage.components.FetchLocationAndRefreshEvent
import `in`.calteria.homepage.components.FetchLocationEffect
import `in`.calteria.homepage.components.FetchLocationEvent
import `in`.calteria.homepage.components.FetchLocationOrCallApi
import `in`.calteria.homepage.components.FetchQuickCategoryFailureEvent
import `in`.calteria.homepage.components.FetchQuickCategorySuccessEvent
import `in`.calteria.homepage.components.FetchStickyWidgetFailureEvent
import `in`.calteria.homepage.components.FetchStickyWidgetSuccessEvent
import `in`.calteria.homepage.components.GPayIsReadyToPayWarmUpEffectHandler
import `in`.calteria.homepage.components.GpsTurnedOnEvent
import `in`.calteria.homepage.components.HideBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.HideQCAFABTooltipEvent
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.HomePageRefreshEvent
import `in`.calteria.homepage.components.LocationChangedEvent
import `in`.calteria.homepage.components.LocationFetchedEvent
import `in`.calteria.homepage.components.OnSpyScrollVisibleEvent
import `in`.calteria.homepage.components.ProfileClickedEffect
import `in`.calteria.homepage.components.QCAPopUpDismissEvent
import `in`.calteria.homepage.components.QuickCategoryFailureApiEffect
import `in`.calteria.homepage.components.RemoveWidgetEvent
import `in`.calteria.homepage.components.ResetEventDataSet
import `in`.calteria.homepage.components.ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent
import `in`.calteria.homepage.components.ShowBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.ShowFABPopupEvent
import `in`.calteria.homepage.components.ShowFABTooltipEvent
import `in`.calteria.homepage.components.ShowLocationBlockerScreenEffect
import `in`.calteria.homepage.components.ShowQCAFABEvent
import `in`.calteria.homepage.components.ShowToolTipEffect
import `in`.calteria.homepage.components.ShowToolTipEvent
import `in`.calteria.homepage.components.SingleActiveTaskStickyWidgetEffect
import `in`.calteria.homepage.components.SplashConfigApiEffect
import `in`.calteria.homepage.components.SpyScrollClickEffect
import `in`.calteria.homepage.components.SpyScrollClickEvent
import `in`.calteria.homepage.components.SpyScrollViewEffect
import `in`.calteria.homepage.components.SpyScrollViewEvent
import `in`.calteria.homepage.components.StaleCartClearedEvent
import `in`.calteria.homepage.components.ToolbarThemeApplied
import `in`.calteria.homepage.components.TriggerBxgyFtueEffect
import `in`.calteria.homepage.components.UpdateAddressEvent
import `in`.calteria.homepage.components.UpdateBxgyPreferenceDataEffect
import `in`.calteria.homepage.components.UpdateGlobalCartTypeEvent
import `in`.calteria.homepage.components.UpdateIsCartOriginMarketPlaceEvent
import `in`.calteria.homepage.components.UpdateIsHeaderAnimatedEvent
import `in`.calteria.homepage.components.UpdateNotificationPermissionViewStatusEvent
import `in`.calteria.homepage.components.UpdatePageType
import `in`.calteria.homepage.components.UpdateQCAFABVisibilityEvent
import `in`.calteria.homepage.components.UpdateStaleCartBottomSheetStatus
import `in`.calteria.homepage.components.UpdateWidgetDataEvent
import `in`.calteria.homepage.components.ViewGlobalCartEvent
import `in`.calteria.homepage.components.ViewProfileEvent
import `in`.calteria.homepage.components.state.HomeAbContext
import `in`.calteria.homepage.components.state.HomeAbContextChangeType
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.network.api.FabData
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.network.api.QuickCategoryRequest
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect

/**
 * Implements Update<HomeModel, HomeEvent, HomeEffect>. The three constructor dependencies are read
 * during update: configPreferences feeds the sub-reducers and the location TTL rule,
 * calteriaPreferences feeds the serviceability check and the bxgy bottom-sheet rule, and
 * featureFlagClient gates the revamp snackbar.
 */
class HomeLogic(
    val configPreferences: ConfigPreferences2,
    val calteriaPreferences: DunzoPreferences,
    val featureFlagClient : IFeatureFlagClient,
) : Update<HomeModel, HomeEvent, HomeEffect> {

    /**
     * Sub-reducer for StoreEvents. It builds its variant selector helper from the same
     * configPreferences, and its Next is cast back to the home model and effect types.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    /**
     * Sub-reducer for LiveWidgetRelatedEvent. Its result is returned unchanged apart from the
     * cast.
     */
    private val welvoZoLogic = WelvoZoUpdate()

    /**
     * Sub-reducer for ComboEvent, built from the same configPreferences as cartLogic.
     */
    private val comboLogic = ComboLogic(configPreferences)

    /**
     * Logger used only for recordLog breadcrumbs that report whether a current pickup is present,
     * with its tag, after an API success and after a location fetch.
     */
    private val calteriaLogInterface = CrashlyticsLogger.getInstance(DefaultLoggerProvider.get())

    /**
     * Stamps widget context onto product items in place, so later item-level code knows its widget
     * name, widget type and store id. It is called on every widget of a new API page before the
     * response enters the model, and on single widgets in UpdateWidgetDataEvent. Widget types
     * outside the three listed cases are left untouched, because the when has no else.
     */
    private fun sanitizeProductItems(widget: HomeScreenWidget, dzid: String?) {
        when(widget) {
            is ProductGridRowXWidget -> {
                // The flags are computed once for the whole row and then copied to every item.
                // Example: in a row of five items where only one has variants, ContainsVariant is
                // true, and all five items get invisibleVariant = true.
                val selectionRules = mutableMapOf<String, Boolean>()

                // True only when at least one item both shows disclaimer text and carries
                // extraMetaSkuInformation. An empty or null item list gives false.
                selectionRules["ContainsDiscountItems"] =
                    widget.items?.any { it.showDisclaimerText() && it.extraMetaSkuInformation != null } ?: false
                selectionRules["ContainsVariant"] =
                    widget.items?.any { it.hasVariants() } ?: false
                // Defaults to true when widgetData or showThumbnails is null, so a row with no
                // thumbnail setting is treated as showing images.
                selectionRules["ContainsImage"] =
                    widget.widgetData?.showThumbnails ?: true

                widget.items?.forEach {
                    // The "?: false" fallbacks on these three lookups never apply, because all
                    // three keys are written just above.
                    it.invisibleDiscountOptions = selectionRules["ContainsDiscountItems"] ?: false
                    it.invisibleVariant = selectionRules["ContainsVariant"] ?: false
                    it.invisibleItemImage = selectionRules["ContainsImage"] ?: false

                    // Store Widget Name to each item
                    it.currentWidgetName =
                        if (widget.title.isNullOrBlank()) widget.eventMeta?.get("widget_title")?.toString()
                        else widget.title
                    it.currentWidgetType = "GRID_ROW_X"
                    // Store Dzid to the item as to which store it belongs to
                    it.dzid = dzid
                    // uiCategory always takes the raw title, even when it is blank, unlike
                    // currentWidgetName above.
                    it.uiCategory = widget.title
                    // Runs after the flags and names are set on the item.
                    it.assignDefaultVariant()
                }
            }
            is ItemCardWidget -> {
                widget.productItems.forEach {
                    it.currentWidgetType = "ITEM_CARD"
                    // Item cards take their name only from eventMeta, never from a title.
                    it.currentWidgetName = widget.eventMeta?.get("widget_title")
                    it.dzid = dzid
                    it.assignDefaultVariant()
                }
            }
            is ContainerWidget -> {
                // Recurses into child widgets with the same dzid, so product rows and item cards
                // nested at any depth inside containers are stamped too. A null child list is
                // skipped.
                widget.widgets?.forEach {
                    sanitizeProductItems(widget = it, dzid = dzid)
                }
            }
        }
    }

    /**
     * Branches are tested top to bottom, and every matched branch returns its own Next. The final
     * noChange below is reached only through the else branch for unhandled events.
     */
    override fun update(model: HomeModel, event: HomeEvent): Next<HomeModel, HomeEffect> {
        when (event) {
            is ComboEvent -> {
                // The cast is unchecked. The combo reducer's Next is used directly as the home
                // loop's result, with no further home-side processing.
                return comboLogic.reduce(
                    model = model,
                    event = event
                ) as Next<HomeModel, HomeEffect>
            }
            is StoreEvents -> return cartLogic.reduce(model, event) as Next<HomeModel, HomeEffect>

            is ApiFailureEvent -> {
                // The failure also hides the quick-category FAB. The failure effect carries the
                // location from before this event, because updateModel is not read for it.
                val updateModel = model
                    .apiFailure(error = event.error, errorData = event.errorData)
                    .showQCAFabButton(show = false)
                return next(
                    updateModel,
                    effects(
                        ApiFailureEffect(currentLocation = model.currentLocation),
                        GPayIsReadyToPayWarmUpEffectHandler
                    )
                )
            }

            is ApiSuccessEvent -> {
                // Debug log of page number, A/B context and widget count for each response,
                // including duplicates.
                AppLogger.i("++++ApiSuccessEvent - ${event.pageNumber} AND ${event.response.abContext} AND " + "${event.response.widgets.size}")
                // Duplicate guard. A response whose pageIdentifier equals the last one applied
                // skips all of the processing below and falls through to handleDuplicateApiCall
                // with only the GPay warm-up effect. Example: the same page arrives twice, and the
                // second copy leaves the widgets untouched.
                if (event.response.pageIdentifier != model.lastPageIdentifier) {
                    // Items are stamped before apiSuccessful stores the response, so the model
                    // receives already-stamped items. The store id comes from the response when
                    // present, otherwise from the model's existing store info.
                    event.response.widgets.forEach { widget ->
                        sanitizeProductItems(widget, event.response.storeInfo?.dzid ?: model.storeInfo?.dzid)
                    }
                    // A set, so equal effects added more than once collapse into one.
                    val effects = mutableSetOf<HomeEffect>()
                    // Stores the response and records paging state. A missing containsNextPage
                    // flag is read as no next page.
                    var updatedModel = model.apiSuccessful(
                        response = event.response,
                        pageNumber = event.pageNumber,
                        lastPageIdentifier = event.response.pageIdentifier,
                        canLoadNext = event.response.containsNextPage ?: false,
                        lastVisibleTimestamp = event.timeStamp
                    )
                    calteriaLogInterface.recordLog(
                        TAG, "HomePageLogic current pickup - ${updatedModel.currentPickup?.isNotNull()} ${updatedModel.currentPickup?.tag}", true
                    )
                    // Uses the pickup from before this response, that is, before the snapping step
                    // below can replace it. The tooltip is added only when none is showing and the
                    // model asks for it.
                    if (model.tooltip == null && model.showYouAreHereTooltip) {
                        model.currentPickup?.let {
                            updatedModel = updatedModel.addYouAreHereTooltip(it)
                        }
                    }

                    // When the user did not pick the address by hand, the pickup is snapped to the
                    // location the server returned. The new pickup is both written to the model
                    // and announced through ChangeAddressInActionPerformer.
                    if(!model.locationManuallySet){
                        val newPickup = LocationSnapper.INSTANCE.snapAddress(model.currentPickup ,event.response.location)
                        updatedModel = updatedModel.updateCurrentPickupAddress(newPickup ,event.isGpsOn)
                        effects.add(ChangeAddressInActionPerformer(newPickup))
                    }

                    // Only page 1 resets the daily data and clears any quick-category FAB state.
                    // The FAB is hidden until a later success event shows it again.
                    if(event.pageNumber == 1 ){
                        // Update Calteria Daily data only on fetching page 1
                        updatedModel = updatedModel.updateCalteriaDailyData(event.response)
                            .clearQuickFabData()
                            .showQCAFabButton(false)
                        // Snackbar priority: the revamp snackbar wins when its flag is on and the
                        // response carries its info. Otherwise a UDF offer, if present, is shown.
                        // Otherwise only the flag update runs.
                        if(featureFlagClient.getBoolean("revamp_snackbar_enabled") &&
                            event.response.revampSnackBarInfo.isNotNull()
                        ){
                            // The non-null assertion holds because isNotNull was checked in the
                            // condition just above.
                            val presentationInfo = PresentationRevampSnackbarLogic.processResponse(event.response.revampSnackBarInfo!!,
                                event.response.storeInfo?.dzid)
                            updatedModel = updatedModel.updateRevampSnackbarData(event.pageNumber)
                            effects.add(
                                InitializeSnackbarEffect(presentationInfo)
                            )
                        }
                        else if (event.response.udfOfferInfo.isNotNull()) {
                            // The UDF and empty branches both call updateRevampSnackbarFlag. Only
                            // the revamp branch calls updateRevampSnackbarData with the page
                            // number.
                            updatedModel = updatedModel.updateRevampSnackbarFlag()
                            effects.add(InitializeUDFEffect(event.response.udfOfferInfo!!))
                        }
                        else{
                            updatedModel = updatedModel.updateRevampSnackbarFlag()
                        }
                        // The trigger effect is emitted on every first page, whatever the flag's
                        // value, and the flag is passed through for the effect handler to act on.
                        val isBottomSheetEnabled = event.response.isShowBxgyBottomSheet
                        effects.add(TriggerBxgyFtueEffect(isBottomSheetEnabled))
                    }
                    // FTUE data is taken only when none is already showing, so a later page cannot
                    // replace an FTUE in progress.
                    if (event.response.ftue != null && !model.showingFtue)
                        updatedModel = updatedModel.updateFtueData(ftueData = event.response.ftue, showingFtue = true)
                    // Any sticky widget of the track-order type starts an active-orders fetch. The
                    // result returns as ActiveOrdersSuccessEvent or ActiveOrdersFailureEvent,
                    // handled below.
                    if (event.response.stickyWidgets?.filterIsInstance<TrackOrderStickyWidget>().isNotNullAndNotEmpty()) {
                        effects.add(FetchActiveOrdersEffect)
                    }

                    calteriaLogInterface.recordLog(
                        TAG, "HomePageLogic - 2 current pickup - ${updatedModel.currentPickup?.isNotNull()} ${updatedModel.currentPickup?.tag}", true
                    )

                    // Compares the previous abContext page type with the new one, only on page 1.
                    // Two null types count as equal and give OLD_TO_OLD. A null type before and
                    // CALTERIA_DAILY now give OLD_TO_NEW.
                    if (event.pageNumber == 1 && model.abContext?.pageType != event.response.abContext?.pageType) {
                        // The page type has changed since the previous response.
                        if (useNewHomeDesign(event.response.abContext?.pageType)) {
                            // A STORES page keeps its page type when switching to the new design.
                            // Any other current page type becomes GROCERY. Example: going from
                            // HOME with no page type to CALTERIA_DAILY sets GROCERY and emits
                            // OLD_TO_NEW.
                            if (model.pageType != HomePageType.STORES)
                                updatedModel = updatedModel.updatePageType(HomePageType.GROCERY)
                            effects.add(
                                ContextChangedEffect(
                                    type = HomeAbContextChangeType.OLD_TO_NEW,
                                    response = event.response,
                                    currentPickup = updatedModel.currentPickup,
                                )
                            )
                        } else {
                            // Leaving the new design always forces the HOME page type.
                            updatedModel = updatedModel.updatePageType(HomePageType.HOME)
                            effects.add(
                                ContextChangedEffect(
                                    type = HomeAbContextChangeType.NEW_TO_OLD,
                                    response = event.response,
                                    currentPickup = updatedModel.currentPickup,
                                )
                            )
                        }
                    } else if (event.pageNumber == 1 && model.abContext?.pageType == event.response.abContext?.pageType) {
                        // An unchanged page type still emits a context effect on page 1, so the
                        // handler runs after every first-page load, not only on switches.
                        if (useNewHomeDesign(event.response.abContext?.pageType)) {
                            effects.add(
                                ContextChangedEffect(
                                    type = HomeAbContextChangeType.NEW_TO_NEW,
                                    response = event.response,
                                    currentPickup = updatedModel.currentPickup,
                                )
                            )
                        } else {
                            effects.add(
                                ContextChangedEffect(
                                    type = HomeAbContextChangeType.OLD_TO_OLD,
                                    response = event.response,
                                    currentPickup = updatedModel.currentPickup,
                                )
                            )
                        }
                    }

                    // Uses updatedModel's pickup, so the splash config call gets the area and city
                    // of the snapped pickup when snapping ran. No effect is added when there is no
                    // pickup.
                    if (event.pageNumber == 1) {
                        updatedModel.currentPickup?.let {
                            effects.add(
                                SplashConfigApiEffect(
                                    areaId = it.areaId,
                                    cityId = it.cityId
                                )
                            )
                        }
                    }
                    // The GPay warm-up is added on every new page, not only page 1.
                    effects.add(GPayIsReadyToPayWarmUpEffectHandler)

                    // Both fabData and location are required. The request mixes the store id,
                    // context and name from the FAB action with the city from the response
                    // location.
                    if(event.response.fabData != null && event.response.location != null){
                        val quickCategoryRequest = QuickCategoryRequest(context = event.response.fabData.fabAction.context ,
                            dzid = event.response.fabData.fabAction.dzid ,
                            cityId = event.response.location.cityId ,
                            storeName = event.response.fabData.fabAction.name
                        )
                        effects.add(FetchFABQuickCatApiEffect(quickCategoryRequest ))
                    }
                    return next(updatedModel, effects)
                }
                return next(
                    model.handleDuplicateApiCall(),
                    effects(GPayIsReadyToPayWarmUpEffectHandler)
                )
            }

            is CallApiEvent -> {
                // The page number is recorded in the model, but the request and the cart and
                // address fields of ApiEffect are read from the incoming model, not from
                // updatedModel.
                val updatedModel = model.callApi(event.pageNumber)
                val request = model.getHomeRequest(event.launchSessionId, event.platformReferenceId)
                val effects = effects<HomeEffect, HomeEffect>(
                    ApiEffect(
                        request = request,
                        isGpsOn = event.isGpsOn,
                        globalCartExist = model.globalCartExists,
                        currentCartType = model.currentCartType,
                        pageNumber = event.pageNumber,
                        addressId = model.currentPickup?.id
                    )
                )
                return next(updatedModel, effects)
            }

            is FetchLocationAndRefreshEvent -> {
                // A full refresh resets paging and passes a null pickup, so FetchLocationOrCallApi
                // gets no known pickup to reuse. This is unlike HomePageRefreshEvent, which passes
                // the current one.
                val updatedModel = model.resetPageNumber().getHomePage()
                // ResetEventDataSet comes before the fetch in the same effect set.
                val effects = effects<HomeEffect, HomeEffect>(ResetEventDataSet,FetchLocationOrCallApi(null, event.isGpsOn))
                return next(updatedModel, effects)
            }

            is LocationChangedEvent -> {
                // The FAB is hidden and any stale-cart bottom sheet dismissed. The fetch uses the
                // pickup after the change, read from updatedModel.
                val updatedModel = model.getHomePageOnLocationChanged(event.pickupAddress,event.isGpsOn).showQCAFabButton(show = false)
                val effects = effects<HomeEffect, HomeEffect>(DismissStaleCartBottomSheetEffect,FetchLocationOrCallApi(updatedModel.currentPickup,event.isGpsOn))
                return next(updatedModel, effects)
            }

            is ShowToolTipEvent -> {
                // The model only records that a tooltip is showing. The tooltip and its location
                // travel in the effect.
                val updatedModel = model.showToolTip()
                val effects = effects<HomeEffect, HomeEffect>(
                    ShowToolTipEffect(
                        tooltip = event.tooltip, location = event.location
                    )
                )
                return next(updatedModel, effects)
            }

            is DismissToolTipEvent -> {
                val updatedModel = model.dismissToolTip()
                val effects = effects<HomeEffect, HomeEffect>(DismissToolTipEffect)
                return next(updatedModel, effects)
            }

            is GpsTurnedOnEvent -> {
                // Page number is not reset here, unlike the refresh events. The existing pickup is
                // reused.
                val updatedModel = model.getHomePage()
                val effects = effects<HomeEffect, HomeEffect>(
                    FetchLocationOrCallApi(model.currentPickup,event.isGpsOn)
                )
                return next(updatedModel, effects)
            }

            is UpdateGlobalCartTypeEvent -> {
                // Only a change of cart type updates the model. If only globalCartExist changed
                // while the type stayed the same, nothing changes.
                return if (model.currentCartType != event.cartType) {
                    next(model.updateCurrentCartType(event.cartType, event.globalCartExist))
                } else {
                    noChange()
                }
            }

            is FetchLocationEvent -> {
                // Clearing locationManuallySet lets the next ApiSuccessEvent snap the pickup to
                // the server location again.
                val updatedModel = model.setLocationManuallySet(false)
                val effects = effects<HomeEffect, HomeEffect>(FetchLocationEffect(false,event.isGpsOn))
                return next(updatedModel, effects)
            }

            is LocationFetchedEvent -> {
                // The new location, pickup and timestamp go into the model first, so the request
                // built below uses them.
                var updatedModel = model
                    .updateCurrentLocation(
                        currentLocation = event.currentLocation,
                        currentPickup = event.currentPickup,
                        currentTimestamp = event.lastLocationUpdateTimeStamp
                    )
                calteriaLogInterface.recordLog(
                    TAG, "LocationFetchedEvent current pickup - ${event.currentPickup?.isNotNull()} ${event.currentPickup?.tag}", true
                )
                // All three conditions must hold to block: the check is enabled, a latitude is
                // present, and the location lies outside the stored geo map. Then the
                // unserviceable error is applied without calling the API.
                if (calteriaPreferences.isServiceabilityCheckEnabled() && event.currentLocation.latitude.isNotNull() && !AppHelpers.isLocationInCity(
                        event.currentLocation, calteriaPreferences.getServiceabilityGeoMap()
                    )
                ) {
                    // The error data is built from the model as it was before this event, not from
                    // updatedModel.
                    updatedModel = updatedModel.apiFailure(
                        error = HomeModel.getUnServiceableError(),
                        errorData = HomeModel.getHomeErrorData(
                            model = model,
                            sessionId = event.sessionId
                        )
                    )
                    val effects =
                        effects(
                            ApiFailureEffect(currentLocation = event.currentLocation)
                        )
                    return next(updatedModel, effects)
                }
                // The request comes from the updated model, but the cart fields and addressId of
                // the effect are read from the incoming model.
                val request =
                    updatedModel.getHomeRequest(event.sessionId, event.platformReferenceId)
                val effects = effects<HomeEffect, HomeEffect>(
                    ApiEffect(
                        request = request,
                        isGpsOn = event.isGpsOn,
                        globalCartExist = model.globalCartExists,
                        currentCartType = model.currentCartType,
                        pageNumber = event.pageNumber,
                        addressId = model.currentPickup?.id
                    )
                )
                return next(updatedModel, effects)
            }

            is ClearStaleCartClickedEvent -> {
                // Pure dispatch. Effect-only events like this leave the model untouched.
                val effects = effects(ClearStaleCartClickedEffect)
                return dispatch(effects)
            }

            is FetchGlobalCartEvent -> {
                val effects = effects<HomeEffect, HomeEffect>(FetchGlobalCartEffect)
                return dispatch(effects)
            }

            is StaleCartClearedEvent -> {
                // Marks that the clear-cart snackbar should show on the next home page load.
                val updatedModel = model.resetNeedToShowClearCartSnackBarOnHomePageLoad(true)
                return next(updatedModel)
            }

            is UpdateStaleCartBottomSheetStatus -> {
                return next(model.updateStaleBottomSheetStatus(event.staleCartBottomSheetStatus))
            }

            is ClearOldCartRefreshEvent -> {
                // Triggers the cart-clearing sync call without touching the model.
                val effects = setOf<HomeEffect>(ClearOldCartOnSyncApiEffect)
                return dispatch(effects)
            }

            is LiveWidgetRelatedEvent -> {
                // Same unchecked cast as the other delegated reducers.
                return welvoZoLogic.handleEvent(model, event) as Next<HomeModel, HomeEffect>
            }

            is ViewGlobalCartEvent -> {
                val effects = effects<HomeEffect, HomeEffect>(CartIconClickedEffect)
                return dispatch(effects)
            }

            is ViewProfileEvent -> {
                val effects = effects<HomeEffect, HomeEffect>(ProfileClickedEffect)
                return dispatch(effects)
            }

            is ChangeLocationClickEvent -> {
                val effects = effects<HomeEffect, HomeEffect>(ChangeLocationClickEffect)
                return dispatch(effects)
            }

            is ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent -> {
                val updatedModel =
                    model.resetNeedToShowClearCartSnackBarOnHomePageLoad(event.needToShowClearCartSnackBarOnHomePageLoad)
                return next(updatedModel)
            }

            is UpdateIsCartOriginMarketPlaceEvent -> {
                val updatedModel =
                    model.updateIsCartFromMarketPlaceEvent(event.isCartOriginFromMarketPlace)
                return next(updatedModel)
            }

            is FetchIsCartOriginMarketPlaceEvent -> {
                val effects = effects<HomeEffect, HomeEffect>(FetchIsCartOriginMarketPlaceEffect)
                return dispatch(effects)
            }

            is HomePageRefreshEvent -> {
                // Resets paging like FetchLocationAndRefreshEvent, but keeps the current pickup
                // for FetchLocationOrCallApi.
                val updatedModel = model.resetPageNumber().getHomePage()
                val effects = effects<HomeEffect, HomeEffect>(ResetEventDataSet,FetchLocationOrCallApi(model.currentPickup ,event.isGpsOn))
                return next(updatedModel, effects)
            }

            is RemoveWidgetEvent -> {
                // Drops the widget with this id from the model. No effect is emitted.
                val updatedModel = model.removeWidgetWith(event.widgetId)
                return next(updatedModel)
            }

            is UpdateWidgetDataEvent -> {
                // Stamps the replacement widget with the model's current store id before it is
                // written, so lazily loaded widgets carry the same item context as page widgets.
                sanitizeProductItems(event.widget, model.storeInfo?.dzid)
                val updatedModel = model.updateWidgetData(
                    event.widget
                )
                return next(updatedModel)
            }

            is ApiRetryEvent -> {
                // Retry reuses the current pickup and does not reset the page number.
                val updatedModel = model.getHomePage()
                val effects = effects<HomeEffect, HomeEffect>(
                    FetchLocationOrCallApi(model.currentPickup,event.isGpsOn)
                )
                return next(updatedModel, effects)
            }

            is FetchLazyLoadingEvent -> {
                // Loading runs outside the model. The widget id travels with the URL so the loaded
                // data can be matched back to its widget.
                val effects = effects<HomeEffect, HomeEffect>(FetchLazyLoadingDataEffect(event.lazyLoadingUrl,event.widgetId))
                return dispatch(effects)
            }

            is UpdateAddressEvent -> {
                // A null pickup leaves the model unchanged. The non-null assertion below relies on
                // this check.
                if (event.currentPickup.isNotNull()) {
                    val updatedModel = model.updateCurrentPickupAddress(
                        currentPickup = event.currentPickup!! ,isGpsEnabled = event.isGpsOn
                    )
                    return next(updatedModel)
                }
                return noChange()
            }

            is UpdateNotificationPermissionViewStatusEvent -> {
                val updatedModel = model.updateNotificationPermissionViewStatus(status = event.status)
                return next(updatedModel)
            }


            is UpdatePageType -> {
                val updatedModel = model.updatePageType(event.pageType)
                return next(updatedModel)
            }

            is FetchActiveOrdersEvent -> {
                return dispatch(setOf<HomeEffect>(FetchActiveOrdersEffect))
            }

            is ActiveOrdersSuccessEvent -> {
                // Example: a list of three orders replaces the sticky widget with the multi-task
                // widget labelled "3 ongoing orders". One order instead emits an effect with its
                // taskId, and an empty list removes the tracking widget.
                return if (event.list.size > 1) {
                    Next.next(
                        model.replaceStickyWidget(stickyWidget = TrackOrderStickyWidget.getMultipleTasksHardCodedWidget("${event.list.size} ongoing orders"))
                    )
                } else if (event.list.size == 1) {
                    Next.next(
                        model,
                        effects<HomeEffect, HomeEffect>(SingleActiveTaskStickyWidgetEffect(taskId = (event.list[0] as OrderListing).taskId))
                    )
                } else Next.next(model.removeStickyTrackingWidget())
            }

            is ActiveOrdersFailureEvent -> {
                // On failure the tracking widget is removed, not kept stale.
                return next(model.removeStickyTrackingWidget())
            }

            is FetchStickyWidgetSuccessEvent -> {
                // Replaces an existing track-order sticky widget in place. Otherwise the fetched
                // widget is added as a new one.
                return if (model.hasTrackOrderWidget()) {
                    next(model.replaceStickyWidget(
                        stickyWidget = event.stickyWidget
                    ))
                } else {
                    next(model.addTrackingStickyWidget(
                        stickyWidget = event.stickyWidget
                    ))
                }
            }

            is FetchStickyWidgetFailureEvent -> {
                return next(model.removeStickyTrackingWidget())
            }

            is UpdateIsHeaderAnimatedEvent -> {
                return next(model.updateIsHeaderAnimated(event.isHeaderAnimated))
            }

            is ToolbarThemeApplied -> {
                // Theming is recorded once. Later ToolbarThemeApplied events return noChange.
                return if(!model.toolbarThemingDone)
                    next(model.themeApplied())
                else noChange()
            }
            is CheckTTLExpiryAndRefreshHomePage -> {
                // Elvis binds tighter than >=, so this compares elapsed time against the TTL, or
                // against 0 when there is no response. Example: current 10000, last visible 4000,
                // TTL 5000 gives 6000 >= 5000. With last visible set and no location timestamp,
                // page 1 is reloaded.
                return if (event.currentTimeInMillis - model.lastVisibleTimestamp >= model.response?.ttlInMillis ?: 0L && model.lastVisibleTimestamp != 0L && model.lastLocationUpdateTimestamp == 0L) {
                    // Reloads page 1 directly through ApiEffect with no location fetch. It also
                    // hides the FAB, disables pull-to-refresh and dismisses the stale-cart sheet.
                    val updatedModel = model.getHomePage().resetPageNumber()
                        .showQCAFabButton(show = false)
                    val request = updatedModel.getHomeRequest(event.launchSessionId, event.platformReferenceId)
                    val effects = effects<HomeEffect, HomeEffect>(
                        ApiEffect(
                            request = request,
                            isGpsOn = event.isGpsOn,
                            globalCartExist = model.globalCartExists,
                            currentCartType = model.currentCartType,
                            pageNumber = 1,
                            addressId = model.currentPickup?.id
                        ),DisableRefreshHomeScreenEffect,DismissStaleCartBottomSheetEffect
                    )
                    next(updatedModel, effects)
                } else noChange()
            }

            is CheckLocationTTLExpiryAndRefreshHomePage -> {
                return if (event.isAppInForeGround) {
                    // An address picked by hand is exempt from the location TTL unless
                    // isNegateManuallySelectedAddress is set in config.
                    val locationChangedAndServiced = (model.locationManuallySet && !configPreferences.isNegateManuallySelectedAddress)
                    if (!locationChangedAndServiced && model.checkIfLocationTtlHasBeenExpired(event.currentTimeInMillis)) {
                        if(event.isLocationPermissionEnabled) {
                            // Location TTL expiry with permission does a full reset and a fresh
                            // location fetch with no pickup. Without permission, only the blocker
                            // screen effect is emitted and the model is unchanged.
                            val updatedModel = model.getResetHomePage()
                            .showQCAFabButton(show = false)
                            next(updatedModel, effects<HomeEffect, HomeEffect>(DismissStaleCartBottomSheetEffect,ResetEventDataSet,FetchLocationOrCallApi(null, event.isGpsOn)))
                        }else{
                            next(model,setOf(ShowLocationBlockerScreenEffect))
                        }
                    } else if (event.currentTimeInMillis - model.lastVisibleTimestamp >= model.response?.ttlInMillis ?: 0L && model.lastVisibleTimestamp != 0L) {
                        val updatedModel = model.getHomePage().resetPageNumber()
                            .showQCAFabButton(show = false)
                        val request = updatedModel.getHomeRequest(event.launchSessionId, event.platformReferenceId)
                        val effects = effects<HomeEffect, HomeEffect>(
                            ApiEffect(
                                request = request,
                                isGpsOn = event.isGpsOn,
                                globalCartExist = model.globalCartExists,
                                currentCartType = model.currentCartType,
                                pageNumber = 1,
                                addressId = model.currentPickup?.id
                            ),DisableRefreshHomeScreenEffect,DismissStaleCartBottomSheetEffect
                        )
                        next(updatedModel, effects)
                    } else next(model.updateCurrentLocation(model.currentLocation,model.currentPickup,0L))
                } else next(model.updateCurrentLocation(model.currentLocation,model.currentPickup,event.currentTimeInMillis))
            }

            is ShowBxgyFtueBottomSheetEvent -> {
                // Only marks the sheet as showing. The count and visit data are left to the effect
                // emitted when it is hidden.
                return if (shouldShowBxgyBottomSheet(event.isShowBottomSheet, calteriaPreferences, event.isLocationPermissionEnabled, event.isGpsOn)) {
                    next(model.showFTUEBottomSheet(true))
                } else noChange()
            }

            is HideBxgyFtueBottomSheetEvent -> {
                // Hiding the sheet emits UpdateBxgyPreferenceDataEffect.
                return next(model.showFTUEBottomSheet(false),
                    effects(UpdateBxgyPreferenceDataEffect))
            }

            is OnSpyScrollVisibleEvent -> {
                return next(model.spyScrollShown())
            }

            is ShowFABPopupEvent -> {
                return next(model.showQCAPopup(true))
            }

            is FetchQuickCategorySuccessEvent ->{
                // Quick-category data is stored only while the current response still has fabData,
                // which then goes into the update. Otherwise the result is ignored and the FAB
                // stays as it is.
                val response : HomeScreenResponse? = model.response
                val fabData: FabData? = response?.fabData
                return if(response != null && fabData != null) {
                    next(model.updateQuickCategoryData(data = event.response, fabData = fabData)
                        .showQCAFabButton(show = true))
                }
                else {
                    noChange()
                }

            }

            is ShowFABTooltipEvent -> {
                return Next.next(model.showQCAFabTooltip(visible = true))
            }
            is HideQCAFABTooltipEvent -> {
                return Next.next(model.showQCAFabTooltip(visible = false))
            }

            is UpdateQCAFABVisibilityEvent->{
                return Next.next(model.updateQCAFFabVisibility(visible = event.isVisible))
            }

            is ShowQCAFABEvent -> {
                return next(model.showQCAFabButton(show = true))
            }

            is QCAPopUpDismissEvent -> {
                return next(model.showQCAPopup(false))
            }
            is FetchQuickCategoryFailureEvent ->{
                // A failed fetch hides the FAB and passes the error on in an effect.
                return next(model.showQCAFabButton(show = false), effects(QuickCategoryFailureApiEffect(error = event.error)))
            }
            is SpyScrollViewEvent ->{
                // Spy-scroll view and click events are forwarded as effects with their map. The
                // model is unchanged.
                return dispatch(setOf(SpyScrollViewEffect(event.map)))
            }

            is SpyScrollClickEvent ->{
                return dispatch(setOf(SpyScrollClickEffect(event.map)))
            }

            else -> {
                // Unhandled events are logged as errors and then produce noChange.
                AppLogger.e("Some unexpected event is being used, please remove it.")
            }
        }
        return noChange()
    }

    /**
     * Shows the sheet only when stored FTUE data exists, nothing blocks it, and either it was
     * never shown or at least 4 visits have passed since the last show. Example: visit count 9,
     * last shown at visit 5, shown once, location permission and GPS on: 9 - 5 = 4, so it shows.
     */
    private fun shouldShowBxgyBottomSheet(
        isShowBottomSheet: Boolean?,
        preferences: DunzoPreferences,
        locationPermissionEnabled: Boolean,
        gpsEnabled: Boolean
    ): Boolean {
        val bxgyFtueData = preferences.getBxgyFtueData()
        return null != bxgyFtueData && !isHavingBlockers(bxgyFtueData, isShowBottomSheet, locationPermissionEnabled, gpsEnabled) &&
            (bxgyFtueData.appVisitCount - bxgyFtueData.lastShowAtVisitCount >= 4 || bxgyFtueData.shownCount == 0)
    }

    /**
     * A blocker is any one of: location permission or GPS off, an explicit false from the server
     * (null does not block), or the sheet already shown 2 or more times.
     */
    private fun isHavingBlockers(
        bxgyFtueData: BxgyFtueData, isShowBottomSheet: Boolean?, locationPermissionEnabled: Boolean, gpsEnabled: Boolean
    ) = !(locationPermissionEnabled && gpsEnabled) || isShowBottomSheet == false || bxgyFtueData.shownCount >= 2

    /**
     * Only CALTERIA_DAILY selects the new design. HOME, null and any other string fall back to the
     * old one.
     */
    private fun useNewHomeDesign(pageType: String?) =
        when (pageType) {
            HomeAbContext.CALTERIA_DAILY.type -> true
            HomeAbContext.HOME.type -> false
            else -> false
        }

    companion object {
        /**
         * Tag passed to each recordLog call.
         */
        private const val TAG = "HomeLogic"
        private const val MAX_BXGY_SHOW_COUNT = 2
    }

}
