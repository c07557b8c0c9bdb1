/*
 * Launches the payment wrapper screen for three kinds of upfront-priced orders and handles what
 * that screen returns. Each of the three launch methods stores the caller's Callbacks and a
 * TaskSession, then starts PaymentsWrapperActivity for result with request code 9898.
 * onActivityResult matches that code: on success it fetches the latest order and opens the order
 * screens; other result codes are routed to Callbacks or to error handling. Errors reach the user
 * in one of two ways. A parsed server error goes to UpfrontPricingErrorHandler with an adapter
 * that maps each dialog choice to a Callbacks method or to home navigation; anything else shows a
 * generic toast.
 */
package `in`.calteria.upfrontPricing

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.pojo.Addresses
import com.calteria.utils.AnalyticsEvents
import com.calteria.utils.AppHelpers
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.TaskStatusUpdater
import com.google.gson.Gson
import logging.CrashlyticsLogger
import app.dialogs.DialogHelpers
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.base.Result
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.o11y.O11y
import `in`.calteria.o11y.checkout.CheckoutPaymentSuccessful
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.pnd.http.PndConfirmOrderRequest
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.task.TaskSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import retrofit2.HttpException

/**
 * pageId is sent as source and landingPage in server-error analytics and is passed into the
 * session data of every launch. getTaskData takes its own pageId parameter, which shadows this
 * property inside that method.
 */
class UpfrontPricingUtil(var pageId: String="default") {

    /**
     * Also used as the prefix of the fallback URL text in server-error analytics, for example
     * "UpfrontPricingUtil_url_not_found".
     */
    val TAG: String = "UpfrontPricingUtil"

    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Replaced by each launch method before the payment screen starts, and handed to
     * DialogHelpers.createSessionData.
     */
    var taskSession: TaskSession? = null

    /**
     * Copies a location field by field into a new Addresses. A null location still returns an
     * object, with null text fields and cityId and areaId set to 0.
     */
    private fun getAddressesFromRefinedLocation(location: RedefinedLocation?): Addresses {
        return Addresses().also { add ->
            add.tag = location?.tag
            add.id = location?.id
            add.placeId = location?.placeId
            // Kotlin's toString on a nullable Double gives the text "null" when the location or
            // coordinate is missing, so lat and lng are never null here.
            add.lat = location?.lat.toString()
            add.lng = location?.lng.toString()
            add.address_line = location?.address_line
            add.apartment_address = location?.apartment_address
            add.street_address = location?.street_address
            add.landmark = location?.landmark
            add.type = location?.type
            add.addedBy = location?.addedBy
            add.geo_address = location?.geo_address
            add.setIs_save(location?.is_save ?: false)
            add.dzid = location?.dzid
            add.cityId = location?.cityId ?: 0
            add.areaId = location?.areaId ?: 0
        }
    }
    /**
     * option_id carries whatever id the caller passes; the launch methods pass an invoice id. The
     * amount key is added only when amount is non-null, so it is absent rather than defaulted.
     */
    private fun getPaymentWrapperBundle(taskId: String?, optionId: String?, amount: Double?): Bundle = Bundle().apply {
        putString("task_id", taskId)
        putString("option_id", optionId)
        amount?.let { putDouble("amount", amount) }
    }

    /**
     * Implemented by the host screen. It is called from onActivityResult, from the toast branch of
     * handleErrors and from the adapter built in getCallback.
     */
    interface Callbacks {
        fun invoiceChangeFailure()
        fun pendingPayments()
        fun onReInitiate()
        fun reloadCheckout()
        fun showPaymentScreen()

        fun showSavedAddressBottomSheetAfterOnClickOfPayNow()
    }

    var callbacks: Callbacks? = null

