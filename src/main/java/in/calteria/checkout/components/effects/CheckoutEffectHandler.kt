/*
 * Wires every checkout screen effect to the code that carries it out, using a Mobius subtype
 * effect handler that dispatches each incoming effect by its class. Consumers registered here
 * perform side effects such as navigation, executor calls and analytics, and emit no events.
 * Transformers turn a stream of one effect class into a stream of events that goes back into the
 * loop. Most transformers are built by the private helpers further down, which create a fresh
 * mapper or handler object for each effect and flatten its result into the event stream.
 * Dependencies enter only through createEffectHandler's parameters and are captured by the
 * lambdas.
 */
package `in`.calteria.checkout.components.effects

import android.content.Context

import com.spotify.mobius.rx2.RxMobius

import cart.ClearCartEffect
import cart.CartUpdatedEffect
import cart.DispatchNextActionEffect
import cart.DispatchQuantityChangedEffect
import cart.EmptyStoreEffects
import cart.GlobalCartEffects
import cart.IdleStoreEffects
import cart.NoOpCartEffect
import cart.ObserveLiveCartItemsEffect
import cart.RemoveCartItemEffect
import cart.RepeatLastCustomizationEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.SilentStoreEffects
import cart.SkuCustomizationEffect
import cart.SkuDetailsPageOpenEffect
import cart.UpdateItemsRankEffect

import `in`.calteria.checkout.components.AddMoreClickEffect
import `in`.calteria.checkout.components.AddMoreDetailsEffect
import `in`.calteria.checkout.components.AddNewAddressEffect
import `in`.calteria.checkout.components.AddNewPrescriptionEffect
import `in`.calteria.checkout.components.ApiEffect
import `in`.calteria.checkout.components.BulkInsertSamplingItems
import `in`.calteria.checkout.components.CancelledClearCartEffect
import `in`.calteria.checkout.components.CartSavingAnimationEffect
import `in`.calteria.checkout.components.ClearCartDataEffect
import `in`.calteria.checkout.components.ConfirmOrderEffect
import `in`.calteria.checkout.components.CreateTaskFailedEffect
import `in`.calteria.checkout.components.CreateTaskSuccessEffect
import `in`.calteria.checkout.components.DecreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.DeleteAllSamplingEffect
import `in`.calteria.checkout.components.EtaFailureEffect
import `in`.calteria.checkout.components.EtaSuccessEffect
import `in`.calteria.checkout.components.FetchDataAndFireAnalyticsEffect
import `in`.calteria.checkout.components.FetchEtaEffect
import `in`.calteria.checkout.components.FetchQuickPayEffect
import `in`.calteria.checkout.components.FetchRecommendationsEffect
import `in`.calteria.checkout.components.FetchRevampedRecommendationEffect
import `in`.calteria.checkout.components.FetchSamplingCartItems
import `in`.calteria.checkout.components.IncreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.InitFetchCartItems
import `in`.calteria.checkout.components.LogAnalyticsEffect
import `in`.calteria.checkout.components.LogItemOOSInRevampedReccomendationEffect
import `in`.calteria.checkout.components.LogLazyLoadApiErrorEffect
import `in`.calteria.checkout.components.LogWidgetDisappearedEffect
import `in`.calteria.checkout.components.NotifyRVEffect
import `in`.calteria.checkout.components.OOSItemModifyEffect
import `in`.calteria.checkout.components.OpenAgeAlertDialogEffect
import `in`.calteria.checkout.components.OpenBottomSheetEffect
import `in`.calteria.checkout.components.OpenPaymentPageEffect
import `in`.calteria.checkout.components.OpenTaskTrackingEffect
import `in`.calteria.checkout.components.OpenTaskTrackingFailedEffect
import `in`.calteria.checkout.components.OpenTaskTrackingSuccessEffect
import `in`.calteria.checkout.components.PerformNextActionEffect
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartEffect
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartFailureEffect
import `in`.calteria.checkout.components.RemoveCouponCodeEffect
import `in`.calteria.checkout.components.RemovedPrescriptionSuccess
import `in`.calteria.checkout.components.ResetViewEffect
import `in`.calteria.checkout.components.ShowBreakDownEffect
import `in`.calteria.checkout.components.ShowClearCartEffect
import `in`.calteria.checkout.components.ShowDeletePrescriptionBottomSheetEffect
import `in`.calteria.checkout.components.ShowLocationSearchEffect
import `in`.calteria.checkout.components.ShowPrescriptionImageEffect
import `in`.calteria.checkout.components.ShowSavedAddressEffect
import `in`.calteria.checkout.components.ShowSkuOverflowEffect
import `in`.calteria.checkout.components.TermsAndConditionWebViewEffect
import `in`.calteria.checkout.components.UpdatePrescriptionView
import `in`.calteria.checkout.components.UpdateSamplingQuantityEffect
import `in`.calteria.checkout.navigator.CheckoutExecutor
import `in`.calteria.checkout.navigator.CheckoutNavigator
import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.checkout.wrapper.CreateTaskWrapper
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.pendingPayment.OpenPreviousPendingPaymentEffect
import `in`.calteria.pendingPayment.PendingPaymentEffectHandler
import `in`.calteria.pendingPayment.PreviousTaskPendingPaymentEffect
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedorderlisting.data.OrderRepository

