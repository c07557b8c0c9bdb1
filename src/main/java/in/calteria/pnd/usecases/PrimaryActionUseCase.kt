/*
 * Turns primary-action intentions into PnD state updates by pairing each intention with the latest
 * timeline state and sending it down one of three branches chosen by guestMode and
 * requiresPayment. Guests are asked to log in, paying users are handed to the driver for payment,
 * and the rest get a confirm-order call whose in-flight, success or failure states are emitted.
 * The paired stream is shared, so all three branches read one upstream subscription. Only the
 * no-payment branch emits states; the other two act through the driver and emit nothing.
 */
package `in`.calteria.pnd.usecases

import app.error.ServerErrorParser
import logging.AppLogger
import io.reactivex.rxkotlin.withLatestFrom
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.utils.AppHelpers
import com.google.gson.Gson
import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.PrimaryActionIntention
import `in`.calteria.pnd.TaskExtraData
import `in`.calteria.pnd.analytics.PndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.drivers.ConfirmOrderData
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import `in`.calteria.pnd.http.PnDApi
import `in`.calteria.pnd.http.PndConfirmOrderRequest
import `in`.calteria.polling.SaleEventTrigger
import `in`.calteria.revampedorderlisting.data.OrderRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import retrofit2.HttpException

class PrimaryActionUseCase(
    private val timeline: Observable<PnDState>,
    private val screenData: PnDScreenData,
    private val pndApi: PnDApi,
    private val orderRepository: OrderRepository,
    private val pndTransientUiDriver: PnDTransientViewDriver,
    private val trackingInfo: TrackingInfo,
    private val pndAnalytics: PndAnalytics,
    private val errorLoggingConstantsMarker: ErrorLoggingConstantsMarker,
    private val saleEventTrigger: SaleEventTrigger
) : ObservableTransformer<PrimaryActionIntention, PnDState> {

    /**
     * invoiceId and metaString are force-unwrapped, so a state without them throws
     * NullPointerException here. That happens in the caller's operator, before
     * makeConfirmOrderCall, so its onErrorReturn does not catch it.
     */
    private fun getPndConfirmOrderRequest(
        state: PnDState,
        screenData: PnDScreenData,
        isPartnerStockoutShown: Boolean
    ): PndConfirmOrderRequest {
        val invoiceId = state.invoiceId!!
        val taskId: String = screenData.taskId
        val selectedPackageContents = state.selectedPackageContents
        val metaString: String = state.metaString!!
        val parentTaskId: String? = screenData.parentTaskId

        val nonCriticalTaskData = NonCriticalTaskData(
            state.specialInstructionsList,
            deliveryTypeRequest = getRequestType(state), isOtpRequiredForTask = state.isSecureOtpEnabled
        )

        // The stockout flag comes from the intention, not the state, so it reflects what the user
        // saw when acting.
        val deliveryPreferences = DeliveryPreferences(isPartnerStockoutShown)
        return PndConfirmOrderRequest(
            invoiceId = invoiceId,
            taskId = taskId,
            selectedCategories = selectedPackageContents,
            metaString = metaString,
            parentTaskId = parentTaskId,
            nonCriticalTaskData = nonCriticalTaskData,
            deliveryPreferences = deliveryPreferences
        )
    }

    /**
     * Returns requestKey only when the check exists and selectedState is exactly true. For
     * example, a null check, selectedState false, or selectedState null all give null, because
     * null == true is false.
     */
    private fun getRequestType(state: PnDState): String? {
        val deliveryRequestCheck = state.deliveryRequestCheck
        return if (deliveryRequestCheck?.selectedState == true)
            deliveryRequestCheck.requestKey
        else
            null
    }

    /**
     * Catches every guest-mode intention, whatever requiresPayment is. The other two branches
     * exclude guestMode, so a guest intention never reaches them.
     */
    private fun loginRequiredUseCase(intention: Observable<Pair<PrimaryActionIntention, PnDState>>): Observable<PnDState> {
        return intention
            .filter { o -> o.second.guestMode }
            .doOnNext {
                pndTransientUiDriver.askUserToLogin()
            }
            // Login is handled by the driver, so no state is emitted here.
            .flatMap {
                Observable.empty<PnDState>()
            }
    }

    /**
     * Emits the in-flight state first through startWith, then success after the API call and the
     * order fetch both succeed. Any error in that chain becomes the failed state, so the merged
     * stream survives a failed confirm.
     */
    private fun makeConfirmOrderCall(
        pndConfirmOrderRequest: PndConfirmOrderRequest,
        nextState: PnDState
    ): Observable<PnDState> {
        return pndApi.confirmOrder(pndConfirmOrderRequest)
            .doOnSuccess {
                pndAnalytics.pndOrderConfirmed(
                    trackingInfo, pndConfirmOrderRequest.metaString
                )
            }
            .toObservable()
            .flatMapSingle {
                // The response is round-tripped through Gson JSON into ConfirmOrderData only to
                // read task_reference_id.
                val json: String = Gson().toJson(it)
                val confirmOrderData: ConfirmOrderData = Gson().fromJson<ConfirmOrderData>(
                    json,
                    ConfirmOrderData::class.java
                )
                // The success state waits on this Single. If it errors, the flow falls through to
                // the error handlers, even though the order was already confirmed and analytics
                // already recorded.
                AppHelpers.fetchOrderBlocking(orderRepository, confirmOrderData.task_reference_id)
            }
            .map {
                nextState.confirmOrderSuccessful()
            }
            .doOnNext {
                // Navigation runs after the success state is built, once per successful confirm.
                pndTransientUiDriver.goToPostOrder(screenData.taskId)
            }
            .doOnError {
                showConfirmOrderError(
                    it,
                    pndTransientUiDriver,
                    errorLoggingConstantsMarker
                )
            }
            .doOnError {
                AppLogger.e(it, "Confirm order failed.")
            }
            .onErrorReturn {
                nextState.confirmOrderFailed()
            }
            .startWith(nextState.confirmOrderInFlight())
    }

    /**
     * Sale-event polling starts inside map, before the request is built, so it starts even if
     * building the request throws. switchMap drops an unfinished confirm call and its pending
     * states when a newer intention arrives.
     */
    private fun noPaymentRequiredUseCase(
        pairObservable: Observable<Pair<PrimaryActionIntention, PnDState>>,
        screenData: PnDScreenData
    ): Observable<PnDState> {
        return pairObservable
            .filter { o ->
                !o.second.requiresPayment && !o.second.guestMode
            }
            .map { o ->
                saleEventTrigger.startPollingPusherForSaleEvent(
                    "PnDActivity",
                    true
                )
                val confirmOrderRequest = getPndConfirmOrderRequest(
                    o.second, screenData,
                    o.first.isPartnerStockoutShown
                )
                (confirmOrderRequest to o)
            }
            .switchMap { om ->
                makeConfirmOrderCall(om.first, om.second.second)
            }
    }

    /**
     * Unlike the no-payment branch, pndOrderConfirmed fires here before any payment, at hand-off
     * time. pickupAddress and invoiceId are force-unwrapped, and totalAmount is passed both inside
     * PaymentMetaData and as a separate argument.
     */
    private fun requiresPaymentUseCase(
        pairObservable: Observable<Pair<PrimaryActionIntention, PnDState>>,
        screenData: PnDScreenData,
        trackingInfo: TrackingInfo
    ): Observable<PnDState> {
        return pairObservable
            .filter { o -> o.second.requiresPayment && !o.second.guestMode }
            .doOnNext { o ->
                saleEventTrigger.startPollingPusherForSaleEvent(
                    "PnDActivity",
                    true
                )
                val confirmOrderRequest = getPndConfirmOrderRequest(
                    o.second, screenData,
                    o.first.isPartnerStockoutShown
                )
                pndAnalytics.pndOrderConfirmed(
                    trackingInfo, confirmOrderRequest.metaString
                )
                pndTransientUiDriver.askUserForPayment(
                    confirmOrderRequest,
                    o.second.pickupAddress!!,
                    PaymentMetaData(
                        o.second.invoiceId!!,
                        o.second.totalAmount,
                        TaskExtraData(specialInstructions = o.second.instruction),
                        deliveryTypeRequest = getRequestType(o.second),
                        deliveryPreferences = DeliveryPreferences(o.first.isPartnerStockoutShown),
                        isOtpRequired = o.second.isSecureOtpEnabled
                    ), o.second.totalAmount
                )
            }
            // Payment is handled by the driver, so no state is emitted here.
            .flatMap {
                Observable.empty<PnDState>()
            }
    }


    /**
     * Only an HttpException is parsed. Any other throwable leaves error null and ends in
     * confirmOrderFailed(null). failedUrl is set on the parsed error before dispatch, so every
     * driver call receives it.
     */
    private fun showConfirmOrderError(
        throwable: Throwable,
        pndTransientUiDriver: PnDTransientViewDriver,
        errorLoggingConstantsMarker: ErrorLoggingConstantsMarker
    ) {
        val error = if (throwable is HttpException) ServerErrorParser.parse(throwable)
        else null
        error?.error?.failedUrl = errorLoggingConstantsMarker.pndConfirmTaskApi
        // Types are matched in order against exact strings. For example, "StockOutError" goes to
        // showStockOutError. An unlisted type shows its subtitle, or its title when the subtitle
        // is null.
        when {
            error != null && error.error.type == "RainError" -> {
                pndTransientUiDriver.showRainError(error.error)
            }
            error != null && error.error.type == "MultipleTaskRunningError" -> {
                pndTransientUiDriver.showMultipleTaskError(error.error)
            }
            error != null && error.error.type == "INVALID_INVOICE_ID" -> {
                pndTransientUiDriver.showInvalidInvoiceIdError(error.error)
            }
            error != null && error.error.type == "TASK_ALREADY_CREATED" -> {
                pndTransientUiDriver.taskAlreadyCreatedError(error.error)
            }
            error != null && error.error.type == "StockOutError" -> {
                pndTransientUiDriver.showStockOutError(error.error)
            }
            error != null && error.error.type == "SnoozeError" -> {
                pndTransientUiDriver.showPartnerStockoutError(error.error)
            }
            error != null -> {
                pndTransientUiDriver.confirmOrderFailed(error.error.subtitle
                    ?: error.error.title)
            }
            else -> pndTransientUiDriver.confirmOrderFailed(null)
        }
    }

    override fun apply(intentions: Observable<PrimaryActionIntention>): ObservableSource<PnDState> {
        // withLatestFrom drops any intention that arrives before timeline has emitted once.
        // share() stops each branch from subscribing separately to intentions and timeline.
        val pairObservable = intentions.withLatestFrom(timeline)
            .map { it }
            .share()

        val loginRequiredUseCase = loginRequiredUseCase(pairObservable)

        val noPaymentRequiredUseCase = noPaymentRequiredUseCase(pairObservable, screenData)

        val requiresPaymentUseCase = requiresPaymentUseCase(pairObservable, screenData, trackingInfo)

        // At most one branch passes each intention, because the three filters split the guestMode
        // and requiresPayment cases without overlap.
        return Observable.merge(loginRequiredUseCase, noPaymentRequiredUseCase, requiresPaymentUseCase)

    }
}
