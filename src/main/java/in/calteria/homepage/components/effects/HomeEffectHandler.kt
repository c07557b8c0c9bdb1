/*
 * Assembles the home screen's Mobius effect handler and some helpers that it and its handler
 * classes share. createEffectHandler registers each HomeEffect subclass either as a consumer,
 * which only calls a navigator or HomeUtil, or as a transformer, whose HomeEvents feed back into
 * the loop. Each private transformer factory picks a flatMap variant and an optional scheduler,
 * then hands each effect to a private helper that invokes a dedicated handler class. Top-level
 * functions map throwables to ServerError and drive the bxgy FTUE sheet and its stored shown
 * count. getCurrentCartTaskId gives ObserveGlobalCartEffectHandler the active cart's task id.
 */
package `in`.calteria.homepage.components.effects

import com.calteria.pojo.cart.CartItem
import `in`.calteria.homepage.components.HomeEvent as Event
import `in`.calteria.base.ApiException
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ShowBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.TriggerBxgyFtueEffect
import java.net.ConnectException
import java.net.UnknownHostException
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import retrofit2.HttpException
import android.os.Handler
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
import cart.UpdateCartItemEffect
import cart.BaseStoreEffects
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import app.product2.CartItemsRepo
import `in`.calteria.app.IPlatformReferenceIdProvider
import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.relations.OthersCart
import `in`.calteria.globalCart.relations.PndCart
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.homepage.components.ApiEffect
import `in`.calteria.homepage.components.ApiFailureEffect
import `in`.calteria.homepage.components.CartIconClickedEffect
import `in`.calteria.homepage.components.ChangeAddressInActionPerformer
import `in`.calteria.homepage.components.ChangeLocationClickEffect
import `in`.calteria.homepage.components.ClearOldCartOnSyncApiEffect
import `in`.calteria.homepage.components.ClearStaleCartClickedEffect
import `in`.calteria.homepage.components.ContextChangedEffect
import `in`.calteria.homepage.components.DisableRefreshHomeScreenEffect
import `in`.calteria.homepage.components.DismissStaleCartBottomSheetEffect
import `in`.calteria.homepage.components.DismissToolTipEffect
import `in`.calteria.homepage.components.FetchActiveOrdersEffect
import `in`.calteria.homepage.components.FetchFABQuickCatApiEffect
import `in`.calteria.homepage.components.FetchGlobalCartEffect
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEffect
import `in`.calteria.homepage.components.FetchLazyLoadingDataEffect
import `in`.calteria.homepage.components.FetchLocationEffect
import `in`.calteria.homepage.components.FetchLocationOrCallApi
import `in`.calteria.homepage.components.GPayIsReadyToPayWarmUpEffectHandler
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.ProfileClickedEffect
import `in`.calteria.homepage.components.QuickCategoryFailureApiEffect
import `in`.calteria.homepage.components.ResetEventDataSet
import `in`.calteria.homepage.components.ShowLocationBlockerScreenEffect
import `in`.calteria.homepage.components.ShowToolTipEffect
import `in`.calteria.homepage.components.SingleActiveTaskStickyWidgetEffect
import `in`.calteria.homepage.components.SplashConfigApiEffect
import `in`.calteria.homepage.components.SpyScrollClickEffect
import `in`.calteria.homepage.components.SpyScrollViewEffect
import `in`.calteria.homepage.components.UpdateBxgyPreferenceDataEffect
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.location.ProvideUserLocation
import `in`.calteria.homepage.mainActivity.mainActivityComponents.HomepageCartNavigatorImpl
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import kotlinx.coroutines.CoroutineScope
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import effects.RefreshEffect
import effects.TaskTrackingEffect
import com.spotify.mobius.rx2.RxMobius

/**
 * Maps a failure to the ServerError shown for apiUrl. ConnectException and UnknownHostException
 * both become the no-network error carrying apiUrl. HttpException and ApiException go through
 * ErrorHandler.tryParse, and the HttpException branch takes the parsed result's error, so those
 * two branches can return null. Anything else becomes a generic error named after the exception's
 * class, with a fixed retry message, two empty fields and apiUrl. The when tests types top to
 * bottom, and the first matching branch wins.
 */