    /**
     * Picks the path by HTTP status. A 400 with a non-empty body is parsed into
     * ServerErrorResponse and its error is passed on. A 400 with an empty body goes to the generic
     * toast, keeping the exception so the request URL can be reported. Any other code, or a null
     * exception, becomes a "SystemError" toast with errorSource and failedUrl. The 400 paths do
     * not forward errorSource or failedUrl.
     */
    internal fun handleAllErrors(
        context: Context, httpException: HttpException?, analyticsExtras: AnalyticsExtras?,
        errorSource: String?, failedUrl: String?, taskId: String?, userId: String?
    ) {
        try {
            if (httpException?.response()?.code() == 400) {
                // The error body is read once here and reused for parsing.
                val serverErrorMessage = httpException.response()?.errorBody()?.string()
                if (serverErrorMessage.isNotNullAndNotEmpty()) {
                    // Malformed JSON throws and lands in the catch below. A parse that yields no
                    // error object also ends in the generic toast, either through the null branch
                    // of handleErrors or through the catch.
                    val serverErrorResponse = Gson()
                        .fromJson(serverErrorMessage, ServerErrorResponse::class.java)
                    handleErrors(
                        context = context, serverError = serverErrorResponse.error, httpException = httpException,
                        extras = analyticsExtras,
                        taskId = taskId, userId = userId
                    )
                } else {
                    handleErrors(
                        context = context, serverError = null, httpException = httpException,
                        extras = analyticsExtras, taskId = taskId, userId = userId
                    )
                }
            } else {
                handleErrors(
                    context = context, serverError = null, httpException = null,
                    extras = analyticsExtras, errorType = "SystemError", errorSource = errorSource,
                    failedUrl = failedUrl, taskId = taskId, userId = userId
                )
            }
        } catch (exception: Exception) {
            // Any exception while reading or parsing is reported as a "SystemError" toast, so this
            // method itself does not throw for parse failures.
            handleErrors(
                context = context, serverError = null, httpException = null,
                extras = analyticsExtras, errorType = "SystemError", errorSource = errorSource,
                failedUrl = failedUrl, taskId = taskId, userId = userId
            )
        }
    }

    /**
     * With a server error, the error is delegated to UpfrontPricingErrorHandler. There,
     * isReloadPage only shapes the adapter's reactions, so this method does not call
     * invoiceChangeFailure itself in that branch. Without one, a generic toast is shown and
     * invoiceChangeFailure is called directly when isReloadPage is true.
     */
    private fun handleErrors(
        context: Context, serverError: ServerErrorResponse.ServerError?, httpException: HttpException?,
        extras: AnalyticsExtras?, errorType: String? = null, errorSource: String? = null,
        failedUrl: String? = null,
        taskId: String?, userId: String?, isReloadPage: Boolean = false
    ) {
        if (serverError != null) {
            // The analytics falls back to placeholder texts when the exception, response or
            // request URL is missing, so every field is filled even when httpException is null.
            UpfrontPricingErrorHandler.handleError(
                context, serverError, getCallback(context, isReloadPage),
                AnalyticsExtras(
                    errorType = serverError.type, errorSourceApi = httpException?.response()?.raw()?.request?.url
                        ?.toString() ?: "${TAG}_url_not_found",
                    httpCode = httpException?.code()?.toString() ?: "code not found",
                    errorMessage = httpException?.message ?: "error_message_not_found",
                    underlyingError = serverError.toString(),
                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                    source = pageId,
                    pageContext = extras?.pageContext, userId = userId, taskId = taskId,
                    landingPage = pageId
                )
            )
        } else {
            ErrorHandler.showToast(
                context, context.getString(R.string.something_went_wrong_text),
                extras = AnalyticsExtras(
                    errorSourceApi = errorSource.takeIf {
                        // errorSource wins when non-empty, then the request URL, then
                        // "url_not_found". For example, errorSource "" with no exception gives
                        // "url_not_found".
                        it.isNotNullAndNotEmpty()
                    } ?: httpException?.response()?.raw()?.request?.url?.toString()
                        .takeIf { it.isNotNullAndNotEmpty() }
                    ?: "url_not_found",
                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                    source = extras?.source,
                    userId = userId, taskId = taskId, landingPage = extras?.landingPage
                ),
                serverError = ServerErrorResponse.ServerError(
                    errorType ?: "SystemError",
                    context.getString(R.string.something_went_wrong_text),
                    null,
                    null,
                    failedUrl = failedUrl
                )
            )
            if (isReloadPage) {
                callbacks?.invoiceChangeFailure()
            }
        }
    }

