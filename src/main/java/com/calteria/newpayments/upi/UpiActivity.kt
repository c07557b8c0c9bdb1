/*
 * Runs a UPI payment for one task and invoice and reports the outcome to the caller through an
 * activity result. onCreate reads the ids and metadata from the intent and then opens the VPA
 * input sheet. Its onContinue callback sends analytics and asks PaymentHandler to validate the
 * VPA. Validation either starts the payment directly or first runs an invoice change that the user
 * must confirm. PaymentHandler then calls back into this activity, which sets a result code and
 * finishes. All Rx subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.calteria.newpayments.upi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.calteria.activities.AddADebitCreditCardActivity
import com.calteria.activities.BaseActivity
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.newpayments.model.ErrorData
import com.calteria.newpayments.model.base.CreatePaymentResponse
import com.calteria.newpayments.model.base.PaymentDataRequest
import com.calteria.newpayments.model.base.ValidatePaymentMethodRequest
import com.calteria.newpayments.model.base.ValidatePaymentMethodResponse
import com.calteria.newpayments.model.base.ValidateVpaExtraData
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceResponse
import com.calteria.newpayments.model.changeinvoice.MetaData
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.payment.v2.di.PaymentPageViewModel
import com.calteria.pojo.SpanText
import com.calteria.user.R
import com.calteria.utils.AppPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import payments.PaymentErrorListener
import app.payments2.PaymentHandler
import app.payments2.PaymentResultListener
import app.payment.model.Gateway
import app.payment.model.PaymentMode
import app.payment.model.PaymentStatus
import arrow.core.Either
import io.reactivex.rxkotlin.subscribeBy
import `in`.core.checkout.model.PaymentPageData
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.payments.PaymentIntentConstants
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.util.PaymentsViewModelFactory
import listeners.CardStatusListener
import listeners.VpaInputListener
import io.reactivex.disposables.CompositeDisposable

/**
 * The activity is the listener for several interfaces at once, so PaymentHandler, the VPA sheet
 * and the error handling all call back into this one instance.
 */
class UpiActivity : BaseActivity(), PaymentErrorListener, PaymentResultListener, VpaInputListener, CardStatusListener {
    private lateinit var paymentWrapperBase: PaymentHandler
    private var paymentPageData: PaymentPageData? = null
    /**
     * taskId, invoiceId and newPaymentMetaData are assigned in initFromIntent, which onCreate
     * calls before anything can read them.
     */
    private lateinit var taskId: String
    private lateinit var invoiceId: String
    /**
     * orderId is set only by onPaymentResponse or onRestoreInstanceState, so reading it before
     * either has run throws.
     */
    private lateinit var orderId: String
    private lateinit var newPaymentMetaData: PaymentMetaData
    /**
     * paymentCompleted only selects the result code in onBackPressed: 10000 when true, 1212
     * otherwise.
     */
    private var paymentCompleted = false
    /**
     * Assigned in showVpaInputSheet during onCreate; onCardWarning writes errors into this sheet.
     */
    private lateinit var mobileNumberInputBottomSheetDialog: VpaInputBottomSheetDialog
    private var screen: PaymentsWrapperActivity.PaymentScreenData? = null
    private var upfrontPaymentRequest: UpfrontPaymentRequest? = null
    private var couponCode:String? =null
    /**
     * PaymentHandler and startPaymentPageFlow both add their subscriptions here, so one dispose in
     * onDestroy cancels them all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Shows the changed invoice as a bottom sheet with two buttons. "Yes" pays against the new
     * invoice. "No" returns that invoice id to the caller with result 4224.
     */
    private fun showInvoiceChangeDialog(invoiceChangeResponse: ChangeInvoiceResponse, vpaExtraData: ValidateVpaExtraData?) {
        // The new id is stored in the field before the buttons are built, so both button actions
        // use it and later results such as onActivityResult report it.
        invoiceId = invoiceChangeResponse.invoiceId
        val title = invoiceChangeResponse.details?.title?.text
        val subTitle = invoiceChangeResponse.details?.subtitle?.text
        val error = ServerErrorResponse.ServerError.create(title, subTitle, invoiceChangeResponse.details?.image)
        val secondaryButtonText = getString(R.string.yes_proceed)
        // The lambda runs only when the user taps the button. It pays against the invoiceId field
        // as it stands at that moment.
        val actionButton = ActionButton(secondaryButtonText) {
            startUpiPayment(vpaExtraData, invoiceId)
        }
        val extraButton = ActionButton(getString(R.string.no_cancel)) {
            val data = Intent()
            data.putExtra("META_INVOICE_ID_EXTRA", invoiceId)
            setResult(4224, data)
            finish()
        }
        val splitPaymentTitleText = invoiceChangeResponse.details?.title?.span
        val splitPaymentSubtitleText = invoiceChangeResponse.details?.subtitle?.span
        ErrorHandler.showBottomSheetError(
                this,
                error,
                actionButton,
                extraButton,
                -1,
                false,
                null,
                null,
                splitPaymentTitleText,
                splitPaymentSubtitleText,
                null
        )
    }