fun parseThrowableToServerError(throwable: Throwable, apiUrl: String): ServerError? = when (throwable) {
  is ConnectException -> ServerError.NO_NETWORK_ERROR_WITH_URL(apiUrl)
  is UnknownHostException -> ServerError.NO_NETWORK_ERROR_WITH_URL(apiUrl)
  is HttpException -> ErrorHandler.tryParse(throwable)?.error
  is ApiException -> ErrorHandler.tryParse(throwable)
  else -> ServerError.DUMMY_SERVER_ERROR_OBJECT(
    throwable.javaClass.name,
    "Oops! something went wrong. Try again.",
    "",
    "",
    apiUrl
  ).apply {
    // The raw exception message is kept on the generic error and is null when the throwable has
    // none.
    httpErrorMessage = throwable.message
  }
}

/**
 * Adds one to the persisted bxgy FTUE shown count and writes the data back with appVisitCount
 * unchanged; for example, shownCount 2 is stored as 3. When no bxgy data is stored, the let block
 * is skipped and nothing is written.
 */
internal fun updateBxgyPreferenceDataEffect(util: HomeUtil) {
  val bxgyPreferenceData = util.preferences.bxgyFtueData
  bxgyPreferenceData?.let {
    util.preferences.setBxgyFtueData(
      it.copy(
        appVisitCount = it.appVisitCount,
        shownCount = it.shownCount + 1,
      )
    )
  }
}

/**
 * Maps each TriggerBxgyFtueEffect to one ShowBxgyFtueBottomSheetEvent. A null isShowBottomSheet is
 * treated as false. GPS state and location permission are read from HomeUtil when the inner source
 * is subscribed, not when the effect was created.
 */
internal fun triggerFtue(util: HomeUtil): ObservableTransformer<TriggerBxgyFtueEffect, Event> =
  ObservableTransformer<TriggerBxgyFtueEffect, Event> { effectObs ->
    effectObs.flatMap { effect ->
      ObservableSource<Event> { emitter ->
        emitter.onNext(
          ShowBxgyFtueBottomSheetEvent(
            isShowBottomSheet = effect.isShowBottomSheet ?: false,
            isGpsOn = util.isGpsOn(),
            isLocationPermissionEnabled = util.isLocationPermissionGrantedByUser,
          ),
        )
      }
    }
  }

/**
 * Builds the Mobius effect handler for the home screen on top of GlobalCartEffects, which supplies
 * the shared cart transformers. Each effect class maps to exactly one consumer or
 * transformer, and transformers turn effects into HomeEvents fed back to the loop.
 */
class HomeEffectHandler : GlobalCartEffects() {

    companion object {
        const val BXGY_INTERVAL_DIFF = 4
    }

    /**
     * Wall-clock milliseconds written by callHomeApi when the ApiEffect transformer is built,
     * which happens once per createEffectHandler call and not once per request. The field is
     * public, and HomeApiEffectHandler is handed this instance.
     */
    var apiCallStartTime: Long = 0
    /**
     * Builds the ApiEffect transformer. Effects move to the io scheduler before the repository
     * call. distinctUntilChanged drops an ApiEffect equal to the one just before it, so two
     * identical effects in a row give one request while A, B, A gives three. flatMapSingle merges
     * the requests, so overlapping responses can arrive out of order.
     */
    private fun callHomeApi(
        repository: HomeRepository,
        homeUtil: HomeUtil,
        errorLoggingConstants: ErrorLoggingConstantsMarker,
        ioScheduler: Scheduler,
    ): ObservableTransformer<ApiEffect, HomeEvent> {
        // Runs at factory time, outside the returned lambda, so effects handled later never update
        // it.
        apiCallStartTime = System.currentTimeMillis()
        return ObservableTransformer<ApiEffect, HomeEvent> {
            it.observeOn(ioScheduler).distinctUntilChanged()
                .flatMapSingle { effect ->
                    callHomeApiEffect(repository, homeUtil, errorLoggingConstants, effect)
                }
        }
    }

