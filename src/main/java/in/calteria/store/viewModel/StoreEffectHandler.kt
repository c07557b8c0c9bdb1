/*
 * Builds the Mobius effect handler for the store screen, routing each StoreEffect subtype by class
 * either to a transformer that turns effects into StoreEvents (page fetch, cart quantity and item
 * updates, global cart database work) or to a consumer that only performs a side effect. Most
 * navigation and UI consumers are pinned to the UI scheduler, and analytics is pinned to the IO
 * scheduler. Analytics attributes are built from the screen's task session plus the effect's own
 * event data. The page fetch adapts the repository's callback API into an inner observable per
 * effect.
 */
package `in`.calteria.store.viewModel

import android.os.Build
import app.product2.CartItemsRepo
import cart.ClearCartEffect
import cart.CartUpdatedEffect
import cart.DispatchQuantityChangedEffect
import cart.EmptyStoreEffects
import cart.GlobalCartEffects
import cart.IdleStoreEffects
import cart.NoOpCartEffect
import cart.NullStoreEffects
import cart.ObserveLiveCartItemsEffect
import cart.ProductClickEffect
import cart.RemoveCartItemEffect
import cart.RepeatLastCustomizationEffect
import cart.ShowBottomSheetEffect
import cart.ShowMaxCartToolTipEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.SilentStoreEffects
import cart.SkuCustomizationEffect
import cart.SkuDetailsPageOpenEffect
import cart.UpdateCartItemEffect
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.repo.StoreRepository
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object StoreEffectHandler:GlobalCartEffects() {
    fun createEffectHandler(storeRepository: StoreRepository,
                            storeNavigator : StoreNavigator,
                            cartItemRepo: CartItemsRepo,
                            globalCartDatabaseWrapper: GlobalCartDatabaseWrapper, scheduler: SchedulersProvider): ObservableTransformer<StoreEffect, StoreEvent> {
        // Dispatch is by effect class, so each StoreEffect subtype needs exactly one registration
        // here. Consumers given a scheduler argument run on that scheduler; the rest run on
        // whatever thread delivers the effect.
        return RxMobius.subtypeEffectHandler<StoreEffect, StoreEvent>()
            .addTransformer(FetchStorePageEffect::class.java,fetchStorePage(storeRepository,globalCartDatabaseWrapper))
            .addConsumer(SilentStoreEffects::class.java) { initializeSamplingDatabase(globalCartDatabaseWrapper) }
            .addTransformer(ObserveLiveCartItemsEffect::class.java,observeLiveCartItems(cartItemRepo))
            .addConsumer(ChangeStoreEffect::class.java){ storeNavigator.navigateToStoreListingPage(it.storeScreenData) }
            .addConsumer(SearchPageEffect::class.java){ storeNavigator.navigateToSearchPage(it.skuSearchScreenData) }
            .addConsumer(VegSwitchEffect::class.java){ storeNavigator.filterStorePage(it.vegEnabled) }
            .addTransformer(DispatchQuantityChangedEffect::class.java,dispatchQuantityChanged(cartItemRepo,globalCartDatabaseWrapper))
            .addConsumer(SkuCustomizationEffect::class.java,
                { storeNavigator.openCustomization(it.sku, null, it.resetAction, it.itemPosition) },
                scheduler.ui)
            .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java,
                { storeNavigator.openCustomization(it.sku, null, {}, it.itemPosition) },
                scheduler.ui)
            .addConsumer(SkuDetailsPageOpenEffect::class.java,
                { storeNavigator.openSkuDetailsPage(it.sku, it.count, it.itemPosition, it.analyticsEventMeta) },
                scheduler.ui)
            .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
            .addConsumer(ShowBottomSheetEffect::class.java,
                { storeNavigator.showGlobalCartBottomSheet(it.cartType, it.oldStoreName, it.oldStoreDzid, it.skuAction, it.resetAction)},
                scheduler.ui)
            .addConsumer(ShowMaxCartToolTipEffect::class.java,
                { storeNavigator.showMaxCartToolTip(it.text, it.textColor, it.duration, it.bgColor, it.icon, it.resetAction) },
                scheduler.ui)
            .addConsumer(RepeatLastCustomizationEffect::class.java,
                { storeNavigator.repeatLastCustomization(it.productItem, it.cartItem, it.count) },
                scheduler.ui)
            .addConsumer(RemoveCartItemEffect::class.java,
                { storeNavigator.removeCartItem(it.cartItem) },
                scheduler.ui)
            .addTransformer(ClearCartEffect::class.java,clearCartDb(globalCartDatabaseWrapper))
            .addConsumer(InitializeUDFEffect::class.java,
                { storeNavigator.initUDF(it.udfDiscount) },
                scheduler.ui)
            .addConsumer(AnalyticsEffect::class.java, { logEventsConsumer(it) }, scheduler.io)
            .addConsumer(ComboBottomSheetEffect::class.java,
                {storeNavigator.showComboBottomSheet(it.comboData)},
                scheduler.ui)
            .addConsumer(DismissComboBottomSheetEffect::class.java,
                {storeNavigator.dismissComboBottomSheet()},
                scheduler.ui)
            .addConsumer(CartUpdatedEffect::class.java) {
                // This consumer and the PerformActionEffect one are registered without the UI
                // scheduler, unlike the other navigator calls.
                storeNavigator.maxItemVariantOrProductIsRemovedCompletelyFromCart(it.skuId, it.dzId)
            }
            .addConsumer(NoOpCartEffect::class.java){}
            .addTransformer(UpdateCartItemEffect::class.java, updateCartItem(cartItemRepo))
            .addConsumer(NullStoreEffects::class.java){}
            .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            .addTransformer(IdleStoreEffects::class.java,observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
            .addConsumer(UserInfoBannerClickEffect::class.java, {
                storeNavigator.showUserInfoBottomSheet(it.action,it.widgetCallback)
                                                                },
                scheduler.ui)
            .addConsumer(PerformActionEffect::class.java, { storeNavigator.navigateToProductListingPage(it.action) })
            .build()
    }

    /**
     * Sends one analytics event built from the effect's screen data, event name and optional event
     * data, with extra location attributes for coupon bottom sheet events.
     */
    private fun logEventsConsumer(analyticsEffect: AnalyticsEffect) {
        // Event names in this list are logged synchronously. Every other event is logged with
        // async set to true.
        val events = listOf(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
        val it = analyticsEffect.screenData
        val eventName = analyticsEffect.eventName
        val eventData = analyticsEffect.eventData
        // Session attributes go in first, then eventData is merged in through addValueNullable.
        // For example, eventData page_type "combo_details_page" is kept, while "listing" or a
        // missing key yields "store". The equals call is on a nullable String, so null eventData
        // simply compares false.
        var eventAttrs: Map<String, String?>? = mapOf(
                "dzid" to it.dzid,
                "order_tag" to it.taskSession.tag,
                "order_subtag" to it.taskSession.subTag,
                "funnel_id" to it.taskSession.funnelId,
                "global_tag" to it.taskSession.globalTag,
                // Combo details keeps its own page type, everything else is reported as the store page
                "page_type" to
                        if (eventData?.get("page_type").equals("combo_details_page"))
                            eventData?.get("page_type")
                        else "store"
        ).addValueNullable(eventData)

        // Only the three coupon bottom sheet events get the OS release and the selected address's
        // area and city ids. Those ids are converted with toString before being stored as strings.
        if (eventName == AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_VIEWED.value
                || eventName == AnalyticsEvent.BOTTOM_SHEET_COUPON_ID_COPIED.value
                || eventName == AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_DISMISSED.value) {
            val osVersionAttr =
                "os_version" to Build.VERSION.RELEASE
            val areaIdAttr = "areaId" to it.taskSession.selectedAddress.areaId.toString()
            val cityIdAttr = "cityId" to it.taskSession.selectedAddress.cityId.toString()

            eventAttrs = eventAttrs?.addValueNullable(
                mapOf(osVersionAttr, areaIdAttr, cityIdAttr)
            )
        }

        // With the single-entry list above, async is false only for SEARCH_RESULTS_CLICKED.
        Analytics.logEventIfEnabled(
            eventName,
            data = eventAttrs,
            sourcePage = analyticsEffect.sourcePage,
            landingPage = analyticsEffect.landingPage,
            async = !events.contains(
                eventName
            )
        )
    }

    // Loads the store page and emits a success or failure event, then completes
    private fun fetchStorePage(storeRepo: StoreRepository, globalCartRepo: GlobalCartDatabaseWrapper)
            : ObservableTransformer<FetchStorePageEffect, StoreEvent> {
        // flatMap runs one inner source per fetch effect and merges their events, so overlapping
        // fetches emit in whatever order their callbacks arrive.
        return ObservableTransformer { observable ->
            observable.flatMap { effect->
                ObservableSource<StoreEvent>{ it.apply {
                    // The effect's request is copied with the global cart wrapper's current
                    // taskReferenceId, so the fetch always sends that value instead of the one
                    // stored in the effect.
                    storeRepo.getStorePageDetails(effect.dzid,effect.request.copy(
                        taskReferenceId = globalCartRepo.taskReferenceId
                    )){
                        // A null result, or a status other than SUCCESS or ERROR, emits no event
                        // but still reaches onComplete below.
                        if (it != null) {
                            when(it.status){
                                Result.Status.SUCCESS -> {
                                    if(it.data.isNotNull()) {
                                        // A SUCCESS counts only when the page has at least one
                                        // widget. Null or empty widgets produce
                                        // FetchStoreFailedEvent with the "Api response is
                                        // incorrect." throwable.
                                        if (isNotNullAndNotEmpty(it.data?.storePageDetails?.widgets))
                                            onNext(FetchStoreSuccessEvent(it.data!!))
                                        else
                                            onNext(FetchStoreFailedEvent(Throwable("Api response is incorrect.")))
                                    } else
                                        onNext(FetchStoreFailedEvent(it.throwable))

                                }
                                Result.Status.ERROR ->
                                    onNext(FetchStoreFailedEvent(it.throwable))
                                else -> {}
                            }
                        }
                    // onComplete is called inside the callback, after any onNext, so each inner
                    // source finishes once the repository answers.
                    onComplete()
                }}}}
        }
    }
}
