/*
 * Turns each order-details effect from a Mobius loop into a side effect or a stream of events fed
 * back to the loop. initEffectHandler builds one subtype handler that sends each effect class to
 * its own consumer or transformer. Consumers call the navigator, the view, analytics or the
 * repository, mostly on the UI scheduler. Transformers wrap suspend repository calls in
 * Observable.create with runBlocking, then emit events. The two load paths read a stored page
 * state, parse its layout JSON, resolve the widget entities and build an OrderDetailDomainModel.
 * All handlers share the repository, view, navigator and scope passed to the constructor.
 */
package `in`.calteria.revampedorderdetails.effecthandler

import app.effects.NoOpEffect
import effects.RefreshEffect
import effects.TaskTrackingEffect
import effects.WidgetDiffEffect
import logging.AppLogger
import app.ordertracking.OrderTrackingApiSource
import app.tracking.TrackingJsonMapper
import com.calteria.network.API
import com.calteria.pojo.Dummy
import com.calteria.utils.Analytics
import com.spotify.mobius.rx2.RxMobius
import `in`.core.welvozo.logic.FetchModelSuccessEvent
import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.extensions.isNull
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedorderdetails.interfaces.OrderDetailView
import `in`.calteria.revampedorderdetails.model.BackClickedEffect
import `in`.calteria.revampedorderdetails.model.ConfirmItemsFailureEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsSuccessEvent
import `in`.calteria.revampedorderdetails.model.EmailInvoiceResponse
import `in`.calteria.revampedorderdetails.model.FetchLocalWidgetsEvent
import `in`.calteria.revampedorderdetails.model.FetchOrderDetailFailureEvent
import `in`.calteria.revampedorderdetails.model.FetchOrderDetailsEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmFailureEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmSuccessEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailBottomSheetShownEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailDomainModel
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailsAnalyticsEffect
import `in`.calteria.revampedorderdetails.model.ProfileUpdateEffect
import `in`.calteria.revampedorderdetails.model.ShowOrderDetailBottomSheetEffect
import `in`.calteria.revampedorderdetails.model.ShowPricingBreakdownEffect
import `in`.calteria.revampedorderdetails.model.SupportClickedEffect
import `in`.calteria.revampedorderdetails.navigation.OrderDetailsNavigation
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the collaborators that every handler uses; legacyAPI is nullable, and only emailInvoice
 * reads it.
 */