    /**
     * Adapter from error-dialog outcomes to this class's actions. Every navigation branch casts
     * context to Activity, so a non-Activity context throws ClassCastException when one of those
     * branches runs. The empty overrides make those choices do nothing beyond what the error
     * handler already did.
     */
    private fun getCallback(context: Context, isReloadPage: Boolean): UpfrontPricingErrorHandler.Callbacks {
        return object : UpfrontPricingErrorHandler.Callbacks {
            override fun alcoholPositive() {
            }

            override fun alcoholNegative() {
                takeMeHome(context as Activity)
            }

            override fun systemError() {
                if (isReloadPage) {
                    callbacks?.invoiceChangeFailure()
                }
            }

            override fun unidentifiedError() {
                if (isReloadPage) {
                    callbacks?.invoiceChangeFailure()
                }
            }

            /**
             * isReloadPage decides the outcome: with true the host is told the invoice change
             * failed, with false it is asked to re-initiate.
             */
            override fun takeMeHomePositive() {
                if (isReloadPage) {
                    callbacks?.invoiceChangeFailure()
                } else {
                    callbacks?.onReInitiate()
                }
            }

            override fun takeMeHomeNegative() {
                takeMeHome(context as Activity)
            }

            override fun quickPayNegative() {
                callbacks?.showPaymentScreen()
            }

            override fun pendingPayments() {
                callbacks?.pendingPayments()
            }

            override fun differentCityPositive() {
                callbacks?.showSavedAddressBottomSheetAfterOnClickOfPayNow()
            }

            override fun goBackHome() {
                takeMeHome(context as Activity)
            }

            override fun multipleTasksPositive() {
                OthersErrorHandlerUtil.takeMeToHomeOrderListing(context as Activity)
            }

            override fun rainErrorPositive() {
                takeMeHome(context as Activity)
            }

            override fun nonServiceablePositive() {
            }

            override fun closeByLocationNegative() {
            }

            override fun closedStorePositive() {
                takeMeHome(context as Activity)
            }

            override fun closeByLocationPositive() {
            }

            /**
             * Clears all user data first and only then navigates home.
             */
            override fun clearCartDb() {
                CalteriaUtils.clearAllUserData()
                takeMeHome(context as Activity)
            }

            override fun stockOutNegative() {
                takeMeHome(context as Activity)
            }

            override fun validationNegative() {
            }

            override fun stockOutPositive() {
                takeMeHome(context as Activity)
            }

            override fun validationPositive() {
            }
        }
    }

    private fun takeMeHome(activity: Activity) {
        MainActivity.openHomeTab(activity)
    }