import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect

import kotlinx.coroutines.CoroutineScope

import io.reactivex.ObservableTransformer

import app.product2.CartItemsRepo

/**
 * Singleton that declares no fields of its own; each call to createEffectHandler returns an
 * independent handler bound to the arguments of that call.
 */
object CheckoutEffectHandler : GlobalCartEffects() {

  /**
   * Registers one consumer or transformer per effect class, and build() merges them into a single
   * ObservableTransformer<Any, Any> that the loop applies to its effect stream. Consumers given a
   * scheduler run their action on it: scheduler.ui for navigation and scheduler.io for logging.
   * Consumers without one run on whatever thread delivers the effect. SilentStoreEffects,
   * NoOpCartEffect and CartSavingAnimationEffect get empty consumers, so they are accepted and
   * nothing happens. Mobius rejects registering a class that is assignable to one already added,
   * so adding a subtype of a registered effect class fails at construction.
   */
  fun createEffectHandler(
    context: Context,
    repository: CheckoutRepository,
    checkoutNavigator: CheckoutNavigator,
    cartItemRepo: CartItemsRepo,
    pendingPaymentsRepository: PendingPaymentsRepository,
    orderRepository: OrderRepository,
    globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    scheduler: SchedulersProvider,
    createTaskWrapper: CreateTaskWrapper,
    checkoutExtras: CheckoutExtras,
    executor: CheckoutExecutor,
    coroutineScope: CoroutineScope,
    getSamplingCartItemImpl: SamplingRepoImpl
  ) = RxMobius.subtypeEffectHandler<Any, Any>()
    .addConsumer(SilentStoreEffects::class.java, {})
    .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
    .addTransformer(DispatchQuantityChangedEffect::class.java,
      dispatchQuantityChanged(
        cartItemRepo,
        globalCartDatabaseWrapper
      )
    )
    .addConsumer(SkuCustomizationEffect::class.java,
      {
        // Passes the four effect fields positionally, so their order must match
        // openCustomization's leading parameters. The call runs on scheduler.ui and feeds no event
        // back into the loop.
        checkoutNavigator.openCustomization(
          it.sku,
          it.cartItem, it.resetAction, it.itemPosition
        )
      },
      scheduler.ui
    )
    .addConsumer(SkuDetailsPageOpenEffect::class.java,
      {
        // The consumer passes count and itemPosition through as received, with no clamping or
        // validation. analyticsEventMeta travels with the navigation call rather than as a
        // separate LogAnalyticsEffect.
        checkoutNavigator.openSkuDetailsPage(
          it.sku,
          it.count,
          it.itemPosition,
          it.analyticsEventMeta
        )
      },
      scheduler.ui
    )
    .addConsumer(RepeatLastCustomizationEffect::class.java,
      {
        // Passes productItem, cartItem and count positionally. No event is emitted here, so any
        // state change the navigator causes has to reach the update function by another route.
        checkoutNavigator.repeatLastCustomization(
          it.productItem,
          it.cartItem,
          it.count
        )
      },
      scheduler.ui
    )
    .addConsumer(RemoveCartItemEffect::class.java,
      { checkoutNavigator.removeCartItem(it.cartItem) },
      scheduler.ui
    )
    .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
    .addTransformer(ApiEffect::class.java, callFinalConfirmationApi(repository, coroutineScope))
    .addTransformer(FetchRecommendationsEffect::class.java,
      fetchRecommendations(
        repository,
        coroutineScope
      )
    )
    .addTransformer(FetchRevampedRecommendationEffect::class.java,
      fetchRevampedRecommendations(
        repository,
        coroutineScope,
      )
    )
    .addConsumer(ShowBreakDownEffect::class.java,
      {
        // Hands the pricing list and the title to the navigator unchanged; an empty list is
        // forwarded the same way as a full one.
        checkoutNavigator.showBreakdown(
          it.listOfPricingData,
          it.breakdownTitle
        )
      }, scheduler.ui
    )
    .addConsumer(AddNewPrescriptionEffect::class.java,
      { checkoutNavigator.showAddNewPrescriptionBottomSheet() }, scheduler.ui
    )
    .addConsumer(OpenPaymentPageEffect::class.java, {
      // Ten fields are passed positionally. If two adjacent parameters share a type, reordering
      // one side swaps their values without a compile error, so keep this list in step with
      // openPaymentPage's signature.
      checkoutNavigator.openPaymentPage(
        it.createTaskRequest,
        it.invoiceId,
        it.totalAmount,
        it.specialInstruction,
        it.snoozeConsentAvailable,
        it.taskSession,
        it.couponCode,
        it.deliveryRequestType,
        it.quickPayData,
        it.isMorePaymentOptionSelected
      )
    }, scheduler.ui)
    .addTransformer(ConfirmOrderEffect::class.java, createTask(context, createTaskWrapper, checkoutExtras))
    .addConsumer(CreateTaskSuccessEffect::class.java,
      { checkoutNavigator.openTaskTrackingPage(it.response) },
      scheduler.ui
    )
    .addConsumer(CreateTaskFailedEffect::class.java,
      { checkoutNavigator.showApiError(it.serverError, "CREATE_TASK_API") }, scheduler.ui
    )
    .addTransformer(OpenTaskTrackingEffect::class.java, openTaskTracking(orderRepository, coroutineScope))
    .addConsumer(OpenTaskTrackingSuccessEffect::class.java,
      { checkoutNavigator.navigateToTaskTrackingPage(it.order) }, scheduler.ui
    )
    .addConsumer(OpenTaskTrackingFailedEffect::class.java, { checkoutNavigator.dismissLoader() }, scheduler.ui)
    .addConsumer(OpenAgeAlertDialogEffect::class.java,
      { checkoutNavigator.openAgeAlertDialog(it.action) }, scheduler.ui
    )
    .addConsumer(ShowSavedAddressEffect::class.java,
      { checkoutNavigator.showSavedAddresses() }, scheduler.ui
    )
    .addConsumer(ShowLocationSearchEffect::class.java, { checkoutNavigator.showLocationSearch() }, scheduler.ui)
    .addConsumer(AddNewAddressEffect::class.java, { checkoutNavigator.addNewAddress() }, scheduler.ui)
    .addConsumer(AddMoreDetailsEffect::class.java,
      {
        // Forwards the address id with two flags positionally. If both flags share a type,
        // swapping them here would still compile and would silently change the behaviour.
        checkoutNavigator.addMoreAddressDetails(
          it.addressId,
          it.directlyShowEditScreen,
          it.isFromVerifyFlow
        )
      }, scheduler.ui
    )
    .addConsumer(UpdatePrescriptionView::class.java,
      { checkoutNavigator.updatePrescriptionView(it.listOfPrescriptions) }, scheduler.ui
    )
    .addConsumer(ShowSkuOverflowEffect::class.java,
      { checkoutNavigator.skuAddOverflow(it.maxQuantity) },
      scheduler.ui
    )
    .addConsumer(ShowDeletePrescriptionBottomSheetEffect::class.java,
      { checkoutNavigator.showDeletePrescriptionBottomSheet(it.data) }, scheduler.ui
    )
    .addTransformer(CartUpdatedEffect::class.java, handleCartItems(checkoutExtras, globalCartDatabaseWrapper))
    .addConsumer(ShowPrescriptionImageEffect::class.java,
      { checkoutNavigator.showImageOnClick(it.data) }, scheduler.ui
    )
    .addConsumer(RemovedPrescriptionSuccess::class.java,
      { executor.removePrescriptionFromPrefs(it.listOfPrescription) }, scheduler.ui
    )
    .addConsumer(ClearCartDataEffect::class.java,
      {
        // The executor receives the repeat-mode, sampling and shouldFinish flags plus dzid and
        // subtag, all positionally. This call runs on scheduler.ui, unlike the logging consumers,
        // which run on scheduler.io.
        executor.clearCartData(
          it.isInRepeatMode,
          it.isSampling,
          it.shouldFinish,
          it.dzid,
          it.subtag
        )
      }, scheduler.ui
    )
    .addTransformer(CancelledClearCartEffect::class.java, addRemovedItems(cartItemRepo))
    .addConsumer(ShowClearCartEffect::class.java,
      { checkoutNavigator.showClearCartRationale(it.removedItems) }, scheduler.ui
    )
    .addConsumer(LogAnalyticsEffect::class.java,
      { executor.logAnalytics(
        it.eventName,
        it.eventData,
        it.model,
        it.source,
        it.pageId
      ) }, scheduler.io
    )
    .addConsumer(AddMoreClickEffect::class.java, {checkoutNavigator.performNextAction(it.type)})
    .addConsumer(ComboBottomSheetEffect::class.java, {checkoutNavigator.showComboBottomSheet(it.comboData)},scheduler.ui)
    .addConsumer(DismissComboBottomSheetEffect::class.java, {checkoutNavigator.dismissComboBottomSheet()},scheduler.ui)
    .addConsumer(NoOpCartEffect::class.java, {  })
    .addConsumer(ResetViewEffect::class.java, { it.resetView })
    .addTransformer(PreviousTaskPendingPaymentEffect::class.java,
      ObservableTransformer<PreviousTaskPendingPaymentEffect, Any> { effects ->
        effects.compose(PendingPaymentEffectHandler.fetchPendingPayment<Any>(
          coroutineScope,
          pendingPaymentsRepository
        )).map<Any> { it }
      }
    )
    .addConsumer(OpenPreviousPendingPaymentEffect::class.java,
      {checkoutNavigator.openPendingPaymentPage(it.data)}
    )
    .addTransformer(IncreaseSamplingQuantityEffect::class.java, increaseOperation(getSamplingCartItemImpl,scheduler))
    .addTransformer(DecreaseSamplingQuantityEffect::class.java, decreaseOperation(getSamplingCartItemImpl,scheduler))
    .addTransformer(UpdateSamplingQuantityEffect::class.java, updateOperation(getSamplingCartItemImpl,scheduler))
    .addTransformer(FetchSamplingCartItems::class.java, observeSamplingCartItems(getSamplingCartItemImpl,scheduler,checkoutExtras))
    .addTransformer(InitFetchCartItems::class.java, initializeFetchingDatabase(getSamplingCartItemImpl,scheduler))
    .addTransformer(DeleteAllSamplingEffect::class.java, deleteSamplingDueToIneligibility(getSamplingCartItemImpl,scheduler))
    .addTransformer(BulkInsertSamplingItems::class.java, bulkInsertSampling(getSamplingCartItemImpl,scheduler))
    .addTransformer(FetchEtaEffect::class.java, fetchEta(repository, coroutineScope))
    .addConsumer(EtaSuccessEffect::class.java, { it.etaApiCallback.onSuccess(it.response) },scheduler.ui)
    .addConsumer(EtaFailureEffect::class.java, { it.etaApiCallback.onError(it.throwable) }, scheduler.ui)
    .addTransformer(FetchQuickPayEffect::class.java, fetchQuickPayData(repository))
    .addConsumer(CartSavingAnimationEffect::class.java, {  })
    .addConsumer(NotifyRVEffect::class.java, { executor.notifyUpdatesToRV(it.type) },scheduler.ui)
    .addConsumer(PerformNextActionEffect::class.java, {  checkoutNavigator.performPendingAction(it.nextAction) },scheduler.ui)
    .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
    .addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
    .addTransformer(RemoveAgeRestrictedItemsFromCartEffect::class.java,
      removeAgeRestrictedItemsFromCart(
        coroutineScope,
        cartItemRepo
      )
    )
    .addConsumer(RemoveAgeRestrictedItemsFromCartFailureEffect::class.java,
      { checkoutNavigator.showToast("Something went wrong. Please try again.") },
      scheduler.ui
    )
    .addConsumer(OpenBottomSheetEffect::class.java,
      { checkoutNavigator.openOOSBottomSheet(it.cartWidgets, it.dropDownBehaviour) },
      scheduler.ui
    )
    .addTransformer(RemoveCouponCodeEffect::class.java, saveCouponStateToDB(globalCartDatabaseWrapper,checkoutExtras))
    .addConsumer(TermsAndConditionWebViewEffect::class.java, {checkoutNavigator.openWebView(it.url,it.title)},scheduler.ui)
    .addConsumer(LogLazyLoadApiErrorEffect::class.java, { executor.logErrorApiLoad(it.error) }, scheduler.io)
    .addConsumer(LogWidgetDisappearedEffect::class.java, { executor.logWidgetDisappeared(it.eventData) }, scheduler.io)
    .addConsumer(LogItemOOSInRevampedReccomendationEffect::class.java,
      { executor.logRevampedRecommendationItemOOS() },
      scheduler.io)
    .addConsumer(FetchDataAndFireAnalyticsEffect::class.java,
      { executor.fetchDataAndFireAnalyticsEvent(it.eventName, it.eventData) },
      scheduler.io
    )
    .addTransformer(UpdateItemsRankEffect::class.java, updateItemsRankInDB(cartItemRepo,getSamplingCartItemImpl,scheduler))
    .addTransformer(DispatchNextActionEffect::class.java, getSingleAndSamplingItemsFromDB(cartItemRepo,getSamplingCartItemImpl,scheduler))
    .addTransformer(OOSItemModifyEffect::class.java, updateOOSItemsInDB(cartItemRepo,scheduler))
    // No callback is needed after the customization sheet closes
    .addConsumer(ShowVariantSelectorBottomSheetEffect::class.java, { checkoutNavigator.openCustomization(it.sku, null, selectionCallback = {}, sourceSellerId = it.itemPosition) },scheduler.ui)
    .build()

