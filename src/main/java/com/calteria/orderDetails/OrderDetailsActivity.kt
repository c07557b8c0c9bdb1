/*
 * Shows the details of one task, either an order or a ride, and offers actions on it: tracking,
 * reorder, support chat, emailing the invoice and cancelling. onCreate reads the task id, source
 * and funnel extras and builds a TaskStatusViewModel. loadData subscribes to its task stream, and
 * each TaskData emission is stored in taskData and then drives the menu, header, action button,
 * invoice and rider section. After that, a second subscription starts: partner info for ride
 * tasks, the order form for other tasks. Most binders and navigation helpers sit in the companion
 * object, take the activity as a parameter and read its views and taskData, so they may run only
 * after the first emission. Cancellation arrives as a result from the FAQ screen and goes either
 * through a pillion request-then-confirm pair of calls or through TaskStatusUpdater.
 */
package com.calteria.orderDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy

import com.calteria.activities.MVVMBaseActivity
import com.calteria.activities.SupportChatActivity
import com.calteria.activities.ChatSourceInfo
import com.calteria.activities.TaskTrackingActivity
import com.calteria.database.contract.TaskContract
import com.calteria.database.tables.RunnerContract
import com.calteria.dataclasses.TaskData
import com.calteria.faq.FaqActivity
import com.calteria.faq.ResultForCancelTask
import com.calteria.faq.ResultForChat
import com.calteria.network.API
import com.calteria.orderDetails.itemList.CatelogedItemListView
import com.calteria.orderDetails.itemList.ItemListEntry
import com.calteria.orderDetails.itemList.ItemListEntryImpl
import com.calteria.orderDetails.itemList.NonCatelogedItemListView
import com.calteria.pojo.Dummy
import com.calteria.pojo.PartnerInfo
import com.calteria.pojo.TaskTrackingModel
import com.calteria.pojo.createtask.DiscoveryFinalSubmitData
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.DataRepoUtil
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.calteria.utils.SupportChatHelper
import com.calteria.utils.TaskStatusUpdater
import com.calteria.utils.ViewUtils
import com.calteria.viewmodel.TaskStatusViewModel
import com.calteria.storelisting.toolbarview.HeaderView

import image.process.ImageLoader

import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.others.BillObject
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.Invoice
import `in`.calteria.others.confirmorder.adaptors.InvoiceAdaptor
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.http.PricingItem
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskState
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.pillion.network.PillionRequestCancelRequest
import `in`.calteria.pillion.network.PillionRequestCancelResponse
import `in`.calteria.revampedorderdetails.model.EmailInvoiceResponse


import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Listens to app bar offset changes to switch between the floating header and the toolbar header.
 * It implements AnalyticsInterface through pageId and source.
 */
class OrderDetailsActivity : MVVMBaseActivity(), AppBarLayout.OnOffsetChangedListener, AnalyticsInterface {

    /**
     * Created in onCreate once taskId is known. It supplies the task, order form and partner info
     * streams that loadData and its subscriptions consume.
     */
    private lateinit var taskStatusViewModel: TaskStatusViewModel

    /**
     * Read from the "task_id" extra in onCreate. Every API call, content query, navigation intent
     * and analytics event on this screen uses it.
     */
    internal lateinit var taskId: String

    /**
     * Passed as the caller tag when opening task tracking, and used as the log tag in
     * observeTaskTracking.
     */
    private val tag = "OrderDetailsActivity"

    /**
     * Latch for onOffsetChanged. It flips at each collapse transition, so the toolbar header's
     * visibility is written only when the state changes, not on every offset callback.
     */
    private var headerVisible = false

    /**
     * Replaced on each task emission in loadData. Reading it before the first emission throws
     * UninitializedPropertyAccessException, which is why onCreateOptionsMenu checks isInitialized
     * first.
     */
    internal lateinit var taskData: TaskData

    /**
     * The breakup sheet most recently opened by showDeliveryBreakup. It stays null until the first
     * sheet is shown and keeps the last dialog even after it is dismissed.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Cleared and refilled by showInvoice on each emission, then handed to the invoice adapter, so
     * rows never accumulate across emissions.
     */
    private val invoiceItems = arrayListOf<PricingItem>()

    private lateinit var actionButton: TextView

    private lateinit var actionLayout: LinearLayout

    /**
     * The US locale keeps month abbreviations and the AM/PM marker in English on any device
     * locale. The pattern gives an abbreviated month, the day, then a 12-hour time with its
     * marker.
     */
    private val dateFormat = SimpleDateFormat("MMM d, h:mm a", Locale.US)

    /**
     * Sent along with support chat as the last field of ChatSourceInfo.
     */
    override var pageId = "track_order_order_details_load"

    /**
     * Assigned in onCreate from the "SOURCE_PAGE_EVENT" extra. Bundle.getString with a default
     * returns the empty string when the key is absent or holds null, and newIntent stores null
     * when no source is given.
     */
    override lateinit var source: String

    internal val analytics = MixpanelAnalytics()

    /**
     * Each getter calls findViewById on every access instead of caching the view, so they are
     * valid only after setContentView has run in onCreate.
     */
    private val appbar: AppBarLayout get() = findViewById(R.id.appbar)
    private val collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
    private val toolbar_header_view: HeaderView get() = findViewById(R.id.toolbar_header_view)
    private val float_header_view: HeaderView get() = findViewById(R.id.float_header_view)
    private val headerContainer: View get() = findViewById(R.id.headerContainer)
    private val orderStatusTextView: TextView get() = findViewById(R.id.orderStatusTextView)
    private val orderStatusContainer: ViewGroup get() = findViewById(R.id.orderStatusContainer)
    private val riderView: RiderView get() = findViewById(R.id.riderView)
    private val send_invoice_btn: TextView get() = findViewById(R.id.send_invoice_btn)
    private val action_Layout: LinearLayout get() = findViewById(R.id.action_Layout)