    /**
     * Builds a back stack for startActivities, with MainActivity first and the order intents from
     * AppHelpers after it. Android puts the last intent on top, so MainActivity sits underneath
     * the order screens. A global-search launch uses the home intent with a marker extra;
     * otherwise a plain MainActivity intent with CLEAR_TOP is used.
     */
    internal fun startTaskActivity(taskId: String, activity: Activity, fromGlobalSearch: Boolean = false) {
        val intent = when {
            fromGlobalSearch -> MainActivity.getHomeIntent(activity).apply {
                putExtra("from_global_search", true)
            }
            else -> Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        val intents = arrayListOf<Intent>()
        intents.add(intent)
        intents.addAll(AppHelpers.buildOrderIntents(activity, taskId))
        activity.startActivities(intents.toTypedArray())
    }

    /**
     * Shows the loading dialog, then fetches and stores the latest remote order in the given
     * scope. On success it opens chat for the task's partner conversation and starts the order
     * screens. On an HTTP failure it goes through handleAllErrors with a fixed source and path.
     * Any other failure is sent to analytics and Crashlytics without user feedback. Statuses other
     * than success and error are ignored. context must be an Activity for the success path.
     */
    fun getTaskData(
        context: Context,
        orderRepository: OrderRepository,
        taskId: String,
        pageId: String,
        fromGlobalSearch: Boolean = false,
        coroutineIOScope: CoroutineScope,
        userId: String,
        source: String?,
    ) {
        val loadingDialog = LoadingDialog.getInstance(context)
        loadingDialog.show()
        coroutineIOScope.launch {
            val result = orderRepository.fetchAndSaveLatestRemoteOrder(taskId)
            when (result.status) {
                Result.Status.SUCCESS -> {
                    // A null data value gives a null conversation id to openChatForTask rather
                    // than failing here.
                    val orderListing: OrderListing? = result.data as OrderListing?
                    TaskStatusUpdater.openChatForTask(taskId, orderListing?.partnerConversationId)
                    startTaskActivity(taskId, context as Activity, fromGlobalSearch)
                }
                Result.Status.ERROR -> {
                    AppLogger.logError(result.throwable)
                    when (result.throwable) {
                        is HttpException -> {
                            val httpException = (result.throwable as? HttpException)
                            handleAllErrors(
                                context, httpException, AnalyticsExtras(
                                    source = source, landingPage = pageId
                                ), errorLoggingConstants.buyWidgetsComponentsApi,
                                "api/gateway/proxy/uts/v1/tasks/components", taskId, userId
                            )
                        }
                        else -> {
                            // Non-HTTP failures record the throwable's message, which may be null,
                            // as error_message.
                            AnalyticsEvents.newEvent(AnalyticsEvent.TASK_API_FAILED.value).putString(
                                "error_message",
                                result.throwable?.message
                            ).send()
                            CrashlyticsLogger.recordError(result.throwable)
                        }
                    }
                }
                else -> Unit
            }
        }.invokeOnCompletion { LoadingDialog.dismiss() }
    }

    /**
     * Only request code 9898, the one used by all three launch methods, is acted on; every other
     * request code is ignored. Most branches rely on callbacks, so they do nothing if no launch
     * method or host has set it.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        context: Context, taskId: String,
        orderRepository: OrderRepository,
        coroutineIOScope: CoroutineScope,
        extras: AnalyticsExtras?, fromGlobalSearch: Boolean = false, userId: String,
        source: String,
    ) {
        // Request code used when launching the payments wrapper screen
        if (requestCode == 9898) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A successful payment is recorded before the order is refetched, using the
                    // pageId property rather than a parameter.
                    O11y.record(CheckoutPaymentSuccessful.INSTANCE)
                    getTaskData(
                        context,
                        orderRepository,
                        taskId,
                        pageId,
                        fromGlobalSearch,
                        coroutineIOScope,
                        userId,
                        source
                    )
                }

                Activity.RESULT_CANCELED -> {
                    // A cancel triggers a checkout reload only when the result data carries the
                    // flag as true; a missing intent or flag does nothing.
                    data?.getBooleanExtra("IS_BACK_FROM_NON_PREFERRED_PAGE", false)?.let { value ->
                        if (value) callbacks?.reloadCheckout()
                    }
                }

                // Result codes 15 and 16 map straight to host callbacks, with no analytics or
                // toast.
                15 -> {
                    callbacks?.invoiceChangeFailure()
                }

                16 -> {
                    callbacks?.reloadCheckout()
                }

                // Payment screen returned with an error to report
                12 -> {
                    // The flag becomes isReloadPage for handleErrors, so a true value leads to
                    // invoiceChangeFailure after the toast or through the adapter.
                    val IS_BACK_FROM_NON_PREFERRED_PAGE =
                        data?.getBooleanExtra("IS_BACK_FROM_NON_PREFERRED_PAGE", false) ?: false
                    val errorResponse: ServerErrorResponse? = data?.let {
                        when {
                            // From API 33 the typed getParcelableExtra is used. Older versions use
                            // the deprecated form plus a safe cast, so a parcel of another type
                            // yields null instead of throwing.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                data.getParcelableExtra(
                                    "SERVER_ERROR",
                                    ServerErrorResponse::class.java
                                )
                            }

                            else -> {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra<Parcelable>("SERVER_ERROR") as? ServerErrorResponse
                            }
                        }
                    }
                    // If no ServerErrorResponse came back, serverError is null. handleErrors then
                    // shows the generic toast using the errorType, errorSourceApi and failedUrl
                    // extras instead.
                    val serverError = errorResponse?.error
                    val errorType = data?.extras?.getString("errorType")
                    val errorSource =
                        data?.extras?.getString("errorSourceApi")
                    val failedUrl = data?.extras?.getString("failedUrl")
                    handleErrors(
                        context,
                        serverError,
                        null,
                        extras,
                        errorType,
                        errorSource,
                        failedUrl = failedUrl,
                        taskId,
                        userId,
                        IS_BACK_FROM_NON_PREFERRED_PAGE
                    )
                }
            }
        }
    }

    /**
     * Stores the callbacks and the given session, then shows the loading dialog; nothing in this
     * method dismisses it. The bundle carries the task id, the invoice id as option_id, the amount
     * when present, the request and the coupon code. The payment metadata is also passed to
     * createIntent. The result arrives in onActivityResult under code 9898, and context must be an
     * Activity.
     */
    fun upfrontPricingApiBUY(
        context: Context, taskRequest: CreateBuyTaskRequest,
        callbacks: Callbacks,
        taskSession: TaskSession,
        couponCode: String?,
        data: PaymentMetaData?,
        invoiceId: String,
        amount: Double?
    ) {
        this.callbacks = callbacks
        val loadingDialog = LoadingDialog.getInstance(context)
        loadingDialog.show()
        this.taskSession = taskSession

        val bundle = getPaymentWrapperBundle(taskRequest.taskId, invoiceId, amount)
        bundle.putParcelable("upfront_payment_request", taskRequest)
        bundle.putString("coupon_code", couponCode)
        // Quick-pay metadata is added only when present, so the key is absent otherwise.
        if (data?.quickPayData != null) {
            bundle.putParcelable("payment_quickpay_metaData", data.quickPayData)
        }
        val sessionData = DialogHelpers.createSessionData(
            this.taskSession, pageId
        )
        val intent = PaymentsWrapperActivity.createIntent(
            context, bundle, PaymentsWrapperActivity.PaymentScreenData(
                4, null, ArrayList(), sessionData
            ), data
        )

        (context as Activity).startActivityForResult(
            intent, 9898
        )
    }

    /**
     * Builds a new session from the request: the tag, the subTag or an empty string, the funnel
     * id, the "OTHERS" marker and the drop location converted to Addresses. No payment metadata is
     * passed to the payment screen.
     */
    fun upfrontPricingApiOthers(
        context: Context, taskRequest: CreateTaskRequest,
        callbacks: Callbacks,
        amount: Double?
    ) {
        this.callbacks = callbacks
        val loadingDialog = LoadingDialog.getInstance(context)
        loadingDialog.show()
        taskSession = TaskSession(
            taskRequest.tag,
            taskRequest.subTag ?: "",
            taskRequest.funnelId,
            null,
            "OTHERS",
            selectedAddress = getAddressesFromRefinedLocation(taskRequest.dropDetails.location)
        )
        val bundle = getPaymentWrapperBundle(taskRequest.taskId, taskRequest.invoiceId, amount)
        bundle.putParcelable("upfront_payment_request", taskRequest)
        val sessionData = DialogHelpers.createSessionData(
            taskSession, pageId
        )
        val intent =
            PaymentsWrapperActivity.createIntent(
                context, bundle,
                PaymentsWrapperActivity.PaymentScreenData(
                    4, null, ArrayList(), sessionData
                ), null
            )

        (context as Activity).startActivityForResult(
            intent,
            9898
        )
    }

    /**
     * Unlike the other two launch methods, no loading dialog is shown here. The session is built
     * from the pickup location, and the metadata's upfrontPaymentNeeded() result is passed to
     * createIntent.
     */
    fun upfrontPricingApiPND(
        context: Context, taskRequest: PndConfirmOrderRequest,
        callbacks: Callbacks, pickupLocation: RedefinedLocation,
        pnDPaymentMetaData: PaymentMetaData,
        funnelId: String, amount: Double?
    ) {
        CrashlyticsLogger.debugTagged("Testing","isOtpEnabledForTask upfrontPricingApiPND ${taskRequest.nonCriticalTaskData?.isOtpRequiredForTask}")
        this.callbacks = callbacks
        // The address is copied inline rather than through getAddressesFromRefinedLocation, so
        // cityId and areaId keep whatever defaults Addresses has.
        taskSession = TaskSession(
            pickupLocation.tag ?: "",
            "",
            funnelId,
            null,
            "Point A to Point B",
            selectedAddress = Addresses().also { add ->
                add.tag = pickupLocation.tag
                add.id = pickupLocation.id
                add.placeId = pickupLocation.placeId
                add.lat = pickupLocation.lat.toString()
                add.lng = pickupLocation.lng.toString()
                add.address_line = pickupLocation.address_line
                add.apartment_address = pickupLocation.apartment_address
                add.street_address = pickupLocation.street_address
                add.landmark = pickupLocation.landmark
                add.type = pickupLocation.type
                add.addedBy = pickupLocation.addedBy
                add.geo_address = pickupLocation.geo_address
                add.setIs_save(pickupLocation.is_save ?: false)
                add.dzid = pickupLocation.dzid
            }
        )

        val bundle = getPaymentWrapperBundle(taskRequest.taskId, taskRequest.invoiceId, amount)
        bundle.putParcelable("upfront_payment_request", taskRequest)
        val sessionData = DialogHelpers.createSessionData(
            taskSession, pageId
        )
        val intent =
            PaymentsWrapperActivity.createIntent(
                context, bundle, PaymentsWrapperActivity.PaymentScreenData(
                    4, null, ArrayList(), sessionData
                ),
                pnDPaymentMetaData.upfrontPaymentNeeded()
            )
        // Besides the bundle's amount from the amount parameter, the intent itself carries the
        // metadata's total amount under the same key name.
        intent.putExtra("amount", pnDPaymentMetaData.totalAmount?.value)

        (context as Activity).startActivityForResult(
            intent, 9898
        )
    }
}