  /**
   * Each CancelledClearCartEffect gets its own RemovedItemsEffectMapper, and flatMap merges the
   * resulting Observable. Overlapping effects run concurrently, so their events can interleave. An
   * error from any inner stream terminates the merged stream.
   */
  private fun addRemovedItems(cartItemRepo: CartItemsRepo): ObservableTransformer<CancelledClearCartEffect, Any> =
    ObservableTransformer { obsEffect ->
      obsEffect.flatMap { effect -> RemovedItemsEffectMapper(cartItemRepo)(effect) }
    }

  /**
   * Because of flatMapSingle, each BulkInsertSamplingItems effect yields exactly one event from
   * its Single. This transformer applies no subscribeOn or observeOn itself; it only hands the
   * scheduler to the mapper.
   */
  private fun bulkInsertSampling(
    getSamplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<BulkInsertSamplingItems, Any> =
    ObservableTransformer { observable ->
      observable.flatMapSingle { effect ->
        BulkInsertSamplingEffectMapper(getSamplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Every FinalConfirmationEffectMapper created here receives the same coroutineScope that was
   * passed to createEffectHandler. Results from separate ApiEffects are merged as they arrive.
   */
  private fun callFinalConfirmationApi(
    repository: CheckoutRepository,
    coroutineScope: CoroutineScope
  ): ObservableTransformer<ApiEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> FinalConfirmationEffectMapper(coroutineScope, repository)(effect) }
    }

  /**
   * The context, wrapper and extras are captured once, when the handler is built, and reused for
   * every ConfirmOrderEffect. With flatMap, a second confirm that arrives before the first
   * finishes starts another mapper at once; it is neither dropped nor queued.
   */
  private fun createTask(
    context: Context,
    createTaskWrapper: CreateTaskWrapper,
    checkoutExtras: CheckoutExtras
  ): ObservableTransformer<ConfirmOrderEffect, Any> =
    ObservableTransformer { obsEffect ->
      obsEffect.flatMap { effect -> CreateTaskEffectMapper(checkoutExtras, context, createTaskWrapper)(effect) }
    }

  /**
   * Has the same shape as increaseOperation: one DecreaseSamplingEffectMapper per effect and
   * exactly one event per effect through flatMapSingle. Concurrent decreases may complete in any
   * order.
   */
  private fun decreaseOperation(
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<DecreaseSamplingQuantityEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMapSingle { effect ->
        DecreaseSamplingEffectMapper(samplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Uses flatMap rather than flatMapSingle, so DeleteSamplingListMapper may emit zero, one or
   * several events for each DeleteAllSamplingEffect.
   */
  private fun deleteSamplingDueToIneligibility(
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<DeleteAllSamplingEffect, Any> =
    ObservableTransformer { upstream ->
      upstream.flatMap { effect ->
        DeleteSamplingListMapper(samplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Each FetchEtaEffect gets its own FetchEtaEffectMapper sharing the builder's coroutineScope.
   * The EtaSuccessEffect and EtaFailureEffect consumers above deliver a response or a throwable to
   * the callback each effect carries, on scheduler.ui.
   */
  private fun fetchEta(
    repository: CheckoutRepository,
    coroutineScope: CoroutineScope
  ): ObservableTransformer<FetchEtaEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> FetchEtaEffectMapper(coroutineScope, repository)(effect) }
    }

  /**
   * Unlike the other repository-backed helpers, this one takes no coroutineScope; only the
   * repository is given to FetchQuickPayEffectMapper.
   */
  private fun fetchQuickPayData(repository: CheckoutRepository): ObservableTransformer<FetchQuickPayEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> FetchQuickPayEffectMapper(repository)(effect) }
    }

  /**
   * Each FetchRecommendationsEffect starts an independent mapper. Repeated fetches are not
   * cancelled or deduplicated here, so an older response can arrive after a newer one.
   */
  private fun fetchRecommendations(
    repository: CheckoutRepository,
    coroutineScope: CoroutineScope
  ): ObservableTransformer<FetchRecommendationsEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> FetchRecommendationsEffectMapper(coroutineScope, repository)(effect) }
    }

  /**
   * Has the same merging behaviour as fetchRecommendations, but delegates to
   * RevampedRecommendationEffectHandler, again with the shared coroutineScope.
   */
  private fun fetchRevampedRecommendations(
    repository: CheckoutRepository,
    coroutineScope: CoroutineScope
  ): ObservableTransformer<FetchRevampedRecommendationEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> RevampedRecommendationEffectHandler(coroutineScope, repository)(effect) }
    }

  /**
   * Gives both repositories and the scheduler to a new SingleAndSamplingItemsEffectHandler for
   * each DispatchNextActionEffect, and merges whatever it emits into the event stream.
   */
  private fun getSingleAndSamplingItemsFromDB(
    cartItemRepo: CartItemsRepo,
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<DispatchNextActionEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect ->
        SingleAndSamplingItemsEffectHandler(cartItemRepo, samplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Each CartUpdatedEffect is delegated to its own HandleCartItemsEffectHandler built from the
   * extras and the global cart wrapper. flatMap lets that handler emit any number of events per
   * effect.
   */
  private fun handleCartItems(
    checkoutExtras: CheckoutExtras,
    globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
  ): ObservableTransformer<CartUpdatedEffect, Any> =
    ObservableTransformer { obsEffect ->
      obsEffect.flatMap { effect -> HandleCartItemsEffectHandler(checkoutExtras, globalCartDatabaseWrapper)(effect) }
    }

  /**
   * flatMapSingle gives exactly one event per IncreaseSamplingQuantityEffect. Rapid repeated
   * effects produce parallel Singles whose results are merged in completion order, not in the
   * order the effects arrived.
   */
  private fun increaseOperation(
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<IncreaseSamplingQuantityEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMapSingle { effect ->
        IncreaseOperationEffectHandler(samplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Each InitFetchCartItems effect produces exactly one event through its Single. Sending the
   * effect again runs the handler again; it does not reuse an earlier result.
   */
  private fun initializeFetchingDatabase(
    getSamplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<InitFetchCartItems, Any> =
    ObservableTransformer { upstream ->
      upstream.flatMapSingle { effect ->
        InitFetchCartItemsHandler(getSamplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Because of flatMapSingle, each FetchSamplingCartItems effect yields a single event, not an
   * ongoing stream of updates. The extras are passed to the handler along with the repository and
   * the scheduler.
   */
  private fun observeSamplingCartItems(
    getSamplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider,
    checkoutExtras: CheckoutExtras
  ): ObservableTransformer<FetchSamplingCartItems, Any> =
    ObservableTransformer { upStream ->
      upStream.flatMapSingle { effect ->
        FetchSamplingCartItemsHandler(getSamplingCartItemImpl, scheduler, checkoutExtras)(effect)
      }
    }

  /**
   * Each OpenTaskTrackingEffect gets a new OpenTaskTrackingHandler with the shared scope. The
   * success and failure consumers above either navigate to the order or dismiss the loader, on
   * scheduler.ui.
   */
  private fun openTaskTracking(
    orderRepository: OrderRepository,
    coroutineScope: CoroutineScope
  ): ObservableTransformer<OpenTaskTrackingEffect, Any> =
    ObservableTransformer { obsEffect ->
      obsEffect.flatMap { effect -> OpenTaskTrackingHandler(coroutineScope, orderRepository)(effect) }
    }

  /**
   * The parameters come in scope-then-repository order here, the reverse of most helpers in this
   * object. The matching failure consumer above shows a fixed toast text on scheduler.ui.
   */
  private fun removeAgeRestrictedItemsFromCart(
    coroutineScope: CoroutineScope,
    cartItemsRepo: CartItemsRepo
  ): ObservableTransformer<RemoveAgeRestrictedItemsFromCartEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect -> RemoveAgeRestrictedItemsHandler(coroutineScope, cartItemsRepo)(effect) }
    }

  /**
   * Delegates each RemoveCouponCodeEffect to a new SaveCouponStateHandler built from the global
   * cart wrapper and the extras, and merges the events it emits.
   */
  private fun saveCouponStateToDB(
    globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    checkoutExtras: CheckoutExtras
  ): ObservableTransformer<RemoveCouponCodeEffect, Any> =
    ObservableTransformer { obs ->
      obs.flatMap { effect -> SaveCouponStateHandler(globalCartDatabaseWrapper, checkoutExtras)(effect) }
    }

  /**
   * Passes both repositories to UpdateItemsRankInDbFlow. Since flatMap merges concurrently, two
   * rank updates issued close together are not serialized by this transformer.
   */
  private fun updateItemsRankInDB(
    cartItemRepo: CartItemsRepo,
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<UpdateItemsRankEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect ->
        UpdateItemsRankInDbFlow(cartItemRepo, samplingCartItemImpl, scheduler)(effect)
      }
    }

  /**
   * Only the cart repository and the scheduler are given to UpdateOosItemsInDbFlow; the sampling
   * repository takes no part in handling OOSItemModifyEffect.
   */
  private fun updateOOSItemsInDB(
    cartItemRepo: CartItemsRepo,
    scheduler: SchedulersProvider
  ): ObservableTransformer<OOSItemModifyEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMap { effect ->
        UpdateOosItemsInDbFlow(cartItemRepo, scheduler)(effect)
      }
    }

  /**
   * Like increase and decrease, this yields one event per UpdateSamplingQuantityEffect through
   * flatMapSingle, and concurrent updates have no ordering guarantee between them.
   */
  private fun updateOperation(
    samplingCartItemImpl: SamplingRepoImpl,
    scheduler: SchedulersProvider
  ): ObservableTransformer<UpdateSamplingQuantityEffect, Any> =
    ObservableTransformer { observable ->
      observable.flatMapSingle { effect ->
        UpdateSamplingQuantityFlow(samplingCartItemImpl, scheduler)(effect)
      }
    }
}
