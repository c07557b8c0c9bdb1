/*
 * Builds the Mobius effect handler for the product list screen by registering one consumer or
 * transformer per effect class, and turns product-list API results back into events for the loop.
 * Effects that drive the navigator (customization, detail pages, bottom sheets, tooltips, UDF and
 * snackbar setup) run on the UI scheduler. Analytics logging runs on the io scheduler. Cart and
 * store effects go to helpers that take the global cart database wrapper or the cart items repo.
 * Before each product-list request, the request is filled in with the wrapper's task reference id
 * and current cart items.
 */
package `in`.calteria.productlist.mobius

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
import app.product2.CartItemsRepo
import com.calteria.pojo.cart.CartItem
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import `in`.calteria.base.Result
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.wrapper.TaskListToSkuRequestConverter
import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.productlist.repo.ProductListRepository
import `in`.calteria.productlist.view.ProductListNavigator
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object ProductListEffectHandler : GlobalCartEffects() {

    /**
     * RxMobius dispatches each incoming effect by its runtime class to the handler registered for
     * that class, so every ProductListEffect subtype the update logic can emit needs an entry
     * here.
     */
    fun createEffectHandler(productListNavigator: ProductListNavigator, cartItemRepo: CartItemsRepo,
            globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
            scheduler: SchedulersProvider,
            productListRepository: ProductListRepository):
            ObservableTransformer<ProductListEffect, ProductListEvent> =
                RxMobius.subtypeEffectHandler<ProductListEffect, ProductListEvent>()
                        .addConsumer(SilentStoreEffects::class.java, { initializeSamplingDatabase(globalCartDatabaseWrapper) })
                        .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
                        .addTransformer(DispatchQuantityChangedEffect::class.java,
                                dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper))
                        .addConsumer(SkuCustomizationEffect::class.java, {
                            // Passes the existing cart item and reset action, so the customization
                            // screen can start from what is already in the cart.
                            productListNavigator.openCustomization(it.sku,
                                    it.cartItem, it.resetAction, it.itemPosition)
                        }, scheduler.ui)
                        .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java, {
                            // The variant selector reuses the customization screen with no cart
                            // item and an empty reset action, so there is no prior selection to
                            // restore or undo.
                            productListNavigator.openCustomization(it.sku, null, {}, it.itemPosition)
                        }, scheduler.ui)
                        .addConsumer(SkuDetailsPageOpenEffect::class.java, {
                            productListNavigator.openSkuDetailsPage(it.sku, it.count, it.itemPosition, it.analyticsEventMeta)
                        }, scheduler.ui)
                        .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
                        .addConsumer(ShowBottomSheetEffect::class.java, {
                            // The old store name and dzid identify the store whose cart is already
                            // held, and the navigator receives both the pending sku action and the
                            // reset action.
                            productListNavigator.showGlobalCartBottomSheet(it.cartType, it
                                    .oldStoreName, it.oldStoreDzid, it.skuAction, it.resetAction)
                        }, scheduler.ui)
                        .addConsumer(ShowMaxCartToolTipEffect::class.java, {
                            productListNavigator.showMaxCartToolTip(it.text,
                                    it.textColor,
                                    it.duration,
                                    it.bgColor, it.icon,
                                    it.resetAction)
                        }, scheduler.ui)
                        .addConsumer(RepeatLastCustomizationEffect::class.java, {
                            productListNavigator.repeatLastCustomization(it.productItem,
                                    it.cartItem, it.count)
                        }, scheduler.ui)
                        .addConsumer(RemoveCartItemEffect::class.java, {
                            productListNavigator.removeCartItem(it.cartItem)
                        }, scheduler.ui)
                        .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
                        .addConsumer(CartUpdatedEffect::class.java) {
                            // to be consumed by top level screen
                        }
                        .addConsumer(NoOpCartEffect::class.java) {
                            // to be consumed by top level screen
                        }
                        .addConsumer(InitializeUDFEffect::class.java, {
                            productListNavigator.initUDF(it.udfDiscount)
                        }, scheduler.ui)
                        .addConsumer(InitializeSnackbarEffect::class.java, {
                            productListNavigator.initSnackbar(it.presenterRevampSnackBarInfo)
                        }, scheduler.ui)
                        .addConsumer(ComboBottomSheetEffect::class.java, {
                            productListNavigator.showComboBottomSheet(it.comboData)
                        }, scheduler.ui)
                        .addConsumer(DismissComboBottomSheetEffect::class.java, {
                            productListNavigator.dismissComboBottomSheet()
                        }, scheduler.ui)
                        .addConsumer(AnalyticsEffect::class.java, ::logEventsConsumer, scheduler.io)
                        .addTransformer(ProductListApiEffect::class.java, getProductList(productListRepository,
                                globalCartDatabaseWrapper))
                        .addTransformer(EmptyStoreEffects::class.java,
                                initializeGlobalCartDatabase(globalCartDatabaseWrapper))
                        .addTransformer(IdleStoreEffects::class.java,
                                observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
                        .build()

    /**
     * Converts each cart item to a task list item, then reduces those to single-type request
     * items; a null cart stays null through the safe call. When nothing is left, for example with
     * an empty cart, the items field is sent as null rather than as an empty list, and the other
     * three fields are always null.
     */
    fun getItemListData(cartItems : List<CartItem>?): ItemListDataRequest {
        val items = TaskListToSkuRequestConverter.getSingleTypeItems(cartItems?.map { it.getTaskListItem(null) })
        return ItemListDataRequest(if (hasItems(items)) items else null, null, null, null)
    }

    /**
     * Always sends five keys built from the screen's dzid and task session tags, then merges the
     * effect's own eventData in through addValueNullable before logging with the source and
     * landing pages.
     */
    private fun logEventsConsumer(effect: AnalyticsEffect) {
        val screenData = effect.screenData
        Analytics.logEventIfEnabled(effect.eventName, data = mapOf(
                "dzid" to screenData.dzid,
                "order_tag" to screenData.taskSession.tag,
                "order_subtag" to screenData.taskSession.subTag,
                "funnel_id" to screenData.taskSession.funnelId,
                "global_tag" to screenData.taskSession.globalTag,
        ).addValueNullable(effect.eventData), sourcePage = effect.sourcePage,
                landingPage = effect.landingPage)
    }


    /**
     * flatMap lets several API effects be in flight at once, each producing its own inner
     * Observable, so responses are not cancelled or forced into order.
     */
    private fun getProductList(repository: ProductListRepository,
            wrapper: GlobalCartDatabaseWrapper): ObservableTransformer<ProductListApiEffect, ProductListEvent> =
            ObservableTransformer { obs ->
                obs.flatMap {
                    Observable.create<ProductListEvent> { emitter ->
                        val productListApiResponse = repository.getProductList(it.productListRequest.copy(taskReferenceId = wrapper.taskReferenceId, cartItems = getItemListData(wrapper.cartItems)), if(it.productListRequest.firstPage) ""
                        else "next")
                        // Only ERROR and SUCCESS produce an event; any other status falls through
                        // and the inner stream completes with no event at all.
                        when (productListApiResponse.status) {
                            Result.Status.ERROR -> {
                                // An ERROR result without a throwable still produces a failure
                                // event, with a generic Throwable, so the loop is told about the
                                // failure either way.
                                if (productListApiResponse.throwable.isNotNull()) {
                                    emitter.onNext(ProductListApiFailureEvent(productListApiResponse.throwable!!))
                                } else {
                                    emitter.onNext(ProductListApiFailureEvent(
                                            Throwable("Product List Api Failed for unknown reason")))
                                }
                            }

                            Result.Status.SUCCESS -> {
                                // A SUCCESS result with null data is reported as a failure rather
                                // than as a success carrying no data.
                                if (productListApiResponse.data.isNotNull()) {
                                    emitter.onNext(ProductListApiSuccessEvent(productListApiResponse.data!!))
                                } else {
                                    emitter.onNext(ProductListApiFailureEvent(
                                            Throwable("Product List Api response is null")))
                                }
                            }
                            else -> {}
                        }
                        // Completing the inner stream after at most one event lets flatMap release
                        // it, so each API effect yields zero or one event.
                        emitter.onComplete()
                    }
                }
            }
}
