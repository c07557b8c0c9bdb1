/*
 * Shows an order whose items or price differ from what was placed and lets the user settle it: pay
 * the difference, call the store through a sheet that ends in a masked-call request, or confirm
 * the changes. onCreate calls reload, which reads the task id, looks up the stored OrderListing on
 * an IO coroutine, then fetches EditOrderConfirmationData on the main thread. updateScreen renders
 * that data through the setUp methods. mTaskId, orderListing and editOrderData are lateinit and
 * are filled in that order, so actions and analytics work only after a load has succeeded. Each
 * settled outcome ends in markConfirmationBlockerCompleteAndFinish, which updates the stored
 * confirmation record before closing the screen.
 */
package `in`.calteria.editOrderConfirmation

import com.calteria.user.R
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ordertracking.OrderTrackingApiSource
import app.images.ImageLoadRequest
import com.calteria.user.databinding.ActivityEditOrderConfirmationBinding
import app.feedback.action.ScreenAction
import com.calteria.activities.ChatApplication
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.activities.SupportChatActivity
import com.calteria.faq.FaqActivity
import com.calteria.faq.ResultForCancelTask
import com.calteria.faq.ResultForChat
import com.calteria.network.API
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.pojo.Dummy
import com.calteria.pojo.EditOrderActionDialogInfo
import com.calteria.pojo.EditOrderActionItem
import com.calteria.pojo.EditOrderConfirmationData
import com.calteria.pojo.EditOrderUpdatesItem
import com.calteria.pojo.MaskedCallResponse
import com.calteria.utils.Analytics
import com.calteria.utils.ChatMessageUtils
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.SupportChatHelper
import com.calteria.utils.dpToPx
import com.calteria.utils.setBackgroundTintColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import dagger.android.AndroidInjection
import okhttp3.ResponseBody
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.Invoice
import `in`.calteria.others.confirmorder.adaptors.InvoiceAdaptor
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.http.PricingItem
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import `in`.calteria.revampedtasktracking.customviews.ChatBubbleViewRenderer
import `in`.calteria.revampedtasktracking.helper.CancelTaskHelper
import `in`.calteria.util.OkHttpUtil
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import json.adapters.WidgetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.calteria.activities.ChatSourceInfo
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.disposables.CompositeDisposable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import logging.CrashlyticsLogger
import logging.AppLogger

/**
 * Also serves as the widget callback for the item-difference list and as an analytics logger. Of
 * the callback methods, only onItemClicked acts; the others return empty results or do nothing.
 */
