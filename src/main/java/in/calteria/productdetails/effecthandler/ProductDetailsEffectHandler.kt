/*
 * Turns product-details effects into events or UI actions using one RxMobius subtype effect
 * handler. initEffectHandler sends each effect class either to a transformer, which can return
 * events to the loop, or to a consumer, which only causes side effects. Navigation and view
 * consumers run on the UI scheduler. The product fetch joins the global cart's task reference id
 * with a repository call, then returns one success or failure event.
 */
package `in`.calteria.productdetails.effecthandler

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

import app.product2.CartItemsRepo

import com.spotify.mobius.rx2.RxMobius

import `in`.calteria.base.Result
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.productdetails.interfaces.ProductDetailsNavigator
import `in`.calteria.productdetails.interfaces.ProductDetailsView
import `in`.calteria.productdetails.logic.ProductDetailsFailureEvent
import `in`.calteria.productdetails.logic.ProductDetailsSuccessEvent
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.model.api.ProductDetailsResponse
import `in`.calteria.productdetails.model.repo.ProductDetailsRepository
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect

import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposables

import kotlinx.coroutines.runBlocking

import logging.CrashlyticsLogger

/**
 * Extends GlobalCartEffects, which supplies the cart transformers and helpers registered in
 * initEffectHandler, such as productClickDecider and clearCartDb.
 */
class ProductDetailsEffectHandler(private val productDetailsRepository: ProductDetailsRepository,
                                  private val productDetailsView: ProductDetailsView,
                                  private val productDetailsNavigator: ProductDetailsNavigator,
                                  private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
                                  private val cartItemRepo : CartItemsRepo,
                                  private val scheduler: SchedulersProvider) : GlobalCartEffects() {

    /**
     * Build the handler once and hand it to the Mobius loop. Each effect is routed by its exact
     * class, so a new effect type needs its own addTransformer or addConsumer line here.
     */
    fun initEffectHandler(): ObservableTransformer<ProductDetailsEffect, Any> {
        // Consumers registered without a scheduler run on whatever thread delivers the effect.
        // Under RxMobius, an effect with no matching registration reaches the loop as an error.
        return RxMobius.subtypeEffectHandler<ProductDetailsEffect, Any>()
                .addTransformer(FetchProductDetailsEffect::class.java, fetchProductDetails(globalCartDatabaseWrapper))
                .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
                .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
                .addTransformer(DispatchQuantityChangedEffect::class.java, dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper))
                .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
                .addTransformer(UpdateCartItemEffect::class.java, updateCartItem(cartItemRepo))
                .addConsumer(CartUpdatedEffect::class.java) { productDetailsView.maxItemVariantOrProductIsRemovedCompletelyFromCart(it.skuId, it.dzId) }
                .addConsumer(SkuDetailsPageOpenEffect::class.java, { productDetailsNavigator.openSkuDetailsPage(it.sku, it.count, it.itemPosition) }, scheduler.ui)
                .addConsumer(SkuCustomizationEffect::class.java, { productDetailsNavigator.openCustomization(it.sku, null, it.resetAction, it.itemPosition) }, scheduler.ui)
                .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java, { productDetailsNavigator.openCustomization(it.sku, null, {}, it.itemPosition) }, scheduler.ui)
                .addConsumer(RefreshCarouselImagesInWidgetEffect::class.java, { productDetailsView.refreshProductDetailsHeader() }, scheduler.ui)
                .addConsumer(RemoveCartItemEffect::class.java, { productDetailsNavigator.removeCartItem(it.cartItem) }, scheduler.ui)
                .addConsumer(RepeatLastCustomizationEffect::class.java, { productDetailsNavigator.repeatLastCustomization(it.productItem, it.cartItem, it.count) }, scheduler.ui)
                .addConsumer(ShowMaxCartToolTipEffect::class.java, { productDetailsView.showMaxCartToolTip(it.text, it.textColor, it.duration, it.bgColor, it.icon, it.resetAction) }, scheduler.ui)
                .addConsumer(InitializeUDFEffect::class.java, { productDetailsView.initUdf(it.udfDiscount) }, scheduler.ui)
                .addConsumer(InitializeSnackbarEffect::class.java, { productDetailsView.initSnackbar(it.presenterRevampSnackBarInfo) }, scheduler.ui)
                .addConsumer(SilentStoreEffects::class.java) { initializeSamplingDatabase(globalCartDatabaseWrapper) }
                .addConsumer(ShowBottomSheetEffect::class.java, { productDetailsView.showGlobalCartBottomSheet(it.cartType, it.oldStoreName, it.oldStoreDzid, it.skuAction, it.resetAction) }, scheduler.ui)
                .addConsumer(NullStoreEffects::class.java) { }
                .addConsumer(NoOpCartEffect::class.java) { }
                .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
                .addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
                .build()
    }

    /**
     * Takes the wrapper as a parameter, though the same instance is also a constructor field.
     */
    private fun fetchProductDetails(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<FetchProductDetailsEffect, Any> = ObservableTransformer {
        // flatMap runs fetches side by side, so results from overlapping
        // FetchProductDetailsEffects may arrive in any order.
        it.flatMap { action: FetchProductDetailsEffect ->
            ObservableSource<Any> { emitter ->
                emitter.onSubscribe(Disposables.empty())
                // runBlocking holds the subscribing thread until the suspend task-id lookup and
                // the repository call finish, so events are emitted synchronously before
                // onComplete.
                runBlocking {
                    // Copies the request with only taskId replaced. The original in the action is
                    // left unchanged, and its dzid still matches the copy.
                    val productDetailsRequest = action.productDetailsRequest.copy(taskId = (globalCartDatabaseWrapper.getTaskReferenceIdSuspend()));

                    val result: Result<ProductDetailsResponse> =
                        productDetailsRepository.getProductDetails(productDetailsRequest)
                    // Emits at most one event per fetch. Statuses other than SUCCESS and ERROR
                    // emit nothing, but the stream still completes.
                    when (result.status) {
                        Result.Status.SUCCESS -> {
                            val response: ProductDetailsResponse? = result.data

                            // A SUCCESS status with null data is treated as a failure, so the view
                            // never receives an empty success.
                            if (response != null) {
                                // Takes the first header widget in the list. If there is none, the
                                // product-item setup below is skipped and the success event is
                                // still sent.
                                val productDetailHeaderWidget: ProductDetailHeaderWidget? = response.widgets.find { it is ProductDetailHeaderWidget } as? ProductDetailHeaderWidget

                                // Mutates the product item inside the response in place, so the
                                // success event carries the dzid and default variant.
                                productDetailHeaderWidget?.productItem?.apply {
                                    dzid = action.productDetailsRequest.dzid
                                    // Runs after dzid is assigned on the same item.
                                    assignDefaultVariant()
                                }

                                emitter.onNext(ProductDetailsSuccessEvent(response))
                            } else {
                                CrashlyticsLogger.log("Product details response is null ${result.throwable}")
                                // A fresh Throwable is created because result.throwable is logged
                                // but not forwarded in this case.
                                emitter.onNext(ProductDetailsFailureEvent(Throwable("Response is null")))
                            }

                        }
                        Result.Status.ERROR -> {
                            CrashlyticsLogger.log("Some API error ${result.throwable}")
                            // Forwards result.throwable exactly as the repository returned it.
                            emitter.onNext(ProductDetailsFailureEvent(result.throwable))
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
                // Completes the inner observable after the blocking work, so flatMap releases this
                // fetch.
                emitter.onComplete()
            }
        }
    }
}
