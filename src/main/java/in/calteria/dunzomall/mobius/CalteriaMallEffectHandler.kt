/*
 * Routes each mall effect to the work that carries it out. Cart and database effects go to
 * transformers, which may emit further events. Navigation effects run on the UI scheduler through
 * the MallNavigator. Analytics effects are logged with screen identifiers merged in.
 * createEffectHandler builds the one ObservableTransformer the Mobius loop uses from a navigator,
 * a cart repository, the global cart database wrapper and schedulers.
 */
package `in`.calteria.dunzomall.mobius

import app.product2.CartItemsRepo
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import cart.IdleStoreEffects
import cart.ProductClickEffect
import cart.RemoveCartItemEffect
import cart.RepeatLastCustomizationEffect
import cart.ShowBottomSheetEffect
import cart.ShowMaxCartToolTipEffect
import cart.CartUpdatedEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.ClearCartEffect
import cart.SkuCustomizationEffect
import cart.DispatchQuantityChangedEffect
import cart.EmptyStoreEffects
import cart.SkuDetailsPageOpenEffect
import cart.GlobalCartEffects
import cart.NoOpCartEffect
import cart.SilentStoreEffects
import cart.ObserveLiveCartItemsEffect
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.dunzomall.mall.MallNavigator
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.viewModel.SearchPageEffect
import `in`.calteria.store.viewModel.VegSwitchEffect
import io.reactivex.ObservableTransformer

object CalteriaMallEffectHandler : GlobalCartEffects() {

  /**
   * Builds five common identifiers from the screen data and its task session and combines them
   * with the effect's own data. It then logs the result with the effect's source and landing
   * pages.
   */
  private fun logEventsConsumer(eventEffect: AnalyticsEffect) {
    val screenData = eventEffect.screenData
    var eventName = eventEffect.eventName
    var eventData = eventEffect.eventData
    val commonParams = mapOf(
        "dzid" to screenData.dzid,
        "order_tag" to screenData.taskSession.tag,
        "order_subtag" to screenData.taskSession.subTag,
        "funnel_id" to screenData.taskSession.funnelId,
        "global_tag" to screenData.taskSession.globalTag
    )
    // The effect's data may be null; what gets logged is whatever addValueNullable returns for the
    // common map and that data.
    eventData = commonParams.addValueNullable(eventData)
    // Search-result clicks, matched ignoring case, are not logged to all trackers. All other events
    // are.
    Analytics.logEvent(
        eventName,
        events =  eventData,
        source =  eventEffect.sourcePage,
        pageId =  eventEffect.landingPage,
        logToAll =  !eventName.equals(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value, true)
    )
  }

  /**
   * Registers one entry per effect class. RxMobius's subtype handler sends each incoming effect to
   * the entry whose class it matches. Consumers emit no events back to the loop, while
   * transformers can.
   */
  fun createEffectHandler(
    mallNavigator: MallNavigator,
    cartItemRepo: CartItemsRepo,
    globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    scheduler: SchedulersProvider
  ): ObservableTransformer<MallEffect, MallEvent> {

    return RxMobius.subtypeEffectHandler<MallEffect, MallEvent>()
        .addTransformer(DispatchQuantityChangedEffect::class.java,dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper))
        .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
        .addConsumer(SilentStoreEffects::class.java, { initializeSamplingDatabase(globalCartDatabaseWrapper) })
        .addConsumer(
          SkuCustomizationEffect::class.java, {
            // Opens customization for an existing cart item, passing the effect's reset callback
            // and list position along.
            effect -> mallNavigator.openCustomization(effect.sku, effect.cartItem, effect.resetAction, effect.itemPosition)
        }, scheduler.ui
        )
        .addConsumer(
          ShowVariantSelectorBottomSheetEffect::class.java, {
            // Opens the same customization screen, but with no cart item and an empty reset
            // callback, so nothing runs when it resets.
            effect -> mallNavigator.openCustomization(effect.sku, null, {}, effect.itemPosition)
        }, scheduler.ui
        )
        .addConsumer(
          SkuDetailsPageOpenEffect::class.java, {
            // Opens the detail page with the item's current count and its position in the list.
            effect -> mallNavigator.openSkuDetailsPage(effect.sku, effect.count, effect.itemPosition)
        }, scheduler.ui
        )
        .addTransformer(
          ProductClickEffect::class.java,
          productClickDecider(globalCartDatabaseWrapper)
        )
        .addConsumer(
            ShowBottomSheetEffect::class.java,
            { effect ->
                mallNavigator.showGlobalCartBottomSheet(
                    effect.cartType,
                    effect.oldStoreName,
                    effect.oldStoreDzid,
                    effect.skuAction,
                    effect.resetAction
                )
            },
            scheduler.ui
        )
        .addConsumer<ShowMaxCartToolTipEffect>(
          ShowMaxCartToolTipEffect::class.java, {
          // Every display attribute comes from the effect, and its resetAction is passed to the
          // navigator with them.
          effect -> mallNavigator.showMaxCartToolTip(
            effect.text,
            effect.textColor,
            effect.duration,
            effect.bgColor,
            effect.icon,
            effect.resetAction
        ) }, scheduler.ui
        )
        .addConsumer<RepeatLastCustomizationEffect>(RepeatLastCustomizationEffect::class.java, {
          // Repeats the previous customization for this product, using the effect's cart item and
          // count.
          effect -> mallNavigator.repeatLastCustomization(effect.productItem,
            effect.cartItem, effect.count)
        }, scheduler.ui)
        .addConsumer<RemoveCartItemEffect>(RemoveCartItemEffect::class.java, {
          // Removal of the cart line is left to the navigator on the UI scheduler.
          effect -> mallNavigator.removeCartItem(effect.cartItem)
        }, scheduler.ui)
        .addTransformer(
          ClearCartEffect::class.java,
          clearCartDb(globalCartDatabaseWrapper)
        )
        .addConsumer(
          LoadMallFragment::class.java, { mallNavigator.navigateToMallPage() },
          scheduler.ui
        )
        .addConsumer(VegSwitchEffect::class.java, { effect ->
          mallNavigator.filterStorePage(effect.vegEnabled)
        }, scheduler.ui)
        .addConsumer(
          SearchPageEffect::class.java, { effect -> mallNavigator.navigateToSearchPage() },
          scheduler.ui
        )
        .addConsumer(
          FetchStorePageEffect::class.java, { effect ->
            mallNavigator
                .navigateToStorePage(effect.action)
        }, scheduler.ui
        )
        .addConsumer(
          AnalyticsEffect::class.java, {
            // No scheduler is given here, unlike the navigation consumers, so logging does not use
            // scheduler.ui.
            eventEffect -> logEventsConsumer(eventEffect)
        }
        )
        .addConsumer(CartUpdatedEffect::class.java, {})
        .addConsumer(NoOpCartEffect::class.java, {})
        .addTransformer(EmptyStoreEffects::class.java,
                      initializeGlobalCartDatabase(globalCartDatabaseWrapper = globalCartDatabaseWrapper))
        .addTransformer(IdleStoreEffects::class.java,
          observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
        .build()
  }
}