class OrderDetailsEffectHandler(
    val postCheckoutModelsWrapperRepository: OrderTrackingApiSource,
    private val legacyAPI: API?,
    private val orderDetailsNavigator: OrderDetailsNavigation,
    private val scheduler: DefaultSchedulersProvider,
    private val orderDetailView: OrderDetailView,
    private val lifecycleScope: CoroutineScope
) {


    /**
     * Sends the request through Retrofit's asynchronous enqueue, so this returns at once and the
     * callbacks run later. If legacyAPI or its paymentApi is null, the safe-call chain sends
     * nothing and gives no feedback.
     */
    private fun emailInvoice(taskId: String) {
        legacyAPI?.paymentApi?.emailInvoice(taskId, Dummy())?.enqueue(object : Callback<EmailInvoiceResponse?> {
            override fun onResponse(call: Call<EmailInvoiceResponse?>, response: Response<EmailInvoiceResponse?>) {
                val emailInvoiceResponse = response.body()
                if (emailInvoiceResponse != null) {
                    // A toast is shown only when the HTTP call succeeded and the body's own code
                    // is the string "200". Every other reply is dropped without notice.
                    if (response.isSuccessful && "200" == emailInvoiceResponse?.code) {
                        orderDetailView.showToast(emailInvoiceResponse.data.message)
                    }
                }
            }

            override fun onFailure(call: Call<EmailInvoiceResponse?>, t: Throwable) {
                // A network failure is only logged and never reaches the view.
                AppLogger.d(t)
            }
        })
    }


    /**
     * Each ItemConfirmEffect is handled on its own inner observable, merged by flatMap, so several
     * confirmations can be in flight at once.
     */
    private fun confirmItems(): ObservableTransformer<ItemConfirmEffect, OrderDetailEvent> {
        return ObservableTransformer<ItemConfirmEffect, OrderDetailEvent> { upstream: Observable<ItemConfirmEffect> ->
            upstream.flatMap {

                Observable.create<OrderDetailEvent> { emitter ->
                    runBlocking {

                        val response = postCheckoutModelsWrapperRepository.confirmItems2(it.url)

                        // The outcome depends only on whether confirmItems2 returned null. A null
                        // response emits the success event and any non-null value emits the
                        // failure event.
                        if (isNull(response)) {
                            // Both outcomes carry widgetId and taskId so that later handling can
                            // tell which widget's action the result belongs to.
                            emitter.onNext(ConfirmItemsSuccessEvent(it.widgetId, it.taskId))
                        } else {
                            emitter.onNext(ConfirmItemsFailureEvent(it.widgetId, it.taskId))
                        }

                        emitter.onComplete()
                    }
                }
            }
        }
    }


    /**
     * Takes the repository as a parameter, and initEffectHandler passes in the same repository
     * held in the constructor field.
     */
    private fun forceRefreshTaskDataComponent(
        postCheckoutModelsWrapperRepository: OrderTrackingApiSource
    ): ObservableTransformer<OrderListingEffect.ForceRefreshTaskComponentEffect, OrderDetailEvent> {
        return ObservableTransformer<OrderListingEffect.ForceRefreshTaskComponentEffect, OrderDetailEvent> { upstream: Observable<OrderListingEffect.ForceRefreshTaskComponentEffect> ->
            upstream.flatMap {
                Observable.create<OrderDetailEvent> { emitter ->

                    runBlocking {

                        // Refetches and stores the latest order for the task. The inner stream
                        // then completes without emitting any event, so the loop gets nothing back
                        // from this effect.
                        postCheckoutModelsWrapperRepository.fetchAndSaveLatestOrder(it.taskId)
                        emitter.onComplete()
                    }

                }
            }
        }
    }


    /**
     * Loads the components for one widget, then asks the loop to redraw the track-order page for
     * the same task.
     */
    private fun forceRefreshWidgetEffect() = ObservableTransformer<ForceRefreshWidgetEffect, OrderDetailEvent> { upstream: Observable<ForceRefreshWidgetEffect> ->
        upstream.flatMap {
            Observable.create<OrderDetailEvent> { emitter ->

                runBlocking {
                    // The load finishes before RefreshUIEvent is emitted, so the redraw sees the
                    // newly stored components.
                    postCheckoutModelsWrapperRepository.loadComponents(it.widgetId, it.taskId)
                    emitter.onNext(RefreshUIEvent(PageType.TRACK_ORDER, it.taskId))
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Builds the single transformer that the loop uses for every OrderDetailEffect subtype. A
     * consumer runs a side effect and emits nothing, and a transformer emits events. Each consumer
     * given scheduler.ui runs on the UI scheduler.
     */
    fun initEffectHandler(): ObservableTransformer<OrderDetailEffect, OrderDetailEvent> =
        RxMobius.subtypeEffectHandler<OrderDetailEffect, OrderDetailEvent>()

            .addConsumer(BackClickedEffect::class.java, {
                orderDetailsNavigator.finish()
            }, scheduler.ui)

            .addConsumer(SupportClickedEffect::class.java, {
                orderDetailsNavigator.openSupport()
            }, scheduler.ui)


            .addTransformer(FetchOrderDetailsEffect::class.java, getOrderDetails())

            .addTransformer(TaskTrackingEffect::class.java, refreshUI())

            .addConsumer(ShowPricingBreakdownEffect::class.java, {
                orderDetailView.showPricingBreakdown(it.listOfPricingData, it.breakdownTitle)
            }, scheduler.ui)

            .addTransformer(ItemConfirmEffect::class.java, confirmItems())

            .addConsumer(NoOpEffect::class.java, { }, scheduler.ui)

            .addConsumer(RefreshEffect::class.java, { })

            .addConsumer(WidgetDiffEffect::class.java, {
                // Passes the computed widget updates straight to the view, on the UI scheduler.
                orderDetailView.loadWidgetUpdates(it.widgetUpdates)
            }, scheduler.ui)

            .addTransformer(ForceRefreshWidgetEffect::class.java, forceRefreshWidgetEffect())

            .addConsumer(ItemConfirmFailureEffect::class.java, {
                // The boolean tells the view whether the confirmation succeeded: false here and
                // true for the success effect below.
                orderDetailView.hideActionButtonLoader(it.widgetId, it.taskId, false)
            }, scheduler.ui)

            .addConsumer(ItemConfirmSuccessEffect::class.java, {
                orderDetailView.hideActionButtonLoader(it.widgetId, it.taskId, true)
            }, scheduler.ui)

            .addTransformer(OrderListingEffect.ForceRefreshTaskComponentEffect::class.java,
                forceRefreshTaskDataComponent(postCheckoutModelsWrapperRepository)
            )

            .addConsumer(ProfileUpdateEffect::class.java, {
                // Despite its name, this effect's only action is to request the invoice email for
                // its task.
                emailInvoice(it.taskId)
            }, scheduler.ui)


            .addConsumer(ShowOrderDetailBottomSheetEffect::class.java, {
                orderDetailView.showOrderDetailBottomSheet(it.taskId, it.data)
            }, scheduler.ui)


            .addConsumer(OrderDetailBottomSheetShownEffect::class.java, {
                // The state write is a suspend call, so it is launched on Dispatchers.IO in
                // lifecycleScope and is cancelled along with that scope.
                lifecycleScope.launch(Dispatchers.IO) {
                    postCheckoutModelsWrapperRepository.updateScreenState(
                        orderId = it.taskId,
                        state = it.screenState
                    )
                }
            })

            .addConsumer(OrderDetailsAnalyticsEffect::class.java, {
                // Analytics logging runs on the IO scheduler rather than the UI scheduler.
                Analytics.logEvent(it.eventName, it.eventMeta)
            }, scheduler.io)

            .build()


    /**
     * Reads the stored order details for the task and turns them into the widget state shown on
     * screen, emitting FetchLocalWidgetsEvent on success. Sticky widgets are resolved only when
     * the response has them. Otherwise null is passed for them.
     */
    private fun getOrderDetails(): ObservableTransformer<FetchOrderDetailsEffect, OrderDetailEvent> {
        return ObservableTransformer<FetchOrderDetailsEffect, OrderDetailEvent> { upstream: Observable<FetchOrderDetailsEffect> ->
            upstream.flatMap {
                Observable.create<OrderDetailEvent> { emitter ->
                    runBlocking {
                        try {
                            val pageState = postCheckoutModelsWrapperRepository.loadOrderDetails(it.taskId)
                            // The order listing's eventMeta is optional and goes into the domain
                            // model as is, even when null.
                            val order = postCheckoutModelsWrapperRepository.getOrderListing(it.taskId)?.eventMeta
                            // A missing page state and a page state with no layout data both go to
                            // the database failure at the end of the try block.
                            if (pageState?.screenLayoutData != null) {
                                val orderDetailsResponse =
                                    TrackingJsonMapper.instance.parseOrderDetailResponse(pageState.screenLayoutData)
                                // A parsed response is used only when it is non-null and its
                                // isUIValid flag is true. Otherwise the failure event below is
                                // emitted.
                                if (orderDetailsResponse != null && orderDetailsResponse.isUIValid) {
                                    val widgetState = OrderDetailDomainModel.fromOrderDetailsResponse(
                                        orderDetailsResponse,
                                        postCheckoutModelsWrapperRepository.resolveWidgetEntities(orderDetailsResponse.widgets),
                                        orderDetailsResponse.stickyWidgets?.let {
                                            postCheckoutModelsWrapperRepository.resolveWidgetEntities(it)
                                        },
                                        orderDetailsResponse.header,
                                        order,
                                        TrackingJsonMapper.instance.parseOrderDetailsScreenState(pageState.screenState)
                                    )
                                    emitter.onNext(FetchLocalWidgetsEvent(widgetState))
                                    // The stream is left open after a successful load
                                    return@runBlocking
                                }
                                // The message includes isUIValid. It reads "Valid response null"
                                // when parsing returned null and "Valid response false" when the
                                // response parsed but failed validation.
                                emitter.onNext(
                                    FetchOrderDetailFailureEvent(
                                        Throwable(
                                            "Error in response parsing or response was not valid." +
                                                    " Valid response ${orderDetailsResponse?.isUIValid}"
                                        )
                                    )
                                )
                                emitter.onComplete()
                                return@runBlocking
                            }
                            emitter.onNext(FetchOrderDetailFailureEvent(Throwable("Error in fetching order details model from DB")))
                            emitter.onComplete()
                        } catch (ex: Exception) {
                            // An exception from the repository, the mapper or the model builder is
                            // printed, then reported to the loop as a failure event.
                            ex.printStackTrace()

                            emitter.onNext(FetchOrderDetailFailureEvent(Throwable("Error in fetching order details model from DB")))
                        }
                    }
                }
            }.onErrorReturn { FetchOrderDetailFailureEvent(it) }

        }
    }


    /**
     * Rebuilds the order-details widget state from the page state stored under
     * PageType.ORDER_DETAILS and emits FetchModelSuccessEvent tagged with that page type. Parsing,
     * validation and widget resolution follow the same steps as getOrderDetails.
     */
    fun refreshUI(): ObservableTransformer<TaskTrackingEffect, OrderDetailEvent> {
        return ObservableTransformer<TaskTrackingEffect, OrderDetailEvent> { upstream: Observable<TaskTrackingEffect> ->
            upstream.flatMap {
                Observable.create<OrderDetailEvent> { emitter ->
                    runBlocking {
                        try {
                            val pageState =
                                postCheckoutModelsWrapperRepository.loadPageState(it.taskId, PageType.ORDER_DETAILS)
                            // As in getOrderDetails, a missing listing or eventMeta is passed on
                            // as null.
                            val order = postCheckoutModelsWrapperRepository.getOrderListing(it.taskId)?.eventMeta
                            if (pageState?.screenLayoutData != null) {
                                val orderDetailsResponse =
                                    TrackingJsonMapper.instance.parseOrderDetailResponse(pageState.screenLayoutData)
                                if (orderDetailsResponse != null && orderDetailsResponse.isUIValid) {
                                    val widgetState = OrderDetailDomainModel.fromOrderDetailsResponse(
                                        orderDetailsResponse,
                                        postCheckoutModelsWrapperRepository.resolveWidgetEntities(orderDetailsResponse.widgets),
                                        orderDetailsResponse.stickyWidgets?.let {
                                            postCheckoutModelsWrapperRepository.resolveWidgetEntities(it)
                                        },
                                        orderDetailsResponse.header,
                                        order,
                                        TrackingJsonMapper.instance.parseOrderDetailsScreenState(pageState.screenState)
                                    )
                                    emitter.onNext(FetchModelSuccessEvent(widgetState, PageType.ORDER_DETAILS))
                                    // The stream is left open after a successful load
                                    return@runBlocking
                                }
                                // Unlike getOrderDetails, a response that is null or fails
                                // validation here reports the same database error text as a
                                // missing page state.
                                emitter.onNext(FetchOrderDetailFailureEvent(Throwable("Error in fetching order details model from DB")))
                                emitter.onComplete()
                                return@runBlocking
                            }
                            emitter.onNext(FetchOrderDetailFailureEvent(Throwable("Error in fetching order details model from DB")))
                            emitter.onComplete()

                        } catch (ex: Exception) {
                            // Any exception in loading, parsing or building is printed, then
                            // emitted as a failure event.
                            ex.printStackTrace()

                            emitter.onNext(FetchOrderDetailFailureEvent(Throwable("Error in fetching order details model from DB")))
                        }
                    }
                }
            }.onErrorReturn { FetchOrderDetailFailureEvent(it) }

        }
    }
}