    private fun callQuickCategoryFABData(
        repository: HomeRepository,
        ioScheduler: Scheduler,
        errorLoggingConstants: ErrorLoggingConstantsMarker
    ): ObservableTransformer<FetchFABQuickCatApiEffect, HomeEvent> {
        return ObservableTransformer<FetchFABQuickCatApiEffect, HomeEvent> {
            // Because observeOn comes before flatMapSingle, the repository Single for each effect
            // is created on the io scheduler.
            it.observeOn(ioScheduler).flatMapSingle { effect ->
                Single.wrap(quickCategoryFabSingle(repository, effect)).map { response ->
                    quickCategoryFabEvent(response)
                }.doOnError {
                    // Logging runs before onErrorReturn, so each failure is recorded even though
                    // it is then replaced by an event.
                    logQuickCategoryError(it)
                }.onErrorReturn {
                    // onErrorReturn turns a failed fetch into one failure event. It applies per
                    // effect, so later FetchFABQuickCatApiEffects are still turned into events.
                    quickCategoryErrorEvent(errorLoggingConstants, it)
                }
            }
        }
    }

    private fun callSplashConfigEffectHandler(
        scope: CoroutineScope,
        repository: HomeRepository
    ): ObservableTransformer<SplashConfigApiEffect, HomeEvent> {
        return ObservableTransformer<SplashConfigApiEffect, HomeEvent> {
            // There is no observeOn here, so the mapper is invoked on whatever thread delivers the
            // effect.
            it.flatMap { effect ->
                splashConfigObservable(scope, repository, effect)
            }
        }
    }

    private fun fetchUserLocation(
        locationDetectionDriver: LegacyLocationDetectionDriver,
        compositeDisposable: CompositeDisposable,
        homeUtil: HomeUtil,
        platformReferenceProviderClient: IPlatformReferenceIdProvider
    ): ObservableTransformer<FetchLocationEffect, HomeEvent> {
        return ObservableTransformer<FetchLocationEffect, HomeEvent> {
            // flatMap keeps earlier fetches subscribed when a new FetchLocationEffect arrives, so
            // each effect can yield its own LocationFetchedEvent.
            it.flatMap { effect ->
                userLocationObservable(
                    locationDetectionDriver,
                    compositeDisposable,
                    homeUtil,
                    platformReferenceProviderClient,
                    effect
                )
            }
        }
    }

    private fun getAddressFromLocation(
        handler: Handler,
        homeUtil: HomeUtil,
        locationProvideProvider: ProvideUserLocation
    ): ObservableTransformer<ApiFailureEffect, HomeEvent> {
        return ObservableTransformer<ApiFailureEffect, HomeEvent> {
            // Every ApiFailureEffect starts its own address lookup, and newer lookups are merged
            // with older ones, not swapped in for them.
            it.flatMap { effect ->
                addressObservable(
                    homeUtil, locationProvideProvider, handler, effect
                )
            }
        }
    }

    /**
     * This and the two cart transformers below all read the GlobalCartDatabaseWrapper passed to
     * createEffectHandler and merge the results of every effect with flatMap.
     */
    private fun checkIfCartExistsAndUpdateModel(wrapper: GlobalCartDatabaseWrapper): ObservableTransformer<FetchGlobalCartEffect, HomeEvent> {
        return ObservableTransformer<FetchGlobalCartEffect, HomeEvent> {
            it.flatMap { effect ->
                cartModelObservable(wrapper, effect)
            }
        }
    }

    private fun checkIfCartExistsAndUpdateCartOrigin(wrapper: GlobalCartDatabaseWrapper): ObservableTransformer<FetchIsCartOriginMarketPlaceEffect, HomeEvent> {
        return ObservableTransformer<FetchIsCartOriginMarketPlaceEffect, HomeEvent> {
            it.flatMap { effect ->
                cartOriginObservable(wrapper, effect)
            }
        }
    }

