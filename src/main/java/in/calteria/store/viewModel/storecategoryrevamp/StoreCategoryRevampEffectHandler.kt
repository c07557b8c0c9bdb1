/*
 * Builds the Mobius effect handler for the revamped store category screen, sending each effect
 * subtype either to a transformer that emits events back into the loop or to a consumer that only
 * performs a side effect. Navigator calls are consumers on the UI scheduler, analytics logging
 * runs on the IO scheduler, and cart and global-cart effects go to transformers and helpers such
 * as productClickDecider, observeLiveCartItems and clearCartDb. The page fetch runs inside the
 * supplied coroutine scope. It first reads the task reference id from the global cart database,
 * puts it into a copy of the request, then calls the repository and turns the result status into a
 * success or failure event before completing.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import android.os.Build
import app.product2.CartItemsRepo
import cart.CartUpdatedEffect
import cart.ClearCartEffect
import cart.DispatchQuantityChangedEffect
import cart.EmptyStoreEffects
import cart.GlobalCartEffects
import cart.IdleStoreEffects
import cart.NoOpCartEffect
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
import com.spotify.mobius.rx2.RxMobius
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.storecategoryrevamp.util.StoreCategoryRevampAnalyticsLogger
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A singleton built on GlobalCartEffects; createEffectHandler needs all of its collaborators
 * passed in and is meant to be called once per loop that is wired up.
 */
object StoreCategoryRevampEffectHandler : GlobalCartEffects() {
    fun createEffectHandler(
            storeRepository: StoreRepository,
            storeCategoryNavigator: StoreCategoryRevampNavigator,
            globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
            cartItemRepo: CartItemsRepo,
            scheduler: SchedulersProvider,
            coroutineScope: CoroutineScope): ObservableTransformer<StoreCategoryRevampEffect, StoreCategoryRevampEvent> {
        // The subtype handler picks the registered handler by the effect's class, and build()
        // combines them into one transformer. Mobius treats an effect with no registered handler
        // as an error, so every effect subtype the update logic can emit must appear below.
        return RxMobius.subtypeEffectHandler<StoreCategoryRevampEffect, StoreCategoryRevampEvent>().apply {
            // FETCH PAGE

            addTransformer(FetchRevampCategoryPageEffect::class.java,
                    fetchRevampCategoryPage(storeRepository, coroutineScope, globalCartDatabaseWrapper))

            //CATEGORY DROP DOWN
            addConsumer(CategoryDropDownCloseEffect::class.java, {
                // Consumers that take a scheduler run their action on it; these touch views and
                // dialogs, so they use the UI scheduler.
                storeCategoryNavigator.dismissCategoryDropDown()
            }, scheduler.ui)
            addConsumer(CategoryDropDownClickEffect::class.java, {
                storeCategoryNavigator.showCategoryDropDown(it.context, it.isCollapsed)
            }, scheduler.ui)

            // SHOW SEARCH LISTING
            addConsumer(RevampCategorySearchPageEffect::class.java, { storeCategoryNavigator.openSearchPage(it.skuSearchScreenData) }, scheduler.ui)
            // Like the other navigator calls, the two search consumers run on the UI scheduler.
            addConsumer(RevampGlobalSearchPageEffect::class.java, { storeCategoryNavigator.openSearchPage(it.globalSearchFragmentScreenData) }, scheduler.ui)

            //CART EFFECTS
            addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))

