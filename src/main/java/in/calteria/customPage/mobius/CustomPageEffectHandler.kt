/*
 * Builds the Mobius effect handler for the custom page, routing each CustomPageEffect subclass by
 * its class to one consumer or transformer. Navigation and UI effects become calls on
 * CustomPageNavigator on the UI scheduler and feed no events back. Cart, global-cart and
 * page-fetch effects go through transformers that turn them into CustomPageEvents for the update
 * logic. Analytics effects are logged on the IO scheduler. CartUpdatedEffect and NoOpCartEffect
 * have empty consumers, so they are accepted and dropped.
 */
package `in`.calteria.customPage.mobius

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
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import app.product2.CartItemsRepo
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import `in`.calteria.customPage.repo.CustomPageRepository
import `in`.calteria.customPage.view.CustomPageNavigator
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import io.reactivex.ObservableTransformer

object CustomPageEffectHandler : GlobalCartEffects() {
    /**
     * The handlers capture the dependencies passed in for as long as the returned transformer is
     * used. Consumers emit nothing, so only the transformers registered here can produce
     * CustomPageEvents.
     */
    fun createEffectHandler(
        customPageNavigator: CustomPageNavigator,
        cartItemsRepo: CartItemsRepo,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        scheduler: SchedulersProvider,
        customPageRepository: CustomPageRepository,
    ): ObservableTransformer<CustomPageEffect, CustomPageEvent> {
        return RxMobius.subtypeEffectHandler<CustomPageEffect, CustomPageEvent>()
            .addConsumer(SilentStoreEffects::class.java) {
                initializeSamplingDatabase(globalCartDatabaseWrapper)
            }
            .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemsRepo))
            .addTransformer(
                DispatchQuantityChangedEffect::class.java,
                dispatchQuantityChanged(cartItemsRepo, globalCartDatabaseWrapper)
            )
            .addConsumer(SkuCustomizationEffect::class.java, {
                customPageNavigator.openCustomization(it.sku, it.cartItem, it.resetAction, it.itemPosition)
            }, scheduler.ui)
            .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java, {
                // The variant picker reuses the customization screen with no existing cart item
                // and an empty reset action, so it always opens as a fresh selection.
                customPageNavigator.openCustomization(it.sku, null, {}, it.itemPosition)
            }, scheduler.ui)
            .addConsumer(SkuDetailsPageOpenEffect::class.java, {
                customPageNavigator.openSkuDetailsPage(it.sku, it.count, it.itemPosition, it.analyticsEventMeta)
            }, scheduler.ui)
            .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
            .addConsumer(ShowBottomSheetEffect::class.java, {
                customPageNavigator.showGlobalCartBottomSheet(it.cartType, it.oldStoreName,
                    it.oldStoreDzid, it.skuAction, it.resetAction)
            }, scheduler.ui)
            .addConsumer(ShowMaxCartToolTipEffect::class.java, {
                customPageNavigator.showMaxCartToolTip(
                    it.text,
                    it.textColor, it.duration, it.bgColor, it.icon, it.resetAction
                )
            }, scheduler.ui)
            .addConsumer(RepeatLastCustomizationEffect::class.java, {
                customPageNavigator.repeatLastCustomization(it.productItem, it.cartItem, it.count)
            }, scheduler.ui)
            .addConsumer(RemoveCartItemEffect::class.java, {
                customPageNavigator.removeCartItem(it.cartItem)
            }, scheduler.ui)
            .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
            .addConsumer(CartUpdatedEffect::class.java) { }
            .addConsumer(NoOpCartEffect::class.java) { }
            .addConsumer(InitializeUDFEffect::class.java, { customPageNavigator.initUDF(it.udfDiscount) }, scheduler.ui)
            .addConsumer(InitializeSnackbarEffect::class.java, {
                customPageNavigator.initSnackbar(it.presenterRevampSnackBarInfo)
            }, scheduler.ui)
            .addConsumer(ComboBottomSheetEffect::class.java, { customPageNavigator.showComboBottomSheet(it.comboData) }, scheduler.ui)
            .addConsumer(DismissComboBottomSheetEffect::class.java, { customPageNavigator.dismissComboBottomSheet() }, scheduler.ui)
            .addConsumer(CustomPageAnalyticsEffect::class.java, {logEventsConsumer(it)}, scheduler.io)
            .addTransformer(EmptyStoreEffects::class.java,initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            .addTransformer(IdleStoreEffects::class.java,observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
            .addTransformer(CustomPageFirstPageApiEffect::class.java,getCustomPage(customPageRepository))
            .addTransformer(CustomPageNextPageApiEffect::class.java,getNextPage(customPageRepository))
            .build()
    }

    /**
     * Runs on scheduler.io, as registered in createEffectHandler, so the analytics call stays off
     * the UI thread. effect.eventData is passed through addValueNullable on an empty map, and
     * sourcePage and landingPage are sent as source and pageId.
     */
    private fun logEventsConsumer(effect: CustomPageAnalyticsEffect){
        Analytics.logEvent(
            eventName = effect.eventName,
            events = emptyMap<String, String>().addValueNullable(effect.eventData),
            source = effect.sourcePage,
            pageId = effect.landingPage
        )
    }

    /**
     * A new GetCustomPageFunction is made each time the effect stream is subscribed, and flatMap
     * subscribes one fetch per effect. The fetch runs inside subscribe, so the repository call
     * blocks the thread that delivers the effect. Results of overlapping requests are merged in
     * the order they finish.
     */
    private fun getCustomPage(customPageRepository: CustomPageRepository): ObservableTransformer<CustomPageFirstPageApiEffect, CustomPageEvent>{
        return ObservableTransformer {
            val function = GetCustomPageFunction(customPageRepository)
            it.flatMap { function.invoke(it) }
        }
    }

    /**
     * Works the same way as getCustomPage, but for next-page effects. Both emit the same event
     * types, so their results share one event stream.
     */
    private fun getNextPage(customPageRepository: CustomPageRepository): ObservableTransformer<CustomPageNextPageApiEffect, CustomPageEvent>{
        return ObservableTransformer {
            val function = GetNextPageFunction(customPageRepository)
            it.flatMap { function.invoke(it) }
        }
    }
}