    private fun clearStaleCart(wrapper: GlobalCartDatabaseWrapper): ObservableTransformer<ClearStaleCartClickedEffect, HomeEvent> {
        return ObservableTransformer<ClearStaleCartClickedEffect, HomeEvent> {
            it.flatMap { effect ->
                clearStaleCartObservable(wrapper, effect)
            }
        }
    }

    /**
     * Uses flatMapSingle with no scheduler change here; the SchedulersProvider is passed on to
     * FetchLazyDataEffectHandler instead of being applied here.
     */
    private fun fetchLazyDataFromServer(
        repository: HomeRepository,
        schedulersProvider: SchedulersProvider
    ): ObservableTransformer<FetchLazyLoadingDataEffect, HomeEvent> {
        return ObservableTransformer<FetchLazyLoadingDataEffect, HomeEvent> {
            it.flatMapSingle { effect ->
                lazyDataSingle(repository, schedulersProvider, effect)
            }
        }
    }

    /**
     * Receives the same OrderLocalDS that the ClearOldCartOnSyncApiEffect transformer uses for its
     * order lookup.
     */
    private fun fetchActiveOrders(dataSet: OrderLocalDS, scope: CoroutineScope): ObservableTransformer<FetchActiveOrdersEffect, HomeEvent> {
        return ObservableTransformer<FetchActiveOrdersEffect, HomeEvent> {
            it.flatMap { effect ->
                activeOrdersObservable(scope, dataSet, effect)
            }
        }
    }

    /**
     * The sticky widget handler gets the same CoroutineScope and repository instances that
     * createEffectHandler received.
     */
    private fun fetchUpdatedStickyWidget(
        repository: HomeRepository,
        scope: CoroutineScope
    ): ObservableTransformer<SingleActiveTaskStickyWidgetEffect, HomeEvent> {
        return ObservableTransformer<SingleActiveTaskStickyWidgetEffect, HomeEvent> {
            it.flatMap { effect ->
                stickyWidgetObservable(scope, repository, effect)
            }
        }
    }

    /**
     * This two-argument overload serves ClearOldCartOnSyncApiEffect, while IdleStoreEffects is
     * registered with a one-argument observeGlobalCartAndUpdate that is a different function.
     */
    private fun observeGlobalCartAndUpdate(
        dataSet: OrderLocalDS,
        wrapper: GlobalCartDatabaseWrapper
    ): ObservableTransformer<ClearOldCartOnSyncApiEffect, HomeEvent> {
        return ObservableTransformer<ClearOldCartOnSyncApiEffect, HomeEvent> {
            it.flatMap { effect ->
                globalCartObservable(wrapper, dataSet, effect)
            }
        }
    }

    /**
     * Forwards each FetchLocationOrCallApi to FetchOrCallApiEffectHandler, with no scheduler
     * applied.
     */
    private fun fetchOrCallApi(
        homeUtil: HomeUtil,
        platformReferenceProviderClient: IPlatformReferenceIdProvider
    ): ObservableTransformer<FetchLocationOrCallApi, HomeEvent> {
        return ObservableTransformer<FetchLocationOrCallApi, HomeEvent> {
            it.flatMap { effect ->
                fetchOrCallApiObservable(homeUtil, platformReferenceProviderClient, effect)
            }
        }
    }

    /**
     * Returns the active cart's task id, choosing the source by cart type. PND and OTHERS read the
     * task id of the item held in that cart and give null when the cart or its item is missing,
     * while BUY returns taskReferenceId directly. Any other type returns an empty string.
     * ObserveGlobalCartEffectHandler treats null and empty alike and skips the order lookup in
     * both cases.
     */
    fun getCurrentCartTaskId(wrapper: GlobalCartDatabaseWrapper) : String? {
        return when (wrapper.globalCartType) {
            CartType.PND -> {
                val pnd: PndCart? = wrapper.pndCart
                val itemWithCart: PndCartItem? = pnd?.pndCartItem
                itemWithCart?.taskId
            }
            CartType.OTHERS -> {
                val others: OthersCart? = wrapper.othersCart
                val itemWithCart: OthersCartItem? = others?.othersCartItem
                itemWithCart?.taskId
            }
            CartType.BUY -> {
                wrapper.taskReferenceId
            }
            else -> {
                "" // no task id
            }
        }
    }