            // Quantity changes are a transformer rather than a consumer because they use both the
            // cart items repo and the global cart database and can feed events back to the loop.
            addTransformer(DispatchQuantityChangedEffect::class.java, dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper))

            addConsumer(RepeatLastCustomizationEffect::class.java, { storeCategoryNavigator.repeatLastCustomization(it.productItem, it.cartItem, it.count) }, scheduler.ui)

            addConsumer(RemoveCartItemEffect::class.java, { storeCategoryNavigator.removeCartItem(it.cartItem) }, scheduler.ui)

            addConsumer(SkuCustomizationEffect::class.java, { storeCategoryNavigator.openCustomization(it.sku, null, it.resetAction, it.itemPosition) }, scheduler.ui)

            // The variant selector opens the same customization flow as SkuCustomizationEffect
            // above, but with an empty reset action instead of one carried by the effect.
            addConsumer(ShowVariantSelectorBottomSheetEffect::class.java,
                { storeCategoryNavigator.openCustomization(it.sku, null, {}, it.itemPosition) }, scheduler.ui)

            addConsumer(SkuDetailsPageOpenEffect::class.java,
                { storeCategoryNavigator.openSkuDetailsPage(it.sku, it.count, it.itemPosition, it.analyticsEventMeta) }, scheduler.ui)

            addConsumer(ShowBottomSheetEffect::class.java, { storeCategoryNavigator.showGlobalCartBottomSheet(it.cartType, it.oldStoreName, it.oldStoreDzid, it.skuAction, it.resetAction) }, scheduler.ui)

            addConsumer(ShowMaxCartToolTipEffect::class.java,
                { storeCategoryNavigator.showMaxCartToolTip(it.text, it.textColor, it.duration, it.bgColor, it.icon, it.resetAction) }, scheduler.ui)

            // Observing live cart items keeps emitting events for as long as the cart repo reports
            // changes, not just once per effect.
            addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))

            addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))

            addConsumer(ComboBottomSheetEffect::class.java, { storeCategoryNavigator.showComboBottomSheet(it.comboData) }, scheduler.ui)

            addConsumer(DismissComboBottomSheetEffect::class.java, { storeCategoryNavigator.dismissComboBottomSheet() }, scheduler.ui)

            //UDF
            addConsumer(InitializeUDFEffect::class.java, {
                storeCategoryNavigator.initUDF(it.udfDiscount)
            }, scheduler.ui)


            addConsumer(InitializeSnackbarEffect::class.java, { storeCategoryNavigator.initSnackbar(it.presenterRevampSnackBarInfo) }, scheduler.ui)

            // These three effects are registered with empty actions only so the subtype handler
            // accepts them; removing a line would make that effect raise an unknown-effect error.
            addConsumer(CartUpdatedEffect::class.java, {})
            addConsumer(NoOpCartEffect::class.java, {})
            addConsumer(CategoryChangedEffect::class.java, {})

            // Analytics logging is sent to the IO scheduler so building the event map and logging
            // stay off the UI thread.
            addConsumer(LogStoreCategoryRevampAnalytics::class.java,
                { logAnalytics(it.eventName, it.eventData, it.model, it.sourcePage, it.landingPage) }, scheduler.io)

            //GLOBAL CART EFFECTS
            addConsumer(SilentStoreEffects::class.java, { initializeSamplingDatabase(globalCartDatabaseWrapper) })
            // SilentStoreEffects above only starts the sampling database and emits nothing, while
            // the empty and idle store effects are transformers that can return events to the
            // loop.
            addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
        }.build()
    }

    /**
     * Adds fixed context fields to the caller's event data before passing everything to the
     * analytics logger, so each event carries the OS release, area, city and page type.
     */
    private fun logAnalytics(eventName: String, eventData: Map<String, String?>?, model: StoreCategoryRevampModel, sourcePage: String, landingPage: String) {

        // The area and city ids come from the selected address in the model's task session and are
        // turned into strings, e.g. an areaId of 12 becomes "12".
        val defaultData = mapOf(
                "os_version" to Build.VERSION.RELEASE,
                "area_id" to model.screenData.taskSession.selectedAddress.areaId.toString(),
                "city_id" to model.screenData.taskSession.selectedAddress.cityId.toString(),
                "page_type" to model.pageType
        )


        StoreCategoryRevampAnalyticsLogger.logAnalytics(eventName, eventData.addValueNullable(defaultData), model, sourcePage, landingPage)

    }

    private fun fetchRevampCategoryPage(storeRepository: StoreRepository, coroutineScope: CoroutineScope, globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<FetchRevampCategoryPageEffect, StoreCategoryRevampEvent> {
        // Because of flatMap, a new fetch effect does not cancel one already running; several
        // fetches can overlap and their events arrive in the order they finish.
        return ObservableTransformer { effectObs ->
            effectObs.flatMap { action ->
                ObservableSource<StoreCategoryRevampEvent> { subs ->
                    coroutineScope.launch {
                        // The task reference id is read from the global cart database at fetch
                        // time, so every request uses the current value rather than whatever the
                        // effect was created with.
                        val tempRequest = action.request.copy(taskReferenceId = globalCartDatabaseWrapper.getTaskReferenceIdSuspend())
                        val res = storeRepository.getStoreCategoryRevamp(action.dzid, action.category, tempRequest)
                        when (res.status) {
                            Result.Status.SUCCESS -> {
                                // A SUCCESS with null data is still reported as a failure,
                                // carrying res.throwable, which in that case may be null.
                                if (res.data.isNotNull()) {
                                    subs.onNext(FetchRevampCategorySuccessEvent(res.data!!))
                                } else {
                                    subs.onNext(FetchRevampCategoryFailedEvent(res.throwable))
                                }
                            }
                            Result.Status.ERROR -> {
                                subs.onNext(FetchRevampCategoryFailedEvent(res.throwable))
                            }
                            // LOADING emits no event; control falls through to onComplete like the
                            // other branches.
                            Result.Status.LOADING -> {

                            }
                        }
                        // Completing the inner source in every branch ends it, so flatMap stops
                        // tracking that fetch.
                        subs.onComplete()
                    }
                }
            }
        }
    }

}