    /**
     * Resolved on first access from the "FUNNEL_ID" extra, falling back to the empty string when
     * the extra is missing or null. The !! throws if the intent carries no extras bundle at all.
     */
    private val funnelId: String by lazy {
        intent.extras!!.getString("FUNNEL_ID", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // A fresh AppBarLayout.Behavior is installed so a drag callback can be attached to it.
        // Because canDrag returns false, the user cannot collapse the header by dragging the app
        // bar itself; only the scrolling content moves it.
        val barLayoutParams = appbar.layoutParams as CoordinatorLayout.LayoutParams
        barLayoutParams.behavior = AppBarLayout.Behavior()
        val behavior = barLayoutParams.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
        // The !! depends on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.back_arrow_black_icon)
        // Registers onOffsetChanged so the toolbar header switches as the app bar collapses and
        // expands.
        appbar.addOnOffsetChangedListener(this@OrderDetailsActivity)
        toolbar_header_view.applyOrderDetailsStyling()
        float_header_view.applyOrderDetailsStyling()
        // These are the extras newIntent writes. The view model must be created after taskId is
        // read, because it is built for that id.
        taskId = intent.getStringExtra("task_id")
        source = intent.extras!!.getString("SOURCE_PAGE_EVENT", "")
        Logger.log(TAG, "selected Task : $taskId")
        taskStatusViewModel = TaskStatusViewModel(taskId)
        // action_btn and action_Layout are the views setupActionButton later labels, wires up or
        // hides.
        actionButton = findViewById(R.id.action_btn)
        actionLayout = findViewById(R.id.action_Layout)
    }

    /**
     * Dismisses the sheet only if one has been opened. The field is not cleared, so a later call
     * dismisses the same dialog again.
     */
    internal fun dismissBottomSheet() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog!!.dismiss()
        }
    }

    override fun onStop() {
        // Dismissing before super.onStop closes any open breakup sheet whenever the screen leaves
        // view.
        dismissBottomSheet()
        super.onStop()
    }

    /**
     * Returns true only when the stored user email is null or empty, the task status equals
     * "completed" ignoring case, and the invoice status is exactly "PAID". A null invoice gives
     * false. updateSendInvoiceButton uses this to decide whether the send-invoice button appears.
     */
    private fun isPaidAndCompleted(): Boolean {

        if (CalteriaPreferences.getInstance().userEmail.isNullOrEmpty()) {
            if (taskData.status.toLowerCase() == "completed".toLowerCase()) {
                val invoice = taskData.invoice
                if (invoice?.status == "PAID") {
                    return true
                }
            }
        }
        return false
    }

    private fun openTaskTracking() {
        // SINGLE_TOP together with CLEAR_TOP reuses a tracking screen already in the back stack
        // and removes the activities above it, instead of stacking another copy. This screen's tag
        // and funnel id go with the task id.
        val intent = Intent(this, TaskTrackingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(TaskTrackingActivity.buildArguments(taskId, tag, funnelId))
        startActivity(intent)
    }

    private fun isRideTask(): Boolean {
        // A ride task is one whose tag CalteriaUtils.isRideTag accepts. This choice switches the
        // header title, button text, rider card and the second subscription.
        return CalteriaUtils.isRideTag(taskData.tag)
    }

    /**
     * The status bar takes the header's colour, so the coloured header reaches the top of the
     * screen.
     */
    private fun setAppbarColor(color: Int) {
        window.statusBarColor = color
    }

    /**
     * The support menu appears only after taskData exists and the task is no longer active. Before
     * the first emission, or while the task is active, the menu stays empty. loadData calls
     * invalidateOptionsMenu on each emission so this runs again with fresh data.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (::taskData.isInitialized) {
            if (!CalteriaUtils.isTaskActive(taskData.status, taskData.tag, taskData.taskState)) {
                menuInflater.inflate(R.menu.support_menu, menu)
                val supportMenuItem = menu!!.findItem(R.id.support)
                FreshChatABDecider.unreadNotifDecider(menu, taskData, false, this)
                // Taps reach the item's action view, not onOptionsItemSelected. The listener opens
                // the conversation with the task's credit score and city id.
                supportMenuItem.actionView.setOnClickListener {
                    FreshChatABDecider.openFreshConversations(
                        taskId,
                        this@OrderDetailsActivity,
                        taskData.userCreditScore,
                        taskData.cityId
                    )
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Consumed without further action, because the action view's own click listener does
            // the work.
            R.id.support -> return true
            android.R.id.home -> {
                // The home arrow simply closes this screen.
                finish();return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * percentage is the collapsed fraction: 0 when fully expanded, 1 when fully collapsed. The
     * flag starts false, so the first callback below 1 hides the toolbar header and sets the flag.
     * Reaching 1 then shows the header and clears the flag, so each transition is applied once.
     * With a scroll range of 0 and an offset of 0 the division gives NaN and neither branch runs.
     * The !! throws for a null app bar.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = appBarLayout?.totalScrollRange!!
        val percentage = abs(verticalOffset).toFloat() / scrollRange.toFloat()

        when {
            (percentage == 1f) && headerVisible -> {
                toolbar_header_view.visibility = View.VISIBLE
                headerVisible = !headerVisible
            }
            (percentage < 1f) && !headerVisible -> {
                toolbar_header_view.visibility = View.GONE
                headerVisible = !headerVisible
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 12 with an OK result, the invoice is emailed unless the returned
            // data sets "skip_setup_clicked" to true. A missing extra counts as false.
            12 -> {
                if (resultCode == Activity.RESULT_OK) {

                    // Without result data the skip flag cannot be read, so nothing is sent.
                    if(data == null) return

                    if (!data.getBooleanExtra("skip_setup_clicked", false)) {
                        // An unsuccessful response or a network failure is reported through
                        // showApiError. A successful call changes nothing on screen.
                        API.getInstanceWithContext(this).paymentApi.emailInvoice(taskId, Dummy()).enqueue(object : retrofit2.Callback<EmailInvoiceResponse> {
                            override fun onResponse(call: retrofit2.Call<EmailInvoiceResponse>, response: retrofit2.Response<EmailInvoiceResponse>) {
                                if (!response.isSuccessful) CalteriaUtils.showApiError(response, null, null)
                            }

                            override fun onFailure(call: retrofit2.Call<EmailInvoiceResponse>, t: Throwable) {
                                CalteriaUtils.showApiError(null, t, null)
                            }
                        })
                    }
                }
            }

            // The FAQ screen returns either a chat request or a cancel request. The chat extra is
            // checked first, so data carrying both extras only opens chat.
            FaqActivity.REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK -> if (resultCode == Activity.RESULT_OK && data != null) {

                if (data.hasExtra("chat_with_support")) {
                    val result = data.getParcelableExtra<ResultForChat>("chat_with_support")
                    val chatText = result.chatText
                    val category = result.type

                    val openSupportChatCallback = { openSupportChat(this@OrderDetailsActivity) }

                    // startSupportChat receives the task's active state, its id, the chat reason
                    // and the category. The trailing lambda opens the support chat screen for this
                    // task.
                    SupportChatHelper.startSupportChat(
                        this,
                        CalteriaUtils.isActiveStatus(taskData.status),
                        taskData.taskId,
                        reason = chatText,
                        type = category
                    ) { openSupportChatCallback() }
                } else if (data.hasExtra("cancel_task")) {
                    val result = data.getParcelableExtra<ResultForCancelTask>("cancel_task")
                    // A pillion task first needs its cancel request accepted with code "200"
                    // before the confirm step. Any other code, or a null body, shows a retry error
                    // and stops. Other tasks go straight to the status update.
                    if (taskData.isPillionTask) {
                        val reason = result.reason
                        // The loader is hidden in both the failure and success callbacks before
                        // anything else runs.
                        LoaderHelper.init(this)
                        LoaderHelper.show()
                        API.getInstanceWithContext(this).service.pillionRequestCancel(
                            PillionRequestCancelRequest(taskId),
                            object : Callback<PillionRequestCancelResponse> {
                                override fun failure(error: RetrofitError?) {
                                    LoaderHelper.hide()
                                    CalteriaUtils.handleRetrofitError(error, null)
                                }

                                override fun success(
                                    t: PillionRequestCancelResponse?,
                                    response: Response?
                                ) {
                                    LoaderHelper.hide()

                                    if ("200" != t?.code) {
                                        CalteriaUtils.showTryAgainError()
                                        return
                                    }

                                    // The reason was captured before the call. taskData is still a
                                    // pillion task here, so this continues to
                                    // confirmPillionCancel.
                                    cancelTaskWithReason(reason)
                                }
                            }
                        )
                    } else {
                        cancelTaskWithReason(result.reason)
                    }
                }
            }
        }
    }

    /**
     * Routes by task kind. Pillion tasks confirm with a non-null reason, where a null reason
     * becomes the empty string. Other tasks get the status "Cancelled" through TaskStatusUpdater,
     * with the reason passed as given.
     */
    private fun cancelTaskWithReason(reason: String?) {
        if (taskData.isPillionTask)
            confirmPillionCancel(reason ?: "")
        else
            cancelTask("Cancelled", reason)
    }

    /**
     * The runner id and status come from the first matching row of the local runner table and are
     * read before the confirm call, so they reflect the runner as stored before cancelling. With
     * no cursor or no row, both stay null.
     */
    private fun confirmPillionCancel(reason: String) {

        val confirmRequest =
            PillionConfirmCancelRequest(taskId, reason)
        val cursor = contentResolver.query(RunnerContract.CONTENT_URI, arrayOf(
            "runner_id",
            "status"), RunnerContract.whereTaskId(
            taskId
        ), null, null)
        val (runnerId, runnerStatus) = cursor?.let {
            if (it.moveToFirst()) {
                Pair(it.getString(0), it.getString(1))
            } else {
                Pair(null, null)
            }
        } ?: Pair(null, null)
        // The cursor is closed before the network call, so no database handle stays open while
        // waiting for the response.
        cursor?.close()
        LoaderHelper.init(this)
        LoaderHelper.show()
        // On code "200" the screen finishes and then starts observing task tracking with the
        // captured runner values. Any other code, or a null body, shows a retry error and leaves
        // the screen open.
        API.getInstanceWithContext(this).service.pillionConfirmCancel(confirmRequest, object :
            Callback<PillionConfirmCancelResponse> {
            override fun success(
                t: PillionConfirmCancelResponse?,
                response: Response?
            ) {
                LoaderHelper.hide()
                if ("200" != t?.code) {
                    CalteriaUtils.showTryAgainError()
                    return
                }

                finish()
                if (taskData.isPillionTask) {
                    observeTaskTracking(this@OrderDetailsActivity, runnerId, runnerStatus)
                }
            }

            override fun failure(error: RetrofitError?) {
                LoaderHelper.hide()
                CalteriaUtils.handleRetrofitError(error, null)
            }
        })
    }

    /**
     * Shows the loader and sends the new status and reason. The screen is left through
     * onBackPressed only when the callback reports the status "Deleted"; any other reported status
     * just hides the loader. Retrofit failures are handed to handleRetrofitError.
     */
    private fun cancelTask(status: String, reason: String?) {
        LoaderHelper.init(this)
        LoaderHelper.show()
        TaskStatusUpdater.updateStatus(status, taskId, reason, null, object : TaskStatusUpdater.StatusCallback {
            override fun onComplete(
                success: Boolean,
                status: String,
                message: String
            ) {
                LoaderHelper.hide()
                if ("Deleted" == status) {
                    onBackPressed()
                }
            }

            override fun onFailure(error: RetrofitError?) {
                LoaderHelper.hide()
                CalteriaUtils.handleRetrofitError(error, null)
            }
        })
    }

    override fun loadData() {
        val taskDataObserver = object : DisposableObserver<TaskData>() {
            // taskData is replaced first, because every binder below reads it.
            override fun onNext(data: TaskData) {
                taskData = data
                // The redirect check runs before any binding, so a pillion task in a live state
                // sends the user to its live screen and this one finishes without drawing.
                if (openActivePillionTask(this@OrderDetailsActivity, this@OrderDetailsActivity, taskId, data.tag)) {
                    finish()
                    return
                }
                // Rebuilds the menu so onCreateOptionsMenu sees the new taskData.
                invalidateOptionsMenu()
                bindHeader(this@OrderDetailsActivity)
                setupActionButton(this@OrderDetailsActivity)
                updateSendInvoiceButton(this@OrderDetailsActivity)
                showInvoice(this@OrderDetailsActivity, data.invoice)
                showRiderInfo(this@OrderDetailsActivity, data)
                // Ride tasks follow partner info for the rider card. Other tasks follow the order
                // form for the item lists and package details.
                if (isRideTask()) {
                    addDisposable(subscribeRiderInfo(this@OrderDetailsActivity))
                } else {
                    addDisposable(subscribeOrderForm(this@OrderDetailsActivity))
                }
                logOrderDetailsLoaded(this@OrderDetailsActivity)
            }

            // Stream errors are only printed and the screen keeps whatever it last drew.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        }
        // The task subscription is registered through addDisposable, the same way as the nested
        // subscriptions.
        addDisposable(taskStatusViewModel.observeTaskData().subscribeWith(taskDataObserver))
    }

    public override fun getScreenName(): String {
        return TAG
    }

    companion object {
        /**
         * Builds the intent onCreate expects: the three extras under the keys it reads, where a
         * null source or funnel id is later read back as the empty string. SINGLE_TOP and
         * CLEAR_TOP bring an existing instance forward instead of opening a second copy above it.
         */
        fun newIntent(
            context: Context,
            _taskId: String,
            sourcePageEvent: String? = null,
            funnelId: String? = null
        ): Intent {
            return Intent(context, OrderDetailsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtras(Bundle().apply {
                    putString("task_id", _taskId)
                    putString("SOURCE_PAGE_EVENT", sourcePageEvent)
                    putString("FUNNEL_ID", funnelId)
                })
            }
        }

        /**
         * Does nothing when the pricing item has no breakdown. Otherwise the previous sheet is
         * dismissed before the new one is stored in bottomSheetDialog, so at most one tracked
         * sheet is open. The sheet's back action dismisses it. The behaviour callback expands the
         * sheet fully through its container, which is the view's parent.
         */
        internal fun showDeliveryBreakup(activity: OrderDetailsActivity, pricingItem: PricingItem) {
            if (pricingItem.breakdown != null) {
                activity.dismissBottomSheet()
                val bottomSheetHelper = BottomSheetHelper()
                val breakupView = DeliveryBreakupView().getView(
                    LayoutInflater.from(activity),
                    activity,
                    pricingItem.breakdown,
                    pricingItem.breakdownTitle,
                    object : DeliveryBreakupView.Callbacks {
                        override fun onBackPressed() {
                            activity.dismissBottomSheet()
                        }
                    },
                    activity.source,
                    activity.taskData.tag,
                    activity.taskData.subTag,
                    activity.funnelId
                )
                activity.bottomSheetDialog = bottomSheetHelper.show(
                    breakupView,
                    activity,
                    false,
                    object : BottomSheetHelper.SetBottomSheetBehaviour {
                        override fun setBehaviour(view: View) {
                            BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    })
            }
        }

        // Sends a pillion task that is still running or searching to its live screen
        private fun openActivePillionTask(
            activity: OrderDetailsActivity,
            context: Context,
            taskId: String,
            tag: String?
        ): Boolean {
            // Only tasks tagged exactly "PILLION" are checked. The state is read from the local
            // task table, not from the TaskData just received. A missing cursor, no row, or an
            // empty state returns false, so the caller goes on to bind this screen.
            if ("PILLION" == tag) {
                val cursor = context.contentResolver.query(
                    TaskContract.CONTENT_URI,
                    null,
                    TaskContract.selectionForTaskId(taskId),
                    null,
                    null
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val taskState = cursor.getString(cursor.getColumnIndex("task_state"))
                        cursor.close()
                        if (taskState.isNullOrEmpty()) {
                            return false
                        }
                        // When a runner is assigned or the ride has started, task tracking opens.
                        // When the task is still finding a runner or was auto-cancelled, the
                        // pillion booking screen reopens for this task. In both cases, true tells
                        // loadData to finish this screen.
                        if (PillionTaskState.RUNNER_START_RIDE.toString() == taskState
                            || PillionTaskState.RUNNER_ASSIGNED.toString() == taskState
                        ) {
                            activity.openTaskTracking()
                            return true
                        }
                        if (PillionTaskState.AUTO_CANCELLED.toString() == taskState
                            || PillionTaskState.FINDING_RUNNER.toString() == taskState
                        ) {
                            context.startActivity(PillionActivity.getIntentForExistingTask(context, taskId))
                            return true
                        }
                    }
                    cursor.close()
                }
            }
            return false
        }

        /**
         * The three log helpers send the same task, partner, tag, subtag, funnel, source and event
         * meta fields and differ only in which Analytics event they fire.
         */
        private fun logOrderDetailsLoaded(activity: OrderDetailsActivity) {
            Analytics.orderDetailsLoaded(
                activity.taskId,
                activity.taskData.partnerId,
                activity.taskData.tag,
                activity.taskData.subTag,
                activity.funnelId,
                activity.source,
                activity.taskData.taskEventMeta
            )
        }

        private fun logTrackOrderClicked(activity: OrderDetailsActivity) {
            Analytics.trackOrderClicked(
                activity.taskId,
                activity.taskData.partnerId,
                activity.taskData.tag,
                activity.taskData.subTag,
                activity.funnelId,
                activity.source,
                activity.taskData.taskEventMeta
            )
        }

        private fun logReorderClicked(activity: OrderDetailsActivity) {
            Analytics.reorderClicked(
                activity.taskId,
                activity.taskData.partnerId,
                activity.taskData.tag,
                activity.taskData.subTag,
                activity.funnelId,
                activity.source,
                activity.taskData.taskEventMeta
            )
        }

        /**
         * Each order form emission redraws both item lists from the same data, with buildItemList
         * splitting the items by their catalogue flag. Errors are only printed.
         */
        private fun subscribeOrderForm(activity: OrderDetailsActivity): Disposable {
            val orderFormObserver = object : DisposableObserver<DiscoveryFinalSubmitData>() {
                override fun onNext(data: DiscoveryFinalSubmitData) {
                    showCatelogedItems(activity, data)
                    showNonCatelogedItems(activity, data)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            }
            return activity.taskStatusViewModel.observeOrderForm().subscribeWith(orderFormObserver)
        }

        /**
         * Each partner info emission refreshes the rider card through buildRiderInfo. Errors are
         * only printed.
         */
        private fun subscribeRiderInfo(activity: OrderDetailsActivity): Disposable {
            val orderFormObserver = object : DisposableObserver<PartnerInfo>() {
                override fun onNext(partnerInfo: PartnerInfo) {
                    activity.riderView.setData(buildRiderInfo(partnerInfo))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            }
            return activity.taskStatusViewModel.observePartnerInfo().subscribeWith(orderFormObserver)
        }

        /**
         * Shows the button and wires its email-invoice action only when isPaidAndCompleted holds;
         * otherwise the button is hidden. Because this runs on every emission, the button follows
         * the latest task state.
         */
        private fun updateSendInvoiceButton(activity: OrderDetailsActivity) {
            if (activity.isPaidAndCompleted()) {
                activity.send_invoice_btn.visibility = View.VISIBLE
                activity.send_invoice_btn.setOnClickListener {
                    API.getInstanceWithContext(activity).paymentApi.emailInvoice(
                        activity.taskId,
                        Dummy()
                    ).enqueue(
                        object : retrofit2.Callback<EmailInvoiceResponse> {
                            override fun onResponse(call: retrofit2.Call<EmailInvoiceResponse>, response: retrofit2.Response<EmailInvoiceResponse>) {
                                if (!response.isSuccessful) CalteriaUtils.showApiError(response, null, null)
                            }

                            override fun onFailure(call: retrofit2.Call<EmailInvoiceResponse>, t: Throwable) {
                                CalteriaUtils.showApiError(null, t, null)
                            }
                        })
                }
                return
            }
            activity.send_invoice_btn.visibility = View.GONE
        }

        /**
         * Precedence is as follows. A forced support chat wins. Next, an inactive task with no
         * pending payment gets a reorder or repeat-ride button if it is repeatable, or else the
         * action bar is hidden. Every other case, meaning an active task or an inactive one with a
         * pending payment, gets a track button that logs the click and opens tracking.
         */
        private fun setupActionButton(activity: OrderDetailsActivity) {
            // A missing supportChatDetail or a null forceOpen counts as false.
            val forceOpen = activity.taskData.supportChatDetail?.forceOpen ?: false
            if (forceOpen) {
                activity.actionButton.text = "Chat"
                activity.actionButton.setOnClickListener {
                    openSupportChat(activity)
                }
                return
            }
            if (!CalteriaUtils.isTaskActive(activity.taskData.status, activity.taskData.tag, activity.taskData.taskState)) {
                if (!CalteriaUtils.hasPendingPaymentForTask(activity.taskId)) {
                    if (activity.taskData.repeatable) {
                        // Pillion tasks are labelled repeat ride and others reorder. The click
                        // logs the reorder event and then opens support chat.
                        val text = if ("PILLION" == activity.taskData.tag)
                            activity.getString(R.string.repeat_ride)
                        else
                            activity.resources.getString(R.string.reorder)
                        activity.actionButton.text = text
                        activity.actionButton.setOnClickListener {
                            logReorderClicked(activity)
                            openSupportChat(activity)
                        }
                        return
                    }
                    // Hides the whole action bar, not just the button.
                    activity.action_Layout.visibility = View.GONE
                    return
                }
            }
            // Ride tasks are labelled track ride and others track order. Both open the same
            // tracking screen.
            if (activity.isRideTask()) {
                activity.actionButton.setText(R.string.track_ride_text)
            } else {
                activity.actionButton.setText(R.string.track_order)
            }
            activity.actionButton.setOnClickListener {
                logTrackOrderClicked(activity)
                activity.openTaskTracking()
            }
        }

        /**
         * Ride tasks derive their status: active when isTaskActive says so; completed when the
         * status is "Completed" or the task state is RUNNER_COMPLETED, both ignoring case;
         * cancelled otherwise. Other tasks map their status to an OrderStatus constant by
         * upper-casing it, so "completed" becomes COMPLETED. valueOf throws
         * IllegalArgumentException for a status that has no matching constant.
         */
        private fun bindHeader(activity: OrderDetailsActivity) {
            val orderStatus = if (CalteriaUtils.isRideTag(activity.taskData.tag)) {
                if (CalteriaUtils.isTaskActive(
                        activity.taskData.status,
                        activity.taskData.tag,
                        activity.taskData.taskState
                    )
                ) {
                    OrderStatus.ACTIVE
                } else if ("Completed".equals(activity.taskData.status, true)
                    || PillionTaskState.RUNNER_COMPLETED.name.equals(activity.taskData.taskState, true)
                ) {
                    OrderStatus.COMPLETED
                } else {
                    OrderStatus.CANCELLED
                }
            } else {
                OrderStatus.valueOf(activity.taskData.status.toUpperCase())
            }
            activity.headerContainer.setBackgroundColor(orderStatus.headerColor)
            activity.orderStatusTextView.text = orderStatus.statusText
            // The container is cleared first, so repeated emissions leave only one status layout.
            // inflate with a root attaches the layout and returns the container, and that
            // container is what bind receives.
            activity.orderStatusContainer.removeAllViews()
            val statusView = activity.layoutInflater.inflate(orderStatus.layoutId, activity.orderStatusContainer)
            orderStatus.bind(statusView)
            // Every header surface, the collapsed scrim and the status bar get the same colour, so
            // the header reads as one block at any collapse stage.
            activity.collapsing_toolbar.setBackgroundColor(orderStatus.headerColor)
            activity.headerContainer.setBackgroundColor(orderStatus.headerColor)
            activity.float_header_view.setBackgroundColor(orderStatus.headerColor)
            activity.appbar.setBackgroundColor(orderStatus.headerColor)
            activity.collapsing_toolbar.setContentScrimColor(orderStatus.headerColor)
            activity.setAppbarColor(orderStatus.headerColor)
            val title = if (activity.isRideTask()) "Ride Details" else "Order Details"
            // taskTime is taken as epoch milliseconds. Both headers get the same title and time,
            // so the switch in onOffsetChanged shows no change in content.
            val timeMillis = activity.taskData.taskTime
            val time = activity.dateFormat.format(Date(timeMillis))
            activity.toolbar_header_view.bindHeader(title, time)
            activity.float_header_view.bindHeader(title, time)
        }

        private fun buildPickupDrop(activity: OrderDetailsActivity): PickupDropView.PickupDropData {
            val pickup = PickupDropView.PickupDropLocation(
                activity.taskData.pickup?.onlyTitleOrLocality,
                activity.taskData.pickup?.fullAddressLine,
                activity.taskData.pickup?.contactForLocationRequest
            )
            val drop = PickupDropView.PickupDropLocation(
                activity.taskData.drop?.onlyTitleOrLocality,
                activity.taskData.drop?.fullAddressLine,
                activity.taskData.drop?.contactForLocationRequest
            )
            return PickupDropView.PickupDropData(
                pickup,
                drop,
                activity.taskData.status.toLowerCase() == "cancelled".toLowerCase()
            )
        }

        /**
         * Builds the pickup and drop rows from the order form instead of taskData. The pickup also
         * takes the "samplingImageUrl" entry of its location map, cast to String?, and a
         * non-string value there throws ClassCastException. Any missing level along the way yields
         * nulls. The cancelled flag still comes from taskData.status compared ignoring case.
         */
        internal fun buildPickupDropFromDiscovery(
            activity: OrderDetailsActivity,
            discoveryFinalSubmitData: DiscoveryFinalSubmitData
        ): PickupDropView.PickupDropData {
            val pickupDetails = discoveryFinalSubmitData.pickupDetails
            val pickup = PickupDropView.PickupDropLocation(
                pickupDetails?.addressObject?.onlyTitleOrLocality,
                pickupDetails?.addressObject?.fullAddressLine,
                pickupDetails?.location?.get("samplingImageUrl") as String?,
                pickupDetails?.contactDetails
            )
            val dropDetails = discoveryFinalSubmitData.dropDetails
            val drop = PickupDropView.PickupDropLocation(
                dropDetails?.location?.onlyTitleOrLocality,
                dropDetails?.location?.fullAddressLine,
                dropDetails?.contactDetails
            )

            return PickupDropView.PickupDropData(
                pickup,
                drop,
                activity.taskData.status.toLowerCase() == "cancelled".toLowerCase()
            )
        }

        private fun buildItemList(
            discoveryFinalSubmitData: DiscoveryFinalSubmitData,
            showCataloged: Boolean
        ): List<ItemListEntry> {
            // With showCataloged true, items whose isNonCatalogue is false or null are kept; with
            // false, only items flagged true are kept. Items whose product is null or blank after
            // trimming are dropped, and a null pickup or list gives an empty list. Example:
            // product "Tea", count 2 and amount 40 give "Tea × 2" priced "₹ 40". A null amount, or
            // one whose toInt is 0, is shown as "₹-".
            return discoveryFinalSubmitData.pickupDetails?.list
                // Items without a catalogue flag count as catalogued
                ?.filter {
                    (it.isNonCatalogue ?: false) != showCataloged
                }
                ?.filter {
                    !TextUtils.isEmpty(it.product?.trim())
                }
                // Transform into ItemListEntry
                ?.map {
                    val cartItem = it.getCartItem("", "")
                    val price = if (cartItem.amount != null && cartItem.amount!!.toInt() != 0)
                        "\u20B9 ${cartItem.amount}" else "\u20B9-"
                    ItemListEntryImpl(
                        ItemListEntryImpl.Data(
                            it.foodType,
                            "${it.product ?: ""} \u00D7 ${cartItem.count}",
                            it.customizationDesc ?: "",
                            price,
                            it.prescriptionRequired ?: false,
                            cartItem.isNonCatalogue,
                            it.extraMetaSkuInformation
                        )
                    )
                } ?: listOf()
        }

        /**
         * A null invoice hides the section. Otherwise the pricing groups are flattened in order
         * into invoiceItems, and the total is appended. Since the total is always added, a
         * non-null invoice always shows the section. Breakdown taps in the adapter open
         * showDeliveryBreakup.
         */
        private fun showInvoice(activity: OrderDetailsActivity, invoice: Invoice?) {
            if (invoice == null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.invoiceComponent), false)
                return
            }
            activity.invoiceItems.clear()
            invoice.pricing.forEach { pricingItems ->
                pricingItems.forEach { pricingItem ->
                    activity.invoiceItems.add(pricingItem)
                }
            }
            // The total row always comes last, after every pricing row.
            activity.invoiceItems.add(invoice.totalAmount)

            ViewUtils.setVisibleOrGone(
                activity.findViewById(R.id.invoiceComponent),
                !activity.invoiceItems.isEmpty()
            )

            activity.findViewById<RecyclerView>(R.id.invoiceRecyclerView).adapter =
                InvoiceAdaptor(activity.invoiceItems, activity, object : InvoiceAdaptor.Callbacks {
                    override fun onBreakDownClicked(pricingItem: PricingItem) {
                        showDeliveryBreakup(activity, pricingItem)
                    }
                })
            activity.findViewById<RecyclerView>(R.id.invoiceRecyclerView).layoutManager =
                LinearLayoutManager(activity)
            // With nested scrolling off, the list moves with the outer page scroll instead of
            // scrolling on its own.
            activity.findViewById<RecyclerView>(R.id.invoiceRecyclerView).isNestedScrollingEnabled =
                false
        }

        private fun showPrescriptions(activity: OrderDetailsActivity, prescriptions: List<String>?) {
            if (prescriptions == null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.prescriptionView), false)
                return
            }

            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.prescriptionView), !prescriptions.isEmpty())

            val prescriptionLayout = activity.findViewById<View>(R.id.prescriptionView)
                .findViewById<LinearLayout>(R.id.billImagesContainer)

            activity.findViewById<View>(R.id.prescriptionView).findViewById<TextView>(R.id.billCopyTextView).text =
                "Prescription"
            prescriptionLayout.removeAllViews()

            prescriptions.forEach { p ->
                val v = LayoutInflater.from(activity).inflate(R.layout.bill_layout, null)
                val layoutparams = LinearLayout.LayoutParams(
                    CalteriaUtils.dpToPxRounded(
                        80,
                        activity
                    ), CalteriaUtils.dpToPxRounded(80, activity)
                )
                layoutparams.leftMargin = CalteriaUtils.dpToPxRounded(4, activity)
                layoutparams.rightMargin = CalteriaUtils.dpToPxRounded(4, activity)
                v.layoutParams = layoutparams
                v.setOnClickListener {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(p)))
                }
                ImageLoader.load(
                    v.findViewById<ImageView>(R.id.billImage),
                    0,
                    p
                )
                prescriptionLayout.addView(v)
            }
        }

        private fun showBills(activity: OrderDetailsActivity, bills: List<BillObject>?) {

            if (bills == null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.billComponent), false)
                return
            }

            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.billComponent), !bills.isEmpty())

            val billLayout = activity.findViewById<View>(R.id.billComponent)
                .findViewById<LinearLayout>(R.id.billImagesContainer)

            activity.findViewById<View>(R.id.billComponent).findViewById<TextView>(R.id.billCopyTextView).setText(R.string.bill_copy)
            billLayout.removeAllViews()

            bills.forEach {
                val v = LayoutInflater.from(activity).inflate(R.layout.bill_layout, null)
                val layoutparams = LinearLayout.LayoutParams(
                    CalteriaUtils.dpToPxRounded(
                        80,
                        activity
                    ), CalteriaUtils.dpToPxRounded(80, activity)
                )
                layoutparams.leftMargin = CalteriaUtils.dpToPxRounded(4, activity)
                layoutparams.rightMargin = CalteriaUtils.dpToPxRounded(4, activity)
                v.layoutParams = layoutparams
                val bill = it
                v.setOnClickListener {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bill.url)))
                }
                ImageLoader.load(
                    v.findViewById<ImageView>(R.id.billImage),
                    0,
                    it.url
                )
                billLayout.addView(v)
            }
        }

        /**
         * The list is first made visible and filled, then hidden again if it turns out empty. The
         * item divider stays visible either way. The package details section is handled afterwards
         * from the same order form.
         */
        internal fun showCatelogedItems(
            activity: OrderDetailsActivity,
            discoveryFinalSubmitData: DiscoveryFinalSubmitData
        ) {
            val catelogedItems = buildItemList(discoveryFinalSubmitData, true)
            activity.findViewById<CatelogedItemListView>(R.id.catelogedItemListView).visibility =
                View.VISIBLE
            activity.findViewById<View>(R.id.itemListViewDivider).visibility = View.VISIBLE
            activity.findViewById<CatelogedItemListView>(R.id.catelogedItemListView)
                .setViewItems(catelogedItems)

            ViewUtils.setVisibleOrGone(
                activity.findViewById(R.id.catelogedItemListView),
                !catelogedItems.isEmpty()
            )
            val packageDetails = discoveryFinalSubmitData.packageData

            // Without package data, the package component is hidden and the divider is left
            // untouched.
            if (packageDetails == null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.packageDetailsComponent), false)
                return
            }

            val selectedCategories = packageDetails.selectedCategories
            val userEstimatedValue = packageDetails.userEstimatedValue
            // When there are neither categories nor an estimated value, only the divider is
            // hidden. The component keeps whatever visibility it had before.
            if (selectedCategories == null && userEstimatedValue == null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.packageDetailsViewDivider), false)
                return
            }
            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.packageDetailsComponent), true)
            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.packageDetailsViewDivider), true)

            if (selectedCategories != null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.orderCategoryTitle), true)
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.orderCategoriesText), true)
                // Categories are joined with a comma and a space, so ["Food", "Keys"] shows as
                // "Food, Keys". The title and the text appear or hide together.
                activity.findViewById<TextView>(R.id.orderCategoriesText).text =
                    selectedCategories.joinToString(", ")
            } else {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.orderCategoryTitle), false)
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.orderCategoriesText), false)
            }

            // The estimated value is shown through toString, and its title and text appear or hide
            // together.
            if (userEstimatedValue != null) {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.estimatedValueText), true)
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.estimatedValueTitle), true)
                activity.findViewById<TextView>(R.id.estimatedValueText).text =
                    userEstimatedValue.toString()
            } else {
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.estimatedValueText), false)
                ViewUtils.setVisibleOrGone(activity.findViewById(R.id.estimatedValueTitle), false)
            }

        }

        /**
         * Works like the catalogued list, but here the divider also follows whether the list is
         * empty, so an order with no non-catalogued items shows neither the list nor the divider.
         */
        internal fun showNonCatelogedItems(
            activity: OrderDetailsActivity,
            discoveryFinalSubmitData: DiscoveryFinalSubmitData
        ) {
            val catelogedItems = buildItemList(discoveryFinalSubmitData, false)
            activity.findViewById<NonCatelogedItemListView>(R.id.nonCatelogedItemListView).visibility =
                View.VISIBLE
            activity.findViewById<View>(R.id.nonCatelogedItemListViewDivider).visibility =
                View.VISIBLE
            activity.findViewById<NonCatelogedItemListView>(R.id.nonCatelogedItemListView)
                .setViewItems(catelogedItems)

            ViewUtils.setVisibleOrGone(
                activity.findViewById(R.id.nonCatelogedItemListView),
                !catelogedItems.isEmpty()
            )
            ViewUtils.setVisibleOrGone(
                activity.findViewById(R.id.nonCatelogedItemListViewDivider),
                !catelogedItems.isEmpty()
            )
        }

        /**
         * Only the runner name comes from partnerInfo. The other two RiderData fields are fixed
         * literals.
         */
        internal fun buildRiderInfo(partnerInfo: PartnerInfo): RiderView.RiderData {
            return RiderView.RiderData(partnerInfo.runnerName, "4.2", "HR01 4203")
        }

        /**
         * The rider card and its divider appear only for ride tasks. The title follows
         * isTaskActive: present tense while the task is active, past tense afterwards.
         */
        internal fun showRiderInfo(activity: OrderDetailsActivity, taskData: TaskData) {

            val isRideTask = activity.isRideTask()
            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.riderView), isRideTask)
            ViewUtils.setVisibleOrGone(activity.findViewById(R.id.riderViewDivider), isRideTask)

            val title = if (CalteriaUtils.isTaskActive(
                    taskData.status,
                    taskData.tag,
                    taskData.taskState
                )
            ) "You are riding with" else "You rode with"

            activity.findViewById<RiderView>(R.id.riderView).setTitle(title)

        }

        /**
         * Opens support chat for this task. It passes the literal "SOURCE_PAGE_EVENT" and "REPEAT"
         * arguments and a ChatSourceInfo holding the same analytics fields as the log helpers plus
         * pageId.
         */
        private fun openSupportChat(activity: OrderDetailsActivity) {
            activity.startActivity(
                Intent(activity, SupportChatActivity::class.java).apply {
                    putExtras(
                        SupportChatActivity.buildArgs(
                            activity.taskData.taskId,
                            "SOURCE_PAGE_EVENT",
                            "REPEAT",
                            ChatSourceInfo(
                                activity.taskId,
                                activity.taskData.partnerId,
                                activity.taskData.tag,
                                activity.taskData.subTag,
                                activity.funnelId,
                                activity.pageId
                            )
                        )
                    )
                }
            )
        }

        /**
         * Runs after a confirmed pillion cancel. It subscribes to tracking updates for the task
         * and logs each one with the runner id and status captured before the confirm call. Errors
         * are only printed.
         */
        private fun observeTaskTracking(
            activity: OrderDetailsActivity,
            runnerId: String?,
            runnerStatus: String?
        ) {
            val statusObservable = DataRepoUtil.getTaskTracking(activity.taskId).asObservable()

            activity.addDisposable(statusObservable.subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { trackingModel: TaskTrackingModel ->
                    Logger.log(activity.tag, "Task tracking update for runner $runnerId ($runnerStatus): $trackingModel")
                }
            ))
        }
    }
}