    /**
     * Turns each RefreshEffect into HomeEvents. Each RefreshEffect
     * is expanded with flatMap, with no scheduler change.
     */
    fun refreshUI(): ObservableTransformer<RefreshEffect, HomeEvent> {
        return ObservableTransformer<RefreshEffect, HomeEvent> { it.flatMap {
            refreshObservable(it)
        } }
    }

    /**
     * Consumers registered with scheduler.ui run on the UI thread and ResetEventDataSet runs on
     * scheduler.io. Consumers given no scheduler run on the thread that delivers the effect.
     * Transformers set their own threading inside their factories.
     */
    fun createEffectHandler(
        homeNavigator: HomeNavigator,
        scheduler: SchedulersProvider,
        coroutineScope: CoroutineScope,
        repository: HomeRepository,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        cartItemRepo: CartItemsRepo,
        locationDetectionDriver: LegacyLocationDetectionDriver,
        compositeDisposable: CompositeDisposable,
        homeUtil: HomeUtil,
        handler: Handler,
        homepageCartNavigator: HomepageCartNavigatorImpl,
        orderLocalDS: OrderLocalDS,
        errorLoggingConstants: ErrorLoggingConstantsMarker,
        userLocationProvider: ProvideUserLocation,
        platformReferenceIdProviderClient: IPlatformReferenceIdProvider,
    ): ObservableTransformer<HomeEffect, HomeEvent> {

        // subtypeEffectHandler routes each effect by its class. RxMobius rejects a class that is a
        // subtype or supertype of one already registered, so a new effect type must not overlap an
        // existing entry. An effect with no entry goes to the builder's unknown-effect handling.
        // The empty consumers for NoOpCartEffect, BaseStoreEffects and TaskTrackingEffect accept
        // those effects and do nothing.
        return RxMobius
            .subtypeEffectHandler<HomeEffect, HomeEvent>()
            .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
            .addTransformer(
                DispatchQuantityChangedEffect::class.java,
                dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper)
            )
            .addConsumer(RepeatLastCustomizationEffect::class.java, {
                homeNavigator.repeatLastCustomization(it.productItem, it.cartItem, it.count)
            }, scheduler.ui)
            .addConsumer(RemoveCartItemEffect::class.java, {
                homeNavigator.removeCartItem(it.cartItem)
            }, scheduler.ui)
            .addConsumer(SkuCustomizationEffect::class.java, {
                homeNavigator.openCustomization(
                    it.sku,
                    null,
                    it.resetAction,
                    it.itemPosition
                )
            }, scheduler.ui)
            .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java, {
                // Opens the same customization screen as SkuCustomizationEffect but passes an
                // empty reset action in place of one from the effect.
                homeNavigator.openCustomization(
                    it.sku,
                    null,
                    {},
                    it.itemPosition
                )
            }, scheduler.ui)
            .addConsumer(SkuDetailsPageOpenEffect::class.java, {
                // The effect's count is sent as the analytics label and its item position as the
                // analytics value.
                homeNavigator.openSkuDetailsPage(
                    skuData = it.sku,
                    gaLabel = it.count,
                    gaValue = it.itemPosition,
                    analyticsEventMeta = it.analyticsEventMeta
                )
            }, scheduler.ui)
            .addConsumer(ShowBottomSheetEffect::class.java, {
                // Shown through the cart navigator, not homeNavigator, but still on the UI thread.
                homepageCartNavigator.showGlobalCartBottomSheet(
                    it.cartType,
                    it.oldStoreName,
                    it.oldStoreDzid,
                    it.skuAction,
                    it.resetAction
                )
            }, scheduler.ui)
            .addConsumer(ShowMaxCartToolTipEffect::class.java, {
                homeNavigator.showMaxCartToolTip(
                    it.text,
                    it.textColor,
                    it.duration,
                    it.bgColor,
                    it.icon,
                    it.resetAction
                )
            }, scheduler.ui)
            .addConsumer(NoOpCartEffect::class.java, {
            })
            .addConsumer(SilentStoreEffects::class.java, {
                // No scheduler is given, so initializeSamplingDatabase runs on the thread that
                // delivers the effect.
                initializeSamplingDatabase(globalCartDatabaseWrapper)
            })
            .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
            .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
            .addConsumer(ComboBottomSheetEffect::class.java, {
                homeNavigator.showComboBottomSheet(it.comboData)
            }, scheduler.ui)
            .addConsumer(DismissComboBottomSheetEffect::class.java, {
                homeNavigator.dismissComboBottomSheet()
            }, scheduler.ui)
            .addConsumer(DismissStaleCartBottomSheetEffect::class.java, {
                homeNavigator.dismissStaleCartBottomSheetOnLocationChange()
            }, scheduler.ui)
            .addConsumer(ShowLocationBlockerScreenEffect::class.java, {
                homeNavigator.showLocationBlockerScreen()
            }, scheduler.ui)
            .addConsumer(CartUpdatedEffect::class.java, {
                // Takes the cartDzid of the first entry of next when that entry is a CartItem. A
                // null or empty list, or a first entry of another type, passes null to the
                // navigator.
                val skuCartDzid = (it.next?.getOrNull(0) as? CartItem)?.cartDzid
                homeNavigator.updateCurrentCartDzid(skuCartDzid)
            })
            .addConsumer(BaseStoreEffects::class.java, {
            })
            .addConsumer(InitializeUDFEffect::class.java, {
                homeNavigator.initUDF(it.udfDiscount)
            }, scheduler.ui)
            .addConsumer(InitializeSnackbarEffect::class.java, {
                homeNavigator.initSnackbar(it.presenterRevampSnackBarInfo)
            }, scheduler.ui)
            .addTransformer(ApiEffect::class.java, callHomeApi(repository, homeUtil, errorLoggingConstants, scheduler.io))
            .addTransformer(FetchLocationOrCallApi::class.java, fetchOrCallApi(homeUtil, platformReferenceIdProviderClient))
            .addTransformer(
                FetchLocationEffect::class.java, fetchUserLocation(
                    locationDetectionDriver,
                    compositeDisposable,
                    homeUtil,
                    platformReferenceIdProviderClient
                )
            )
            .addTransformer(FetchLazyLoadingDataEffect::class.java, fetchLazyDataFromServer(repository, scheduler))
            .addConsumer(ProfileClickedEffect::class.java, {
                homeNavigator.navigateToProfilePage()
            }, scheduler.ui)
            .addConsumer(CartIconClickedEffect::class.java, {
                homeNavigator.navigateToGlobalCartScreen()
            }, scheduler.ui)
            .addConsumer(DismissToolTipEffect::class.java, {
                homeNavigator.dismissToolTip()
            }, scheduler.ui)
            .addConsumer(ChangeLocationClickEffect::class.java, {
                homeNavigator.openLocationChooser()
            }, scheduler.ui)
            .addTransformer(FetchGlobalCartEffect::class.java, checkIfCartExistsAndUpdateModel(globalCartDatabaseWrapper))
            .addConsumer(ShowToolTipEffect::class.java, {
                homeNavigator.showTooltip(it.tooltip, it.location)
            }, scheduler.ui)
            .addTransformer(FetchActiveOrdersEffect::class.java, fetchActiveOrders(orderLocalDS, coroutineScope))
            .addTransformer(SingleActiveTaskStickyWidgetEffect::class.java, fetchUpdatedStickyWidget(repository, coroutineScope))
            .addTransformer(RefreshEffect::class.java, refreshUI())
            .addTransformer(
                ApiFailureEffect::class.java, getAddressFromLocation(
                    handler,
                    homeUtil,
                    userLocationProvider
                )
            )
            .addConsumer(TaskTrackingEffect::class.java, {
            })
            .addConsumer(
                ContextChangedEffect::class.java, {
                    homeNavigator.changeConfigurationOnScreenForAB(it.type, it.response, it.currentPickup)
                }, scheduler.ui
            )
            .addTransformer(UpdateCartItemEffect::class.java, updateCartItem(cartItemRepo))
            .addConsumer(ChangeAddressInActionPerformer::class.java, {
                // This consumer and the DisableRefreshHomeScreenEffect one call the navigator
                // without a scheduler, on the delivering thread, unlike most navigator consumers
                // here.
                homeNavigator.updateAddressInActionPerformer(it.currentPickup)
            })
            .addConsumer(DisableRefreshHomeScreenEffect::class.java, {
                homeNavigator.disableRefreshHomeScreen()
            })
            .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            .addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
            .addConsumer(ResetEventDataSet::class.java, {
                // The only consumer placed on the io scheduler.
                homeNavigator.clearAnalyticsDataSet()
            }, scheduler.io)
            .addTransformer(ClearOldCartOnSyncApiEffect::class.java, observeGlobalCartAndUpdate(orderLocalDS, globalCartDatabaseWrapper))
            .addConsumer (GPayIsReadyToPayWarmUpEffectHandler::class.java, {
                // No scheduler is given, so the warm-up call starts on the delivering thread.
                homeNavigator.warmUpIsReadyToPayAPI()
            })
            .addTransformer( ClearStaleCartClickedEffect::class.java, clearStaleCart(globalCartDatabaseWrapper))
            .addTransformer( FetchIsCartOriginMarketPlaceEffect::class.java, checkIfCartExistsAndUpdateCartOrigin(globalCartDatabaseWrapper))
            .addTransformer(TriggerBxgyFtueEffect::class.java, triggerFtue(homeUtil))
            .addTransformer(SplashConfigApiEffect::class.java, callSplashConfigEffectHandler(coroutineScope, repository))
            .addConsumer(UpdateBxgyPreferenceDataEffect::class.java, {
                // Raises the stored shown count by one for each effect; see
                // updateBxgyPreferenceDataEffect.
                updateBxgyPreferenceDataEffect(homeUtil)
            })
            .addTransformer(FetchFABQuickCatApiEffect::class.java, callQuickCategoryFABData(repository, scheduler.io, errorLoggingConstants))
            .addConsumer(QuickCategoryFailureApiEffect::class.java, {
                // Only logs the effect's error through the navigator; no event is sent back to the
                // loop.
                homeNavigator.logErrorApiLoad(it.error)
            })
            .addConsumer(SpyScrollViewEffect::class.java, {
                // The spy-scroll view and click effects share one navigator call and differ only
                // in the event name.
                homeNavigator.logAnalyticsEvent("scroll_spy_viewed", it.map)
            })
            .addConsumer(SpyScrollClickEffect::class.java, {
                homeNavigator.logAnalyticsEvent("scroll_spy_clicked", it.map)
            })
            .build()
    }

    // Each effect is handed to its own handler class, built with the dependencies of this call.

    private fun callHomeApiEffect(
        repository: HomeRepository,
        homeUtil: HomeUtil,
        errorLoggingConstants: ErrorLoggingConstantsMarker,
        effect: ApiEffect
    ): SingleSource<HomeEvent> = HomeApiEffectHandler(repository, homeUtil, this, errorLoggingConstants)(effect)

    /**
     * Single.wrap in callQuickCategoryFABData turns this SingleSource into a Single so that map,
     * doOnError and onErrorReturn can be chained.
     */
    private fun quickCategoryFabSingle(repository: HomeRepository, effect: FetchFABQuickCatApiEffect): SingleSource<FABQuickCategoryResponse> =
        QuickCategoryDataMapper(repository)(effect)

    private fun quickCategoryFabEvent(response: FABQuickCategoryResponse): HomeEvent = QuickCategorySuccessMapper(response)

    /**
     * Called only from doOnError, and its result is discarded.
     */
    private fun logQuickCategoryError(error: Throwable) = QuickCategoryErrorLogger(error)

    /**
     * Builds the event that onErrorReturn substitutes for a failed quick-category fetch.
     */
    private fun quickCategoryErrorEvent(errorLoggingConstants: ErrorLoggingConstantsMarker, error: Throwable): HomeEvent =
        QuickCategoryFailureMapper(errorLoggingConstants)(error)

    /**
     * The mapper only starts the fetch and emits nothing, so no event of another type can pass.
     */
    @Suppress("UNCHECKED_CAST")
    private fun splashConfigObservable(scope: CoroutineScope, repository: HomeRepository, effect: SplashConfigApiEffect): ObservableSource<HomeEvent> =
        SplashConfigEffectMapper(scope, repository)(effect) as ObservableSource<HomeEvent>

    private fun userLocationObservable(
        locationDetectionDriver: LegacyLocationDetectionDriver,
        compositeDisposable: CompositeDisposable,
        homeUtil: HomeUtil,
        platformReferenceProviderClient: IPlatformReferenceIdProvider,
        effect: FetchLocationEffect
    ): ObservableSource<HomeEvent> =
        FetchUserLocationEffectHandler(locationDetectionDriver, compositeDisposable, homeUtil, platformReferenceProviderClient)(effect)

    private fun addressObservable(homeUtil: HomeUtil, userLocationProvider: ProvideUserLocation, handler: Handler, effect: ApiFailureEffect): ObservableSource<HomeEvent> =
        GetAddressFromLocationEffectHandler(homeUtil, userLocationProvider, handler)(effect)

    /**
     * The mapper emits only home events, typed as Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cartModelObservable(wrapper: GlobalCartDatabaseWrapper, effect: FetchGlobalCartEffect): ObservableSource<HomeEvent> =
        GlobalCartTypeMapper(wrapper)(effect) as ObservableSource<HomeEvent>

    /**
     * Same unchecked cast as cartModelObservable, which holds only if CartOriginMarketPlaceMapper
     * emits nothing but HomeEvents.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cartOriginObservable(wrapper: GlobalCartDatabaseWrapper, effect: FetchIsCartOriginMarketPlaceEffect): ObservableSource<HomeEvent> =
        CartOriginMarketPlaceMapper(wrapper)(effect) as ObservableSource<HomeEvent>

    private fun clearStaleCartObservable(wrapper: GlobalCartDatabaseWrapper, effect: ClearStaleCartClickedEffect): ObservableSource<HomeEvent> =
        ClearStaleCartEffectHandler(wrapper)(effect)

    private fun lazyDataSingle(repository: HomeRepository, schedulersProvider: SchedulersProvider, effect: FetchLazyLoadingDataEffect): SingleSource<HomeEvent> =
        FetchLazyDataEffectHandler(repository, schedulersProvider)(effect)

    private fun activeOrdersObservable(scope: CoroutineScope, dataSet: OrderLocalDS, effect: FetchActiveOrdersEffect): ObservableSource<HomeEvent> =
        FetchActiveOrdersEffectHandler(scope, dataSet)(effect)

    private fun stickyWidgetObservable(scope: CoroutineScope, repository: HomeRepository, effect: SingleActiveTaskStickyWidgetEffect): ObservableSource<HomeEvent> =
        FetchStickyWidgetEffectHandler(scope, repository)(effect)

    /**
     * Passes this instance so the handler can call getCurrentCartTaskId.
     */
    private fun globalCartObservable(wrapper: GlobalCartDatabaseWrapper, dataSet: OrderLocalDS, effect: ClearOldCartOnSyncApiEffect): ObservableSource<HomeEvent> =
        ObserveGlobalCartEffectHandler(this, wrapper, dataSet)(effect)

    private fun fetchOrCallApiObservable(
        homeUtil: HomeUtil,
        platformReferenceProviderClient: IPlatformReferenceIdProvider,
        effect: FetchLocationOrCallApi
    ): ObservableSource<HomeEvent> = FetchOrCallApiEffectHandler(homeUtil, platformReferenceProviderClient)(effect)

    /**
     * RefreshUiEffectHandler is a singleton object, yet each call builds a fresh source.
     */
    private fun refreshObservable(effect: RefreshEffect): ObservableSource<HomeEvent> = RefreshUiEffectHandler(effect)

}
