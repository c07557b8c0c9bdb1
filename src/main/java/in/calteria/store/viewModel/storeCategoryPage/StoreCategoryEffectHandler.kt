/*
 * Wires the store category page's Mobius loop to its side effects by routing each effect by class.
 * Transformers do work and feed StoreCategoryEvents back into the loop, while consumers only act.
 * Navigation, sheet and tooltip effects go to StoreCategoryNavigator, mostly on the UI scheduler.
 * Analytics logging runs on the IO scheduler. Cart and global-cart effects go to cart helpers that
 * share one GlobalCartDatabaseWrapper and CartItemsRepo. The category fetch reads its task
 * reference id from that same wrapper before calling StoreRepository.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import cart.ClearCartEffect
import cart.CartUpdatedEffect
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
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.viewModel.InitializeUDFEffect
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.runBlocking
import app.product2.CartItemsRepo

object StoreCategoryEffectHandler : GlobalCartEffects() {
    fun createEffectHandler(
        storeRepository: StoreRepository,
        storeCategoryNavigator: StoreCategoryNavigator,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        cartItemRepo: CartItemsRepo,
        scheduler: SchedulersProvider
    ): ObservableTransformer<StoreCategoryEffect, StoreCategoryEvent> {
        // Each effect the loop dispatches is matched against these registered classes. Consumers
        // given no scheduler argument run on the thread that delivers the effect. Transformers
        // control their own threading.
        return RxMobius.subtypeEffectHandler<StoreCategoryEffect, StoreCategoryEvent>()
            .addTransformer(
                FetchCategoryPageEffect::class.java,
                fetchCategoryPage(storeRepository, globalCartDatabaseWrapper)
            )
            .addConsumer(SearchPageEffect::class.java) { searchPageEffect ->
                storeCategoryNavigator.openSearchPage(searchPageEffect.skuSearchScreenData)
            }
            .addTransformer(
                ProductClickEffect::class.java,
                productClickDecider(globalCartDatabaseWrapper)
            )
            .addTransformer(
                DispatchQuantityChangedEffect::class.java,
                dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper)
            )
            .addConsumer(VegSwitchEffect::class.java) { vegSwitchEffect ->
                storeCategoryNavigator.filterStorePage(vegSwitchEffect.vegEnabled)
            }
            .addConsumer(RepeatLastCustomizationEffect::class.java, { repeatLastCustomizationEffect ->
                storeCategoryNavigator.repeatLastCustomization(
                    repeatLastCustomizationEffect.productItem,
                    repeatLastCustomizationEffect.cartItem,
                    repeatLastCustomizationEffect.count
                )
            }, scheduler.ui)
            .addConsumer(RemoveCartItemEffect::class.java, { removeCartItemEffect ->
                storeCategoryNavigator.removeCartItem(removeCartItemEffect.cartItem)
            }, scheduler.ui)
            .addConsumer(SkuCustomizationEffect::class.java, { skuCustomizationEffect ->
                storeCategoryNavigator.openCustomization(skuCustomizationEffect.sku, null, skuCustomizationEffect.resetAction, skuCustomizationEffect.itemPosition)
            }, scheduler.ui)
            .addConsumer(
                ShowVariantSelectorBottomSheetEffect::class.java,
                { showVariantSelectorBottomSheetEffect ->
                    storeCategoryNavigator.openCustomization(showVariantSelectorBottomSheetEffect.sku, null, {}, showVariantSelectorBottomSheetEffect.itemPosition)
                }, scheduler.ui)
            .addConsumer(
                SkuDetailsPageOpenEffect::class.java,
                { effect ->
                    storeCategoryNavigator.openSkuDetailsPage(effect.sku, effect.count, effect.itemPosition)
                }, scheduler.ui)
            .addConsumer(
                ShowBottomSheetEffect::class.java,
                { effect ->
                    storeCategoryNavigator.showGlobalCartBottomSheet(
                        effect.cartType,
                        effect.oldStoreName,
                        effect.oldStoreDzid,
                        effect.skuAction,
                        effect.resetAction
                    )
                }, scheduler.ui
            )
            .addConsumer(
                ShowMaxCartToolTipEffect::class.java,
                { effect ->
                    storeCategoryNavigator.showMaxCartToolTip(
                        effect.text,
                        effect.textColor,
                        effect.duration,
                        effect.bgColor,
                        effect.icon,
                        effect.resetAction
                    )
                }, scheduler.ui
            )
            .addConsumer(SilentStoreEffects::class.java) {
                // The effect's contents are ignored: any SilentStoreEffects instance just runs
                // initializeSamplingDatabase with the shared wrapper, on the delivering thread
                // because no scheduler is passed.
                initializeSamplingDatabase(globalCartDatabaseWrapper)
            }
            .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
            .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
            .addConsumer(AnalyticsEffect::class.java, {
                // Building the event map and tracking it are moved to the IO scheduler rather than
                // the thread that delivered the effect.
                it.logEventsConsumer()
            }, scheduler.io)
            .addConsumer(ComboBottomSheetEffect::class.java, {
                // Showing and dismissing the combo sheet both go through the navigator on the UI
                // scheduler, like the other view actions in this handler.
                storeCategoryNavigator.showComboBottomSheet(it.comboData)
            }, scheduler.ui)
            .addConsumer(DismissComboBottomSheetEffect::class.java, {
                storeCategoryNavigator.dismissComboBottomSheet()
            }, scheduler.ui)
            .addConsumer(CartUpdatedEffect::class.java, {})
            .addConsumer(NoOpCartEffect::class.java, {})
            .addConsumer(InitializeUDFEffect::class.java, { initializeUDFEffect ->
                storeCategoryNavigator.initUDF(initializeUDFEffect.udfDiscount)
            }, scheduler.ui)
            .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            .addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
            .build()
    }

    // Loads the category page with the current task reference id and emits a success or failure event.
    private fun fetchCategoryPage(
        repository: StoreRepository,
        wrapper: GlobalCartDatabaseWrapper
    ) =
        ObservableTransformer<FetchCategoryPageEffect, StoreCategoryEvent> {
            // Each effect gets its own inner source. Because runBlocking runs the suspend calls to
            // completion during subscription, the thread delivering the effect waits until the
            // repository returns.
            it.flatMap { effect ->
                ObservableSource<StoreCategoryEvent> { toObserver ->
                    runBlocking {
                        // The request is copied rather than changed, with taskReferenceId replaced
                        // by the wrapper's current value. Inside with, this@with is that copy,
                        // which is what the repository receives.
                        with(
                            effect.request.copy(
                                taskReferenceId = wrapper.getTaskReferenceIdSuspend()
                            )
                        ) {
                            val response =
                                repository.getStoreCategoryDetails(effect.dzid, effect.category, this@with)
                            // SUCCESS only counts when data exists and has at least one
                            // subcategory. For example, data with an empty subCategories list
                            // yields FetchCategoryFailedEvent carrying whatever response.throwable
                            // holds. Any status other than SUCCESS or ERROR emits no event.
                            when (response.status) {
                                Result.Status.SUCCESS -> {
                                    if (isNotNull(response.data) && isNotNullAndNotEmpty(response.data?.subCategories)) {
                                        toObserver.onNext(FetchCategorySuccessEvent(response.data!!))
                                    } else {
                                        toObserver.onNext(FetchCategoryFailedEvent(response.throwable))
                                    }
                                }
                                Result.Status.ERROR -> {
                                    toObserver.onNext(FetchCategoryFailedEvent(response.throwable))
                                }
                                else -> { }
                            }
                            // Completion is signalled on every path, including the silent else
                            // branch, so each inner source ends after at most one event.
                            toObserver.onComplete()
                        }
                    }
                }
            }
        }

    /**
     * Builds the tracking payload from the screen's dzid and task session tags. The local
     * eventData shadows the effect's property, so this.eventData is needed to read the incoming
     * map.
     */
    private fun AnalyticsEffect.logEventsConsumer() {
        val item = listOf(AnalyticsEvent.SEARCH_RESULTS_CLICKED.value)
        // page_type keeps combo_details_page only when the incoming map holds exactly that value.
        // A missing map or key makes equals compare null, which gives store_category, as does any
        // other value such as plp. The incoming map is then combined in through addValueNullable.
        val eventData = mutableMapOf(
            "dzid" to screenData.dzid,
            "order_tag" to screenData.taskSession.tag,
            "order_subtag" to screenData.taskSession.subTag,
            "funnel_id" to screenData.taskSession.funnelId,
            "global_tag" to screenData.taskSession.globalTag,
            "page_type" to if (this.eventData?.get("page_type")
                    .equals("combo_details_page")
            ) this.eventData?.get("page_type")
            else "store_category"
        ).addValueNullable(this.eventData)
        // item holds only the SEARCH_RESULTS_CLICKED value, so trackOnAll is false for that one
        // event name and true for every other eventName.
        Analytics.trackScreenEvent(
            eventName,
            eventProperties = eventData,
            sourcePage = sourcePage,
            landingPage = landingPage,
            trackOnAll = item.contains(eventName).not()
        )
    }
}