    /**
     * Any invoice-change failure ends the screen with 1414 and the logged error data under
     * paymentFailureDataKey.
     */
    private fun handleInvoiceChangeError(e: Throwable) {
        val invoiceChangeApi = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).invoiceChangeApi
        // buildErrorData combines the throwable with the invoice-change API constant, and the
        // result is attached to the result intent.
        val logContext = PaymentsWrapperActivity.buildErrorData(e, invoiceChangeApi)
        val resultIntent = Intent()
        resultIntent.putExtra(AddADebitCreditCardActivity.paymentFailureDataKey, logContext)
        setResult(1414, resultIntent)
        finish()
    }

    /**
     * Runs only when validation asks for a coupon unlink. It shows the loading dialog, builds page
     * data from the payment metadata, and asks the view model to change the invoice. The change
     * ends in either the confirmation dialog or a 1414 result.
     */
    private fun startPaymentPageFlow(vpa: ValidateVpaExtraData?) {
        LoadingDialog.getInstance(this).show()
        val credPaymentEnable: Boolean = CalteriaUtils.hasCredPayment()

        // newPaymentMetaData.taskExtraData must be non-null, because the !! throws a
        // NullPointerException otherwise. invoiceId is taken from the metadata here, not from the
        // intent extra.
        val pageData = PaymentPageData(
                invoiceId = newPaymentMetaData.invoiceId,
                taskId = taskId,
                orderReference = newPaymentMetaData.taskExtraData!!.specialInstructions,
                urgent = newPaymentMetaData.isUpfrontPayment,
                addressId = newPaymentMetaData.deliveryTypeRequest,
                deliveryPreferences = newPaymentMetaData.deliveryPreferences,
                useWallet = newPaymentMetaData.isOtpRequired,
                saveCard = credPaymentEnable,
                instructions = newPaymentMetaData.couponId,
                verified = false,
                metaData = vpa?.vpa?.let {
                    MetaData(method = "UPI", data = it)
                }
        )

        paymentPageData = pageData
        // The provider keeps one PaymentPageViewModel per activity. If one already exists, it is
        // returned as is and the factory with this pageData is not used.
        val changeInvoiceObservable =
                ViewModelProvider(this, PaymentsViewModelFactory(pageData, AppPreferences.getInstance()))
                        .get(PaymentPageViewModel::class.java)
                        .changeInvoice(true)
        // Both outcomes dismiss the loading dialog first. Either.Left and a stream error take the
        // same 1414 path, and only Either.Right leads to the dialog.
        disposables.add(changeInvoiceObservable.subscribeBy(
                onError =
                {
                    LoadingDialog.dismiss()
                    handleInvoiceChangeError(it)
                },
                onSuccess = {
                    LoadingDialog.dismiss()
                    when (it) {
                        is Either.Right -> {
                            showInvoiceChangeDialog(it.value, vpa)
                        }
                        is Either.Left -> {
                            handleInvoiceChangeError(it.value)
                        }
                    }
                }
        ))
    }

    @Override
    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up button through the same result path as the back button.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // This result code is set before super.onBackPressed finishes the activity, so the caller
        // always receives one of these two codes.
        setResult(if (paymentCompleted) 10000 else 1212)
        super.onBackPressed()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This must run before the sheet is shown, because onContinue needs
        // paymentWrapperBase, taskId and invoiceId.
        initFromIntent()
        // The sheet is created again on every onCreate, including after recreation, with an empty
        // starting value.
        showVpaInputSheet()
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any subscription still running stops delivering callbacks. Any disposable
        // added later is disposed at once.
        disposables.dispose()
    }

    /**
     * Any failure reported by PaymentHandler ends the screen with RESULT_CANCELED. The ErrorData
     * is placed under "PaymentFailureData" and may be null.
     */
    override fun onPaymentFailure(paymentFailureData: ErrorData?, shouldRetry: Boolean) {
        LoadingDialog.dismiss()
        val intent = Intent()
        val extras = Bundle()
        extras.putParcelable("PaymentFailureData", paymentFailureData)
        intent.putExtras(extras)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun onCardWarning(errorData: SpanText?) {
        LoadingDialog.dismiss()
        // A warning keeps the screen open and shows the text in the VPA sheet, so the user can
        // edit the VPA and continue again.
        mobileNumberInputBottomSheetDialog.setError(errorData)
    }

    override fun onPaymentException(errorData: Throwable) {
        // Only the loading dialog is hidden here. The screen and the sheet stay open, and the
        // throwable is not passed on.
        LoadingDialog.dismiss()
    }

    fun showVpaInputSheet(){
        mobileNumberInputBottomSheetDialog = VpaInputBottomSheetDialog.newInstance("")
        mobileNumberInputBottomSheetDialog.show(supportFragmentManager, "VPAInputBottomSheetDialog")
    }

    override fun onContinue(vpa: String, shouldToSavedVpa: Boolean) {
        // Analytics are sent on every continue press, before validation, so attempts that fail are
        // counted too.
        sendPaymentAnalytics()
        LoadingDialog.getInstance(this).show()

        // The request carries the VPA and no card field (null). The extra data is passed along and
        // comes back unchanged in onValidateVpaResponse.
        paymentWrapperBase.validatePaymentMethod(
                request = ValidatePaymentMethodRequest(taskId, invoiceId, null, vpa),
                ValidateVpaExtraData(vpa = vpa, toSaveVpaUpi = shouldToSavedVpa),
                "UPI",
                intent.extras
        )
    }

    override fun onValidateVpaResponse(vpaExtraData: ValidateVpaExtraData?, validatePaymentResponse: ValidatePaymentMethodResponse) {
        // A coupon that has to be unlinked changes the invoice, so the payment page flow runs first
        if (validatePaymentResponse.unlinkCoupon) {
            startPaymentPageFlow(vpaExtraData)
        } else {
            // Pays against the current invoiceId field, which is the intent's value unless an
            // invoice change has replaced it.
            startUpiPayment(vpaExtraData, invoiceId)
        }
    }

    override fun onPaymentResponse(createPaymentResponse: CreatePaymentResponse) {
        // A response without an order id stores "", so orderId counts as initialized after this
        // call.
        orderId = createPaymentResponse.orderId ?: ""
    }

    override fun onPaymentCreated(createPaymentResponse: CreatePaymentResponse, showSplitPaymentForRetryOrders: Boolean) {
        // Only a FAILED status sets result 4444 with the response. Any other status finishes with
        // whatever result was set before, which by default is RESULT_CANCELED with no data.
        if (createPaymentResponse.paymentStatus == PaymentStatus.FAILED.toString()) {
            val resultIntent = Intent()
            resultIntent.putExtra("create_payment_response", createPaymentResponse)
            setResult(4444, resultIntent)
        }
        finish()
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1122 gets the ids and payment data
        // added, and only when data is non-null. Every other result is passed through unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1122) {
            val extras = Bundle()
            // The keys here are what the caller reads, so they must match its lookups exactly as
            // written. paymentWrapperBase supplies the provider, method and request data of the
            // last payment.
            extras.putString("ORER_ID", orderId)
            extras.putString("TASK_ID", taskId)
            extras.putString("INVOICE_ID", invoiceId)
            extras.putString("payment_provider", paymentWrapperBase.provider)
            extras.putString("payment_method", paymentWrapperBase.paymentMethod)
            extras.putParcelable("payment_data", paymentWrapperBase.paymentDataRequest)
            data?.putExtras(extras)
        }
        // The result code is passed through unchanged, so the caller sees the code from the
        // launched screen and not one chosen here.
        setResult(resultCode, data)

        finish()
    }

    @Override
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // orderId exists only after onPaymentResponse. Reading it earlier would throw
        // UninitializedPropertyAccessException.
        if (this::orderId.isInitialized) {
            outState.putString("order_id", orderId)
        }
    }

    @Override
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A value that is already set wins over the saved one, and a missing saved key leaves
        // orderId uninitialized.
        if (!this::orderId.isInitialized) {
            val orderId = savedInstanceState.getString("order_id")
            if (orderId != null) {
                this.orderId = orderId
            }
        }
    }

    private fun initFromIntent() {
        // The handler receives this activity as its listeners and shares the activity's
        // disposables. It must exist before onContinue or onActivityResult use it.
        paymentWrapperBase = PaymentHandler(this, this, disposables, this)
        // Missing ids become "" rather than null, so later calls receive empty strings.
        taskId = intent.getStringExtra("task_id").orEmpty()
        invoiceId = intent.getStringExtra("invoice_id").orEmpty()
        // A missing or wrongly typed metadata extra throws at once. This fails onCreate before the
        // sheet is shown.
        newPaymentMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("NEW_PAYMENT_META_DATA", PaymentMetaData::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("NEW_PAYMENT_META_DATA")
        } as? PaymentMetaData ?: throw RuntimeException("UpiActivity NEW_PAYMENT_META_DATA is null")

        // screen and upfrontPaymentRequest are optional. A missing or wrongly typed value leaves
        // them null, and their readers use safe calls.
        screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                    "screen",
                    PaymentsWrapperActivity.PaymentScreenData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("screen")
        } as? PaymentsWrapperActivity.PaymentScreenData
        upfrontPaymentRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                    "upfront_payment_request",
                    UpfrontPaymentRequest::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("upfront_payment_request")
        } as? UpfrontPaymentRequest
        // couponCode is read only for analytics in sendPaymentAnalytics.
        couponCode=intent.getStringExtra("coupon_code")
    }

    private fun startUpiPayment(vpa: ValidateVpaExtraData?, invoiceId: String) {
        // The payment type is VPA_UPI, while makePayment below is called with the UPI mode.
        val requestData = PaymentDataRequest(paymentType = PaymentMode.VPA_UPI.toString())
        requestData.apply {
            upiVpa = vpa?.vpa
            toStoreVpaUpi = vpa?.toSaveVpaUpi
            // The VPA is sent as a value typed in by the user, not as a stored payment instrument.
            isVpaUpiPaymentInstrument = false
        }

        // Always a first attempt through DORTARIX from the payment page. funnelId is null when no
        // screen data was passed.
        paymentWrapperBase.makePayment(
                invoiceId, taskId, Gateway.DORTARIX.toString(),
                PaymentMode.UPI.toString(), requestData,
                deliveryPreferences = newPaymentMetaData.deliveryPreferences,
                paymentIntent = PaymentIntentConstants.PaymentPage.value,
                isRetry = false,
                funnelId = screen?.payNowTaskData?.funnelId)
    }

    companion object {
        /**
         * Builds the launch intent from the same keys that initFromIntent reads. A null
         * intentMetProvider makes initFromIntent throw when the activity starts. amount is not
         * read into a field; sendPaymentAnalytics reads it from the intent.
         */
        fun createIntent(context: Context, invoiceId: String, taskId: String, intentMetProvider: PaymentMetaData?, screen: PaymentsWrapperActivity.PaymentScreenData?, upfrontPaymentRequest: UpfrontPaymentRequest?,amount: String?,couponCode:String?): Intent {
            val upiIntent = Intent(context, UpiActivity::class.java)
            val extras = Bundle()
            extras.putString("task_id", taskId)
            extras.putString("invoice_id", invoiceId)
            extras.putParcelable("NEW_PAYMENT_META_DATA", intentMetProvider)
            extras.putSerializable("screen", screen)
            extras.putParcelable("upfront_payment_request", upfrontPaymentRequest)
            extras.putString("coupon_code",couponCode)
            extras.putString("amount", amount)
            upiIntent.putExtras(extras)
            return upiIntent
        }
    }

    // Nothing to do on this screen
    override fun onCardStatus(isSuccess: Boolean, title: String?, message: String?) {}

    override fun onClose() {
        // Closing the sheet leaves the screen the same way the back button does.
        onBackPressed()
    }

    private fun sendPaymentAnalytics() {
        val requestData = this.upfrontPaymentRequest
        // The ids depend on the request type. A CreateBuyTaskRequest gives (dzid, cityId, areaId).
        // A CreateTaskRequest gives (null, cityId, areaId). A null or other request gives three
        // nulls.
        val (storeId, cityId, areaId) = when (requestData) {
            is CreateBuyTaskRequest -> {
                Triple(requestData.dzid, requestData.dropDetails.location?.cityId, requestData.dropDetails.location?.areaId)
            }

            is CreateTaskRequest -> {
                Triple(null, requestData.dropDetails.location?.cityId, requestData.dropDetails.location?.areaId)
            }

            else -> {
                Triple(null, null, null)
            }

        }

        // Values may be null, and they are passed to Analytics unchanged.
        val extras = mapOf(
                "store_dzid" to storeId,
                "city_id" to cityId,
                "area_id" to areaId,
                "invoice_id" to this.invoiceId,
                "delivery_type" to this.newPaymentMetaData.deliveryTypeRequest,
                "coupon_code" to this.couponCode

        )

        // The arguments are the method name "UPI", the task, the amount from the launch intent,
        // the screen's task data, the extras map and the pay button label.
        Analytics
                .trackPaymentPayButtonClicked(
                        "UPI",
                        taskId,
                        intent.getStringExtra("amount"),
                        screen?.payNowTaskData?.tag,
                        screen?.payNowTaskData?.subtag,
                        screen?.payNowTaskData?.funnelId,
                        screen?.payNowTaskData?.sourcePage,
                        extras,
                        resources.getString(R.string.verify_and_pay)
                )
    }

}
