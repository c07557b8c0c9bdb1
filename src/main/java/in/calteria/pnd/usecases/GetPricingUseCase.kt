/*
 * Turns each trigger event into a pricing request built from the latest PnDState, calls the
 * pricing API, and emits the resulting states: an in-flight state first, then either a success
 * state built from the response or a failed state. Failures are reported before being swallowed,
 * through a transient error view, a Timber log and an analytics event; successes get an analytics
 * event too. When a cart repository is supplied, a success also rewrites the stored cart item's
 * taskId in the background on the given coroutine scope.
 */
package `in`.calteria.pnd.usecases

import app.error.ServerErrorParser
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.analytics.PndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import `in`.calteria.pnd.http.AddressDetails
import `in`.calteria.pnd.http.AnalyticsData
import `in`.calteria.pnd.http.GetPnDPricingRequest
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.http.PnDApi
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import logging.LogInterface as CalteriaLogInterface
import preferences.DunzoPreferences
import retrofit2.HttpException
import timber.log.Timber

/**
 * When pndCartItemRepo is null the taskId update after a successful call is skipped; deviceConfig
 * is passed through as the request's fraud data.
 */
class GetPricingUseCase(
        private val timeline: Observable<PnDState>,
        private val screenData: PnDScreenData,
        private val pnDApi: PnDApi,
        private val pndCartItemRepo: PndCartItemRepo?,
        private val transientViewDriver: PnDTransientViewDriver,
        private val trackingInfo: TrackingInfo,
        private val pndAnalytics: PndAnalytics,
        private val deviceConfig: String?,
        private val preferences: DunzoPreferences,
        private val coroutineScope: CoroutineScope,
        private val errorLoggingConstantsMarker: ErrorLoggingConstantsMarker,
        private val calteriaLogInterface: CalteriaLogInterface,
) : ObservableTransformer<Unit, PnDState> {

    /**
     * Fixed strings fill the first, third and fourth positional fields, and the estimated value is
     * sent as its string form. Both pickup and delivery addresses must have non-null ids,
     * otherwise the !! throws NullPointerException.
     */
    private fun getPndPricingRequest(
        state: PnDState,
        data: PnDScreenData,
        info: TrackingInfo,
        deviceConfig: String?,
    ): GetPnDPricingRequest {
        return GetPnDPricingRequest(
            "final_confirmation",
            data.taskId,
            "PND",
            "PND",
            state.estimatedValue.toString(),
            AddressDetails(state.pickupAddress?.id!!),
            AddressDetails(state.deliveryAddress?.id!!),
            parentTaskId = data.parentTaskId,
            selectedCategories = state.selectedPackageContents,
            analyticsData = AnalyticsData(
                funnelId = info.funnelId,
                tag = info.tag,
                subTag = info.subTag,
                globalTag = info.globalTag
            ),
            discountOptions = null,
            fraudData = deviceConfig,
            selectedTipOption = preferences.selectedTipOption,
            otpRequired = state.isSecureOtpEnabled
        )
    }

    private fun logGetPricingFailure(state: PnDState, e: Throwable, info: TrackingInfo) {
        // Only HTTP errors are parsed for a server error type; any other throwable, or an HTTP
        // body without a type, is reported as "unknown".
        val errorType = if (e is HttpException) {
            val parsedError = ErrorHandler.tryParse(e)
            parsedError?.error?.type
        } else {
            null
        }
        pndAnalytics.pndCategorySelected(info, state.selectedPackageContents, "failure", errorType
                ?: "unknown")
    }

    private fun logGetPricingSuccess(state: PnDState, info: TrackingInfo) {
        pndAnalytics.pndCategorySelected(info, state.selectedPackageContents, "success", null)
    }

    /**
     * Emits the in-flight state at once, then one more state. onErrorReturn turns any failure into
     * the failed state, so an error never terminates the outer stream; an exception thrown inside
     * map reaches onErrorReturn without the error view, log or failure analytics.
     */
    private fun makeGetPricingApiCall(request: GetPnDPricingRequest, state: PnDState): Observable<PnDState> {
        return pnDApi
                .getPricing(request)
                .doOnSuccess { logGetPricingSuccess(state, trackingInfo) }
                .doOnError {
                    // The error side effects run in this order: user-facing error view, Timber
                    // log, then failure analytics.
                    showGetPricingError(it, transientViewDriver, errorLoggingConstantsMarker)
                }
                .doOnError {
                    Timber.e(it, "Get pricing API failed.")
                }
                .doOnError {
                    logGetPricingFailure(state, it, trackingInfo)
                }
                .map { reduceToGetPricingSuccessfulState(state, it) }
                .onErrorReturn { state.getPricingFailed() }
                .toObservable()
                .startWith(state.getPricingInFlight())
    }

    private fun reduceToGetPricingSuccessfulState(
        state: PnDState,
        response: GetPndPricingResponse,
    ): PnDState {
        // The cart update is launched and not awaited, so the success state is returned before the
        // stored item changes.
        if (pndCartItemRepo != null) {
            updateTaskId()
        }
        return state.getPricingSuccessful(
                invoiceId = response.invoiceId,
                totalAmount = response.invoice.totalAmount,
                pricing = response.invoice.pricing,
                metaString = "some-meta-string",
                nextAction = response.nextAction,
                offerText = response.offerText,
                totalAmountStrikedText = response.checkoutScreenData?.totalAmountStrikedText,
                savingsBanner = response.checkoutScreenData?.savingsBanner,
                deliveryRequestCheckData = response.checkoutScreenData?.deliveryRequestCheck,
                preferences = preferences,
                tippingData = response.checkoutScreenData?.tippingData,
                otpWidgetData = response.checkoutScreenData?.otpWidgetData
        )
    }

    private fun showGetPricingError(
            e: Throwable,
            driver: PnDTransientViewDriver,
            errorLoggingConstantsMarker: ErrorLoggingConstantsMarker,
    ) {
        // Non-HTTP errors and HTTP bodies that ServerErrorParser can't turn into an error both
        // fall back to the generic unknown-error view.
        if (e !is HttpException) {
            driver.showGetPricingFailedUnknownError()
            return
        }
        val parsed = ServerErrorParser.parse(e)
        val error = parsed?.error ?: let {
            driver.showGetPricingFailedUnknownError()
            return
        }
        // Tags the error with the final-confirmation API before it is handed to the driver.
        error.failedUrl = errorLoggingConstantsMarker.pndFinalConfirmationApi
        // Three server error types get dedicated views; any other type shows the subtitle, or the
        // title when the subtitle is null.
        when (error.type) {
            "RainError" -> driver.showRainError(error)
            "MultipleTaskRunningError" -> driver.showMultipleTaskError(error)
            "TASK_ALREADY_CREATED" -> driver.taskAlreadyCreatedError(error)
            else -> driver.showGetPricingKnownError(error.subtitle ?: error.title)
        }
    }

    /**
     * withLatestFrom drops events that arrive before the timeline's first state, and switchMap
     * discards an unfinished pricing call when a new event arrives, so only the newest request's
     * states reach downstream.
     */
    override fun apply(events: Observable<Unit>): ObservableSource<PnDState> {
        return events
                .withLatestFrom(timeline, { _, state ->
                    calteriaLogInterface.recordLog(TAG, "Log to crashlytics - Address Id null :- ${state.pickupAddress?.id}", false)
                    getPndPricingRequest(state, screenData, trackingInfo, deviceConfig).to(state)
                })
                .switchMap { (request, state) ->
                    makeGetPricingApiCall(request, state)
                }
    }

    /**
     * Reads the cart item stored under screenData.uid and writes a copy carrying
     * screenData.taskId; a failed or empty read stops silently, while a failed write is logged
     * with its throwable, which may be null.
     */
    private fun updateTaskId() {
        coroutineScope.launch {
            val result = pndCartItemRepo?.fetch(screenData.uid)
            if (result?.status != DatabaseResponseStatus.SUCCESS || result.data == null)
                return@launch

            val itemToCreate = result.data.copy(
                    taskId = screenData.taskId
            )
            val insertResult = pndCartItemRepo?.insert(itemToCreate)
            if (insertResult?.status == DatabaseResponseStatus.SUCCESS) {
                CrashlyticsLogger.info("GetPricingUseCase, Successfully updated the taskId")
            } else {
                CrashlyticsLogger.warnWithThrowable("GetPricingUseCase", insertResult?.throwable)
            }
        }
    }

    companion object {
        private const val TAG = "GetPricingUseCase"
    }
}