class EditOrderConfirmationActivity : AppCompatActivity(), WidgetCallback, AnalyticsLogger {
    companion object {
        private const val TAG = "EditOrderConfirmationActivity"
        private const val TASK_ID = "TASK_ID"
        private const val ENDPOINT_URL = "ENDPOINT_URL"
        /**
         * Passed as source and landing page in the analytics extras built here, and as the source
         * for support chat, navigation and inserted chat messages.
         */
        private const val SOURCE = "track_order_page_load"
        /**
         * Matched against EditOrderActionItem.actionType in reduceToActionClick and
         * findPayActionItem; any other action type is ignored.
         */
        private const val CALL = "CALL"
        private const val PAY_NOW = "PAY_NOW"
        private const val CONFIRM_ITEMS = "CONFIRM_ITEMS"

        @JvmStatic
        fun getIntent(taskId: String): Intent {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putString(TASK_ID, taskId)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * A null endpointUrl is still stored; reload then reads null and fetches by task id
         * instead of by URL. FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as an
         * application context start the screen.
         */
        fun startActivity(context: Context, taskId: String, endpointUrl: String? = null) {
            val intent = Intent(context, EditOrderConfirmationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putString(TASK_ID, taskId)
            bundle.putString(ENDPOINT_URL, endpointUrl)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityEditOrderConfirmationBinding
    private var mCompositeDisposable = CompositeDisposable()
    /**
     * Assigned at the start of reload when the intent carries a task id; reading it before that
     * throws, which is why onHelpClicked checks isInitialized.
     */
    lateinit var mTaskId: String
    /**
     * Set from the IO coroutine in reload before getEditOrderData is called, so getEventMeta,
     * support chat data and the cancel analytics can rely on it only after that lookup has
     * succeeded.
     */
    lateinit var orderListing: OrderListing
    private lateinit var cancelTaskHelper: CancelTaskHelper
    /**
     * Created once and reused for every render, so setUpItemDiffList can compare its current list
     * against new data instead of rebuilding the RecyclerView.
     */
    private val diffAdapter =
        BaseHomeAdapter(
            viewHolderFactory = EditOrderViewHolderFactoryImpl<WidgetModel>()
        )

    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource
    private var runnerDetails: Runner? = null
    private var actionPerformer: ActionPerformer? = null
    private var progressDialog: Dialog? = null
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Assigned only when a fetched response is not already confirmed; the payment retry button
     * reads it to find the PAY_NOW action again.
     */
    private lateinit var editOrderData: EditOrderConfirmationData
    private var chatBubbleViewRenderer: ChatBubbleViewRenderer? = null
    /**
     * Both values are captured in updateScreen just before logScreenLoad, and getEventMeta sends
     * them with every analytics event. quantityChanged counts the update groups, not the
     * individual items.
     */
    private var priceChanged: String? = null
    private var quantityChanged: String? = null

    /**
     * Supplies the API identifiers reported as the error source in the analytics extras below.
     */
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Posts the confirmation for mTaskId with an empty Dummy body while the progress dialog is
     * shown. Only a successful body flagged isAlreadyConfirmed logs and closes the screen. Of the
     * failure codes, only 400 gets handling, and other success bodies fall through with the screen
     * left as it is.
     */
    private fun confirmOrderChanges() {
        showDialog()
        val tasksApi = API.getInstance().tasksApi
        tasksApi.confirmOrderChanges(mTaskId, Dummy()).enqueue(object : Callback<EditOrderConfirmationData> {


            override fun onResponse(
                call: Call<EditOrderConfirmationData>,
                response: Response<EditOrderConfirmationData>
            ) {
                dismissDialog()
                // Confirmed
                if (response.isSuccessful) {
                    val body = response.body()
                    // The safe-call comparison with true treats a null body or a null flag as not
                    // confirmed.
                    if (body?.isAlreadyConfirmed == true) {
                        logConfirmed()
                        markConfirmationBlockerCompleteAndFinish()
                        return
                    }
                }
                if (response.code() == 400) {
                    if (response.errorBody() != null) {
                        // The error body is read fully as UTF-8 text, so it can be both parsed by
                        // Gson and sent raw as additional info in the analytics extras.
                        val errorInfo =
                            String(response.errorBody()!!.bytes(), Charsets.UTF_8)
                         val error =
                            Gson().fromJson<ServerErrorResponse>(
                                errorInfo,
                                ServerErrorResponse::class.java
                            )

                        ErrorHandler.showToast(
                            this@EditOrderConfirmationActivity, error.error.title,
                            0,
                            AnalyticsExtras(
                                "ConfirmMerchantEditChangesError",
                                errorLoggingConstants.v4TaskConfirmationApi,
                                response.code().toString(),
                                null,
                                null,
                                errorInfo,
                                ErrorPresentationType.TOAST.toString(),
                                SOURCE,
                                landingPage = SOURCE
                            )
                        )

                    } else {
                        // A 400 with no error body falls back to the shared API error display, and
                        // the missing body is logged.
                        CalteriaUtils.showApiError(response, null, null)
                        AppLogger.e("$TAG:No error body found.")
                    }
                }
            }

            // Transport failures, such as no network or a timeout, show a generic toast and report
            // the throwable's class name and message.
            override fun onFailure(call: Call<EditOrderConfirmationData>, t: Throwable) {
                dismissDialog()
                ErrorHandler.showToast(
                    this@EditOrderConfirmationActivity, "Something went wrong",
                    0,
                    AnalyticsExtras(
                        "ConfirmMerchantEditChangesError",
                        errorLoggingConstants.v4TaskConfirmationApi,
                        null,
                        t.message,
                        null,
                        t.javaClass.name,
                        ErrorPresentationType.TOAST.toString(),
                        SOURCE,
                        landingPage = SOURCE
                    )
                )
            }
        })
    }

    /**
     * Runs from the positive button of the call-store sheet. Any HTTP response, including an error
     * status, counts as done: it logs the cancellation and closes the screen.
     */
    private fun cancelTaskAction() {
        showDialog()
        val tasksApi = API.getInstance().tasksApi
        tasksApi.makeMaskedCall(mTaskId, Dummy()).enqueue(object : Callback<MaskedCallResponse> {

            override fun onResponse(
                call: Call<MaskedCallResponse>,
                response: Response<MaskedCallResponse>
            ) {
                dismissDialog()
                logCancelled()
                markConfirmationBlockerCompleteAndFinish()
            }

            // On a transport failure only the progress UI is hidden, and the screen stays open so
            // the user can try again.
            override fun onFailure(call: Call<MaskedCallResponse>, t: Throwable) {
                dismissDialog()
            }
        })
    }

    /**
     * runBlocking holds the calling thread, normally the main thread, until the repository update
     * on the IO dispatcher returns. Only then does finish run, so the stored record is updated
     * before the activity closes. false is passed for this task's merchant-edit confirmation.
     */
    private fun markConfirmationBlockerCompleteAndFinish() = runBlocking {
        return@runBlocking withContext(Dispatchers.IO) {
            postCheckoutModelsWrapperRepository.updateMerchantEditConfirmation(
                mTaskId,
                false
            )
        }.run { finish() }
    }

    /**
     * Rebuilds the progress dialog on each call, then switches two binding views in the opposite
     * direction to dismissDialog before showing it.
     */
    private fun showDialog() {
        createDialog(this)
        binding.l?.visibility = View.VISIBLE
        binding.k.visibility = View.GONE
        progressDialog?.show()
    }

    /**
     * Reverses showDialog's view changes and hides the dialog only if it is showing. Any exception
     * is swallowed, so calling it from late callbacks cannot crash the screen.
     */
    private fun dismissDialog() {
        try {
            binding.l?.visibility = View.GONE
            binding.k.visibility = View.VISIBLE

            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Called at the start of each render, so a full-screen error left by showKnownServerError is
     * cleared. It also makes visible binding.b, the container that setUpActions fills.
     */
    private fun dismissServerError() {
        binding.d.findViewById<View>(R.id.reload_button).visibility = View.GONE
        binding.k.visibility = View.VISIBLE
        binding.b.visibility = View.VISIBLE
    }

    /**
     * Any dialog still showing is dismissed before a new one is assigned, so repeated showDialog
     * calls never leave an orphaned dialog on screen. Non-activity contexts are ignored, and any
     * failure, such as a missing window, is only logged.
     */
    private fun createDialog(context: Context) {
        try {
            if (context is Activity) {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
                progressDialog = Dialog(context, R.style.calteria_progress_dialog)
                val inflater = LayoutInflater.from(context)
                val dialogLayout =
                    inflater.inflate(R.layout.calteria_progress_dialog_layout, null, false)
                // Cancel on outside touch and cancel on back are both turned off, so the dialog
                // goes away only through dismissDialog or the next createDialog.
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setContentView(dialogLayout)
                progressDialog!!.setCancelable(false)
                // Alpha 200 out of 255 gives a mostly opaque white backdrop over the screen while
                // a request is running.
                progressDialog!!.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.argb(
                            200,
                            255,
                            255,
                            255
                        )
                    )
                )
            }
        } catch (ex: Exception) {
            CrashlyticsLogger.logger.warnWithThrowable(ex.message ?: "e.message", ex)
        }
    }

    /**
     * Bound to the help view in onCreate. The guard keeps a tap from throwing when no task id has
     * been set.
     */
    fun onHelpClicked() {
        if (::mTaskId.isInitialized) {
            FreshChatABDecider.showFreshChatFAQ(mTaskId, this, FreshbotSourceType.MerchantEditConfirmation)
        }
    }

    /**
     * actionPerformer is null until reload finds a task id, so earlier widget clicks are dropped.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        actionPerformer?.perform(action)
    }

    /**
     * Widgets bound to this callback get a stream that completes at once without emitting tracking
     * events.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return Observable.empty()
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {}

    /**
     * Every path that closes the screen, including the early exits in reload and getEditOrderData,
     * runs through here, so the payment SDK set up in onResume is shut down first.
     */
    override fun finish() {
        DortarixPaymentService.terminateSdk()
        super.finish()
    }

    /**
     * Only RESULT_OK is handled for the FAQ request; for 9898, RESULT_OK and RESULT_CANCELED are
     * handled, and every other code falls through.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9898 is the request code passed in reduceToPayOption. Results under the FAQ request code
        // carry either a chat_with_support or a cancel_task extra.
        when (requestCode) {
            FaqActivity.REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data != null) {
                            if (data.hasExtra("chat_with_support")) {
                                // Without a partner conversation there is nowhere to post the
                                // support message, so the request is only logged and dropped.
                                if (orderListing.partnerConversation == null) {
                                    CrashlyticsLogger.logger.recordLog("Support requested for taskId $mTaskId, partner_conversation null")
                                    return
                                }
                                val convId = orderListing.partnerConversation!!.convId
                                // From API 33 the typed getParcelableExtra overload is used; older
                                // versions read an untyped Parcelable and cast it safely. A
                                // missing or mismatched extra throws, which crashes the screen.
                                val resultForChat =
                                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        data.getParcelableExtra("chat_with_support", ResultForChat::class.java)
                                    } else {
                                        data.getParcelableExtra<Parcelable>("chat_with_support") as? ResultForChat
                                    }) ?: throw RuntimeException("$TAG resultForChat is null")
                                // The chat type from the FAQ result becomes the message text that
                                // onGetSupportClicked posts into the conversation.
                                // SupportChatActivity opens only after the helper reports success.
                                onGetSupportClicked(
                                    mTaskId,
                                    convId,
                                    orderListing.isActive(),
                                    resultForChat.type
                                ){
                                    startChatActivity()

                                }
                            } else if (data.hasExtra("cancel_task")) {
                                val resultForCancelTask =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        data.getParcelableExtra("cancel_task", ResultForCancelTask::class.java)
                                    } else {
                                        data.getParcelableExtra<Parcelable>("cancel_task") as? ResultForCancelTask
                                    }
                                // The helper takes a possibly null result and reports back through
                                // one success lambda and one failure lambda; the failure lambda
                                // shows the message it receives as a toast.
                                cancelTaskHelper.handleCancelTaskResult(
                                    resultForCancelTask,
                                    {
                                        // Ride-style tasks also log a cancel-ride event using the
                                        // first pickup address, the last drop address and the
                                        // invoice total; any of these is null when missing.
                                        if (orderListing.isPillionTask) {
                                            val pickUp = if (orderListing.pickupLocations.isNotEmpty()) {
                                                orderListing.pickupLocations.first().addressLine
                                            } else {
                                                null
                                            }
                                            val dropOff = if (orderListing.dropLocations.isNotEmpty()) {
                                                orderListing.dropLocations.last().addressLine
                                            } else {
                                                null
                                            }
                                            val savings = orderListing.invoice.totalAmount?.toString()
                                            val runnerId = runnerDetails?.id
                                            val amountPaid = runnerDetails?.state
                                            Analytics.logCancelRide(pickUp, dropOff, savings, runnerId, amountPaid)
                                        }
                                        // The screen closes only after the stored confirmation
                                        // record has been updated.
                                        dismissDialog()
                                        markConfirmationBlockerCompleteAndFinish()
                                    },
                                    {
                                        CalteriaUtils.showMessageToast(it)
                                    }
                                )
                            }
                        }
                    }
                }
            }
            9898 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The SDK is also terminated again by finish, so this call runs before the
                        // blocking repository update.
                        DortarixPaymentService.terminateSdk()
                        markConfirmationBlockerCompleteAndFinish()
                    }
                    Activity.RESULT_CANCELED -> {
                        // The payment-failed error is built locally, so this sheet appears on
                        // every cancelled payment whatever the cause; it is skipped only if
                        // parsing the fixed body yields null.
                        getTakeMeHomeThrowable()?.let { error ->
                            val retryButton = ActionButton(text = "Retry") {
                                // Retry looks up the first PAY_NOW action in the last loaded data
                                // and restarts payment; if no such action exists, the tap does
                                // nothing.
                                val payment = findPayActionItem(editOrderData.actions)
                                payment?.let { reduceToPayOption(it) }
                            }
                            // The cancel button's own action is empty.
                            val cancelButton = ActionButton("Cancel") {}
                            ErrorHandler.showBottomSheetError(
                                this,
                                error,
                                retryButton,
                                cancelButton,
                                extras = AnalyticsExtras(
                                    error.type,
                                    error.failedUrl ?: "EditOrderConfirmationActivity_url_not_found",
                                    null,
                                    // Name of the enclosing method, reported with the error
                                    object {}.javaClass.enclosingMethod?.name,
                                    errorMessage = error.subtitle,
                                    additionalInfo = error.toString(),
                                    errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                                    source = SOURCE,
                                    landingPage = SOURCE
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On the first call the adapter is created with the pricing rows, and tapping a row opens its
     * breakdown sheet. Later calls only ask the existing adapter to redraw.
     */
    private fun setUpInvoice(invoice: Invoice) {
        binding.f.c.text = getString(R.string.total_amount)
        val list: ArrayList<PricingItem> = ArrayList()
        list.addAll(Invoice.getPricingItems(invoice))
        if (binding.f.b.adapter == null) {
            binding.f.b.adapter = InvoiceAdaptor(list, this) { clickedItem ->
                showChargesBreakDownBottomSheet(clickedItem)
            }

            // Nested scrolling is turned off so this list scrolls with its parent instead of on
            // its own.
            binding.f.b.layoutManager = LinearLayoutManager(this)
            binding.f.b.isNestedScrollingEnabled = false
        } else {
            binding.f.b.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Rows without a breakdown do nothing when tapped. Any open sheet is closed first, so
     * bottomSheet always holds the one on screen, and the breakdown view's close callback
     * dismisses it.
     */
    private fun showChargesBreakDownBottomSheet(item: PricingItem) {
        if (item.breakdown != null) {
            dismissBottomSheet()
            val bottomSheetHelper = BottomSheetHelper()
            val view = DeliveryBreakupView().getView(
                LayoutInflater.from(this),
                this,
                item.breakdown,
                item.breakdownTitle,
                { dismissBottomSheet() },
                null,
                null,
                null,
                null
            )
            bottomSheet = bottomSheetHelper.show(
                view,
                this,
                false,
                object : BottomSheetHelper.SetBottomSheetBehaviour {
                    override fun setBehaviour(view: View) {
                    }
                }
            )
        }
    }

    /**
     * Needs orderListing, so it is valid only after reload's lookup has succeeded; tag and subTag
     * come from the stored order.
     */
    private fun getSupportChatAnalyticsData(): ChatSourceInfo {
        return ChatSourceInfo(
            mTaskId,
            null,
            orderListing.tag,
            orderListing.subTag,
            null,
            SOURCE
        )
    }

    private fun startChatActivity() {
        val intent = Intent(this, SupportChatActivity::class.java)
        intent.putExtras(
            SupportChatActivity.buildArgs(mTaskId, SOURCE, null, getSupportChatAnalyticsData())
        )
        startActivity(intent)
    }

    /**
     * The helper opens support chat and then calls back. Without message text, onSuccess runs at
     * once. With text, a message insert is posted 500 ms later on the current thread's looper,
     * while onSuccess still runs immediately, before that insert.
     */
    private fun onGetSupportClicked(
        taskId: String,
        conversationId: String,
        isActive: Boolean,
        text: String?,
        extra: String? = null,
        onSuccess:() -> Unit
    ) {
        SupportChatHelper.startSupportChat(
            this, isActive, taskId, null, text, extra
        ) {
            if (text != null) {
                Handler().postDelayed({
                    ChatMessageUtils.insertAndNotify(
                        taskId,
                        conversationId,
                        text,
                        "TEXT",
                        null,
                        null,
                        SOURCE
                    )
                }, 500L)
            }
            onSuccess()
        }
    }

    /**
     * Injection runs before super.onCreate so the repository field is ready before reload reads
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityEditOrderConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.p.setOnClickListener {
            onHelpClicked()
        }
        // The renderer is tied to a view inside binding.c and reused by updateScreen for each chat
        // bubble.
        chatBubbleViewRenderer = ChatBubbleViewRenderer(binding.c.k)
        reload()
    }

    /**
     * The payment SDK is attached to the root view on every resume; finish is where it is
     * terminated.
     */
    override fun onResume() {
        super.onResume()
        DortarixPaymentService.initialiseWithContainer(this, binding.root, TAG)
    }

    /**
     * The new intent becomes the activity's intent, which reload reads, and the disposed container
     * is replaced with a fresh one before reloading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        mCompositeDisposable.dispose()
        mCompositeDisposable = CompositeDisposable()
        reload()
    }

    /**
     * Only the disposable container is cleared here; Retrofit calls already queued are not tied to
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_order, menu)
        // The item's action view gets its own click listener, because taps on a custom action view
        // may not reach onOptionsItemSelected.
        val item = menu.findItem(R.id.refund_arribal)
        item.actionView?.let { view ->
            view.setOnClickListener {
                FreshChatABDecider.showFreshChatFAQ(mTaskId, this, FreshbotSourceType.MerchantEditConfirmation)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Selecting the item is consumed with no action, so it never reaches the default handling; the
     * work happens in the action view's listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refund_arribal) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The unread-count receiver is unregistered on each stop, and any exception from that call is
     * only logged verbosely.
     */
    override fun onStop() {
        super.onStop()
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(unreadCountChangeReceiver)
        } catch (e: Exception) {
            CrashlyticsLogger.logger.verbose("Not started the receiver")
        }
    }

    override fun onBackPressed() {
        // Back press does nothing on this screen
    }

    /**
     * Called from onCreate, from onNewIntent and from the full-screen error's Retry button. Each
     * call reads the current intent and rebuilds the cancel helper and action performer.
     */
    private fun reload() {
        val bundle = intent
        val taskId: String? = bundle?.getStringExtra(TASK_ID)
        val url: String? = bundle?.getStringExtra(ENDPOINT_URL)

        // A missing task id closes the screen at once. Otherwise the data is requested after the
        // order listing lookup succeeds.
        if (taskId != null) {
            mTaskId = taskId
            // The helper is built from the task id, so a new intent with another task id gets a
            // helper for that task.
            cancelTaskHelper = CancelTaskHelper(this@EditOrderConfirmationActivity,taskId )
            actionPerformer =
                ActionPerformer(
                    appNavigator =
                    AppNavigator(
                        SOURCE,
                        this,
                        null
                    )
                )
        } else {
            AppLogger.e("Invalid task id")
            dismissDialog()
            finish()
            return
        }

        // The launch runs in its own IO scope, not as a child of runBlocking, so runBlocking does
        // not wait for it. The lookup and the fetch go on after reload returns.
        runBlocking {
            CoroutineScope(Dispatchers.IO).launch {
                val orderListing: OrderListing? =
                    postCheckoutModelsWrapperRepository.getOrderListing(taskId)
                // A missing stored order closes the screen without fetching, because later steps
                // need orderListing.
                if (orderListing == null) {
                    AppLogger.e("Invalid state - Task not found")
                    finish()
                } else {
                    this@EditOrderConfirmationActivity.orderListing = orderListing
                    // The network call and the dialog handling in getEditOrderData touch views, so
                    // they are moved back to the main thread.
                    withContext(Dispatchers.Main) { getEditOrderData(taskId, url) }
                }
            }
        }
    }

    /**
     * Clears any server error first and then renders from the response, so a retry after an error
     * replaces the error view.
     */
    private fun updateScreen(editOrderData: EditOrderConfirmationData) {
        dismissServerError()
        // The elvis branch hides the chat view when there is no chat. It also runs when the let
        // block yields null, as it would if the renderer were null.
        editOrderData.taskState.chat?.let { chat ->
            binding.c.root.setVisibility(true)
            chatBubbleViewRenderer?.renderChatBubble(chat, false, this)
        }?: binding.c.root.setVisibility(false)
        editOrderData.taskState.store.let { store ->
            binding.q.text = store.name.text.spannedText(store.name.span)

            // Without an icon URL the image view keeps whatever it showed before; with one, a
            // placeholder is shown while the image loads.
            if (store.iconUrl != null) {
                ImageLoadRequest.ImageRequestBuilder(binding.j, store.iconUrl)
                    .setPlaceholder(com.calteria.obvetec.R.drawable.ic_thunder)
                    .loadWithState()
            }

        }
        with(binding) {
            // Summary and title are HTML, rendered with the custom tag handler; a null value
            // clears the text instead of leaving old content.
            o.text = editOrderData.summaryInfo?.let {
                Html.fromHtml(it, null, MyHtmlTagHandler()) }
                    ?: ""
            h.text = editOrderData.itemDifferenceTitleHtml?.let {
                Html.fromHtml(it, null, MyHtmlTagHandler()) }
                    ?: ""
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception is not caught here.
            editOrderData.itemDifferenceBgColor?.let {
                h.setBackgroundColor(Color.parseColor(it))
            }
        }
        priceChanged = editOrderData.invoice?.totalAmount?.value

        editOrderData.invoice?.let {
            setUpInvoice(it)
        }
        quantityChanged = editOrderData.itemDifference?.size?.toString()

        editOrderData.itemDifference?.let {
            setUpItemDiffList(setUpItems(it))
        }

        editOrderData.actions?.let {
            setUpActions(it)
        }
        // Logged after priceChanged and quantityChanged are set, so the event carries this
        // response's values.
        logScreenLoad()
    }

    /**
     * Splits 85 % of the width evenly and gives the last button the other 15 %. With 3 actions,
     * each gets about 0.283 and the last 0.433, for a total of 1.0; a single action gets 1.0. An
     * empty list only clears the container.
     */
    private fun setUpActions(actions: List<EditOrderActionItem>) {
        val share: Double = 0.85 / actions.size
        // Old buttons are removed first, so a re-render never duplicates them.
        binding.b.removeAllViews()

        for ((index, action) in actions.withIndex()) {
            // The last action takes the remaining width
            val fill: Double = if (index == actions.size - 1) {
                0.15
            } else {
                0.0
            }

            binding.b.addView(
                getActionView(
                    action,
                    fill + share
                )
            )
        }
    }

    private fun getActionView(item: EditOrderActionItem, weight: Double): View {
        val inflater = LayoutInflater.from(this)

        val view =
            inflater.inflate(R.layout.edit_order_confirmation_view_item_action, binding.b, false)
        val actionContainer = view.findViewById<LinearLayout>(R.id.root)
        val actionText = view.findViewById<TextView>(R.id.actionButton)
        // Width 0 with a weight lets the LinearLayout share the width by the weights from
        // setUpActions.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.weight = weight.toFloat()

        actionContainer.layoutParams = params

        item.title?.let {
            actionText.text = Html.fromHtml(it, null, MyHtmlTagHandler())
        }

        item.bgColor?.let {
            actionText.setBackgroundTintColor(Color.parseColor(it))
        }

        item.textColor?.let {
            actionText.setTextColor(Color.parseColor(it))
        }

        // Each button keeps its own item, so a tap dispatches on that item's action type.
        actionText.setOnClickListener { reduceToActionClick(item) }

        return view
    }

    private fun reduceToActionClick(item: EditOrderActionItem) {
        when (item.actionType) {
            PAY_NOW -> reduceToPayOption(item)
            CALL -> reduceToCallOption(item)
            CONFIRM_ITEMS -> reduceToConfirmOption()
        }
    }

    /**
     * An action without payment options does nothing. The result comes back to onActivityResult
     * under request code 9898.
     */
    private fun reduceToPayOption(item: EditOrderActionItem) {
        val pay = item.payment_options ?: return
        val bundle = Bundle()
        bundle.putDouble("amount", pay.amount)
        bundle.putString("task_id",  pay.task_id)
        bundle.putString("option_id", pay.option_id)

        startActivityForResult(
            PaymentsWrapperActivity.createIntent(
                this,
                bundle,
                PaymentsWrapperActivity.PaymentScreenData(4, null, ArrayList(), null),
                PaymentMetaData(pay.option_id, null, null)
            ),
            9898
        )
    }

    private fun reduceToCallOption(item: EditOrderActionItem) {
        item.dialogInfo?.let {
            showCallStoreOption(it)
        }
    }

    /**
     * The confirm action has no payload of its own; confirmation is posted for mTaskId.
     */
    private fun reduceToConfirmOption() {
        confirmOrderChanges()
    }

    /**
     * Starts from the order's own event metadata and then sets four keys, so those keys override
     * any values the metadata already holds. It needs orderListing to be initialized.
     */
    private fun getEventMeta(): HashMap<String, String?> {
        val extras = HashMap<String, String?>()
        orderListing.let {
            it.eventMeta?.let { event ->
                extras.putAll(event)
            }
        }
        extras["landing_page"] = "merchant_edit_confirmation"
        extras["session_id"] = ChatApplication.userSessionId
        extras["price_changed"] = priceChanged
        extras["quantity_changed"] = quantityChanged
        return extras
    }

    /**
     * Logged only when the confirm call answers with an already-confirmed body.
     */
    private fun logConfirmed() {
        Analytics.logEvent(
            eventName = "merchant_item_confirmation_confirmed",
            events = getEventMeta()
        )
    }

    /**
     * Logged from cancelTaskAction on any HTTP response.
     */
    private fun logCancelled() {
        Analytics.logEvent(
            eventName = "merchant_item_confirmation_cancelled",
            events = getEventMeta()
        )
    }

    private fun logScreenLoad() {
        Analytics.logEvent(
            eventName = "merchant_edit_confirmation",
            events = getEventMeta()
        )
    }

    /**
     * Builds a fixed JSON error body, wraps it in a 400 HttpException and parses it with the
     * shared ErrorHandler, so the payment-failed sheet uses the same error model as server errors.
     */
    private fun getTakeMeHomeThrowable(): ServerErrorResponse.ServerError? {

        val convertedErrorBody: ResponseBody = OkHttpUtil.getResponseBodyForJson("  {\n" +
                "    \"error\": {\n" +
                "      \"type\": \"TakeMeHomeError\",\n" +
                "      \"title\": \"Payment failed\",\n" +
                "      \"subtitle\": \"Transaction failed. If you have been charged, a refund shall be processed within 5-7 working days. Click to retry or try another payment method.\",\n" +
                "\"failedUrl\": \"\"\n" +
                "    }\n" +
                "  }")

        val error = HttpException(Response.error<String>(400, convertedErrorBody))

        return ErrorHandler.tryParse(error)?.error
    }


    /**
     * Flattens the update groups into list widgets. For each group, it adds the group widget, then
     * each item with the group's disable flag (null counts as false), a 1 dp separator between
     * items and a 4 dp divider after the group when divider is true. A group of 3 items with
     * divider on gives header, item, space, item, space, item, divider: 7 widgets.
     */
    private fun setUpItems(
        updatesItem: List<EditOrderUpdatesItem>
    ): List<BaseCalteriaWidget> {
        val listWidget = ArrayList<BaseCalteriaWidget>()
        updatesItem.forEach { updates ->
            listWidget.add(updates)
            updates.items?.let { list ->
                list.lastIndex.let { lastIndex ->
                    list.forEachIndexed { i, item ->
                        listWidget.add(item.copy(disable = updates.disable ?: false))
                        // lastIndex is -1 for an empty item list, so nothing is added; for a
                        // one-item list no separator follows the item.
                        if (i < lastIndex) {
                            listWidget.add(
                                SpaceWidget(
                                    "#F3F3F5",
                                    dpToPx(1),
                                    null,
                                    16,
                                    16,
                                    false
                                )
                            )
                        }
                    }
                }
            }
            if (updates.divider == true) {
                listWidget.add(
                    SpaceWidget(
                        "#F3F3F5",
                        dpToPx(4),
                        null,
                        null,
                        null,
                        false
                    )
                )
            }
        }
        return listWidget
    }

    /**
     * The first call attaches the shared adapter and layout manager. Later calls replace the data
     * only when its content differs, which avoids redraws when a reload returns the same items.
     */
    private fun setUpItemDiffList(list: List<BaseCalteriaWidget>) {
        if (binding.g.adapter == null) {
            val layoutManager = LinearLayoutManager(this)
            diffAdapter.setData(list)
            binding.g.run {
                adapter = diffAdapter
                this.layoutManager = layoutManager
                isNestedScrollingEnabled = false
            }
        } else {
            if(!diffAdapter.list.deepEqualTo(list)) {
                diffAdapter.setData(list)
            }
        }
    }

    /**
     * Uses the endpoint URL from the launching intent when one is given, and otherwise the task id
     * endpoint. The progress dialog is shown for the length of the request.
     */
    private fun getEditOrderData(taskId: String?, endpointUrl: String?) {
        this.showDialog()

        val tasksApi = API.getInstance().tasksApi
        val editOrderCall = if (endpointUrl != null) tasksApi.confirmOrderChangesDynamicUrl(endpointUrl)
        else tasksApi.getEditedOrderDetails(taskId)
        editOrderCall.enqueue(object : Callback<EditOrderConfirmationData> {
            override fun onResponse(
                call: Call<EditOrderConfirmationData>,
                response: Response<EditOrderConfirmationData>
            ) {
                this@EditOrderConfirmationActivity.dismissDialog()
                // A successful status with an empty body is handled like an error status.
                if (response.isSuccessful && response.body() != null) {
                    val editOrderData = response.body()!!

                    // Data that is already confirmed closes the screen without rendering or
                    // logging anything.
                    if (editOrderData.isAlreadyConfirmed == true) {
                        AppLogger.e("Order confirmation already done")
                        this@EditOrderConfirmationActivity.dismissDialog()
                        this@EditOrderConfirmationActivity.finish()
                    } else {
                        this@EditOrderConfirmationActivity.editOrderData = editOrderData
                        updateScreen(editOrderData)
                    }
                } else {
                    try {
                        // A 400 with a body becomes a full-screen error whose Retry runs reload
                        // again. A 400 without a body uses the shared API error display. Any other
                        // failing status closes the screen.
                        if (response.code() == 400) {
                            if (response.errorBody() != null) {
                                val errorInfo =
                                    String(response.errorBody()!!.bytes(), Charsets.UTF_8)

                                val error =
                                    Gson().fromJson<ServerErrorResponse>(
                                        errorInfo,
                                        ServerErrorResponse::class.java
                                    )

                                showKnownServerError(error.error)
                            } else {
                                CalteriaUtils.showApiError(response, null, null)
                                AppLogger.e("$TAG: Error while fetching EditOrderConfirmationData")
                            }
                        } else {
                            this@EditOrderConfirmationActivity.finish()
                        }
                    } catch (e: Exception) {
                        ErrorHandler.showToast(
                            this@EditOrderConfirmationActivity, "Something went wrong",
                            0,
                            AnalyticsExtras(
                                "SystemError",
                                errorLoggingConstants.postOrderEditOrder,
                                response.code().toString(),
                                e.message,
                                null,
                                response.errorBody()?.string(),
                                ErrorPresentationType.TOAST.toString(),
                                SOURCE,
                                landingPage = SOURCE
                            )
                        )
                    }
                }
            }

            // A transport failure keeps the screen open and shows only a toast, with no retry
            // view.
            override fun onFailure(call: Call<EditOrderConfirmationData>, t: Throwable) {
                this@EditOrderConfirmationActivity.dismissDialog()
                ErrorHandler.showToast(
                    this@EditOrderConfirmationActivity, "Something went wrong",
                    0,
                    AnalyticsExtras(
                        "SystemError",
                        errorLoggingConstants.postOrderEditOrder,
                        null,
                        t.message,
                        null,
                        t.toString(),
                        ErrorPresentationType.TOAST.toString(),
                        SOURCE,
                        landingPage = SOURCE
                    )
                )
            }
        })
    }
    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, which rebuilds the help item and
     * its listener.
     */
    private val unreadCountChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Shows the error inside binding.d using the given error and reload ids. The Retry action
     * reruns the whole load, including the stored-order lookup.
     */
    private fun showKnownServerError(error: ServerErrorResponse.ServerError) {
        ErrorHandler.showContextualError(
            binding.d,
            R.id.layout_on_error,
            R.id.reload_button,
            error,
            ActionButton(text = "Retry", action = {
                reload()
            }),
            null,
            extras = AnalyticsExtras(
                errorType = error.type ?: "SystemError",
                errorSourceApi = errorLoggingConstants.postOrderEditOrder,
                errorMessage = error.title,
                additionalInfo = error.toString(),
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = SOURCE,
                landingPage = SOURCE
            )
        )
    }

    /**
     * Returns the first PAY_NOW action in list order, or null when the list is null or has none.
     */
    private fun findPayActionItem(actionItem: List<EditOrderActionItem>?): EditOrderActionItem? {
        actionItem?.forEach { if (PAY_NOW == it.actionType) return it }
        return null
    }

    /**
     * Any open sheet is closed first. The positive button closes this sheet and starts
     * cancelTaskAction; the negative button and back only close it.
     */
    private fun showCallStoreOption(dialogInfo: EditOrderActionDialogInfo) {
        dismissBottomSheet()
        val bottomSheetHelper = BottomSheetHelper()
        val callUserBottomSheet = CallUserBottomSheet()
        val layoutInflater = LayoutInflater.from(this@EditOrderConfirmationActivity)

        this.bottomSheet = bottomSheetHelper.show(
            callUserBottomSheet.getView(
                inflater = layoutInflater,
                dialogInfo = dialogInfo,
                callbacks = object : CallUserBottomSheet.Callbacks {
                    override fun onPositiveButtonClicked() {
                        dismissBottomSheet()
                        cancelTaskAction()
                    }

                    override fun onNegativeButtonClicked() {
                        dismissBottomSheet()
                    }

                    override fun onBackPressed() {
                        dismissBottomSheet()
                    }
                }
            ),
            this,
            false,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                }
            }
        )
    }

    /**
     * Dismissing does not clear the field, so a later dismiss acts on the same, already closed
     * sheet.
     */
    private fun dismissBottomSheet() {
        this.bottomSheet?.dismiss()
    }

    override val lifeCycle: Lifecycle get() {
        return lifecycle
    }

    /**
     * Analytics for this page are reported under the activity's TAG.
     */
    override val pageName: String get() {
        return TAG
    }

    /**
     * Intentionally empty: analytics from this screen go straight through Analytics.logEvent in
     * the log methods above.
     */
    override fun logAnalytics(name: String, extras: Map<String, String?>?) {

    }
}
