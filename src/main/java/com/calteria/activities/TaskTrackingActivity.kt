/*
 * Shows live tracking for one task. The task id and entry source come from intent extras, and a
 * funnel id comes from the task's event meta or an extra. On each start, two subscriptions are
 * added to a shared CompositeDisposable. The tracking stream fills a RecyclerView of cards, sets
 * the toolbar header and sets an ETA deadline, and a countdown requests a new ETA once that
 * deadline passes. The task-data stream keeps taskData current, drives analytics, redirects
 * inactive tasks to order details, shows a pending-invoice dialog and rebuilds the options menu.
 * Menu actions open support chat or a cancel flow through FaqActivity, and Pillion tasks need a
 * server request-then-confirm step before they are cancelled.
 */
package com.calteria.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.calteria.adapters.TaskTrackingAdapter
import com.calteria.chat.ChatNotificationService
import ui.cancellation.CancellationFeeDialog
import com.calteria.components.postorder.BottomReferralView
import com.calteria.components.postorder.PostOrderPartner
import com.calteria.components.postorder.PostOrderPayment
import com.calteria.database.contract.TaskContract
import com.calteria.database.tables.RunnerContract
import com.calteria.dataclasses.TaskData
import com.calteria.faq.FaqActivity
import com.calteria.faq.FaqAnalyticsData
import com.calteria.faq.ResultForCancelTask
import com.calteria.faq.ResultForChat
import com.calteria.faq.faqoptions.FaqQueryInfo
import com.calteria.interfaces.TaskIdProvider
import com.calteria.network.API
import com.calteria.orderDetails.OrderDetailsActivity
import com.calteria.orderDetails.OrderDetailsDialog
import com.calteria.pojo.BaseItem
import com.calteria.pojo.TaskTrackingHeader
import com.calteria.pojo.TaskTrackingModel
import com.calteria.utils.Analytics
import com.calteria.utils.DataRepoUtil
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.FeedbackExpiryChecker
import com.calteria.utils.SupportChatHelper
import com.calteria.utils.ChatMessageUtils
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.calteria.user.R
import com.calteria.viewmodel.TaskStatusViewModel
import com.calteria.storelisting.toolbarview.HeaderView

import timber.log.Timber

import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.pillion.network.PillionRequestCancelRequest
import `in`.calteria.pillion.network.PillionRequestCancelResponse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Reads mTaskId and mSource in onCreate before anything else touches them, so every later member
 * assumes those lateinit fields are set.
 */
class TaskTrackingActivity : AppCompatActivity(), TaskIdProvider {

    companion object {
        const val REQUEST_CODE = 99
        private const val ARG_TASK_ID_TYPE = "convType"
        private const val ARG_SOURCE_SCREEN = "sourceScreen"
        private const val ARG_FUNNEL_ID = "ARG_FUNNEL_ID"
        private const val TAG = "TaskTrackingActivity"
        private const val CANCELLED = "Cancelled"
        private const val CODE_200 = "200"
        private const val CANCEL_RIDE = "CANCEL_RIDE"
        private const val PPAP = "PPAP"
        private const val TRACK_ORDER_PAGE_LOAD = "track_order_page_load"

        /**
         * @param taskId Id of the task to track
         * @param source Entry point to task tracking page
         */
        fun buildArguments(taskId: String, source: String, funnelIdArg: String?): Bundle {
            // The funnel id may be null; Bundle.getString(key, default) returns the default for an
            // explicit null, so funnelId() then falls back to an empty string.
            return Bundle().apply {
                putString(ARG_TASK_ID_TYPE, taskId)
                putString(ARG_SOURCE_SCREEN, source)
                putString(ARG_FUNNEL_ID, funnelIdArg)
            }
        }

        /**
         * @param taskId Id of the task to track
         * @param source Entry point to task tracking page
         */
        @JvmStatic
        fun createArguments(taskId: String, source: String): Bundle {
            // Carries no funnel id, so funnelId() depends on the task's event meta or else yields
            // an empty string.
            return buildArguments(taskId, source, null)
        }
    }

    /**
     * Set from the intent extras in readIntentExtras and replaced in onNewIntent; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var mTaskId: String
    private lateinit var mSource: String
    private lateinit var taskTrackingAdapter: TaskTrackingAdapter
    /**
     * Null until the first TaskDataObserver emission; until then the options menu is not inflated
     * and the cancel and chat paths, which use taskData!!, must not run.
     */
    private var taskData: TaskData? = null
    private lateinit var mTaskStatusViewModel: TaskStatusViewModel
    /**
     * Starts at the floor value set in onCreate, and LayoutReadyRunnable then recomputes it from
     * itself, so that floor feeds the first layout pass.
     */
    private var headerHeight = 0
    /**
     * Ensures the pending-invoice dialog opens at most once for this activity instance, even
     * though task data keeps arriving.
     */
    private var invoiceChecked: Boolean = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var referalMoreBtn: TextView
    /**
     * Becomes true only in SetupReferralRunnable, after referalMoreBtn has been assigned, so the
     * adapter's referral callback cannot touch the button too early.
     */
    private var referralReady = false
    private var dialog: OrderDetailsDialog? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Replaced with a new container in each onStart, cleared in onStop, and disposed in onDestroy.
     */
    private var disposables = CompositeDisposable()
    private val mixpanelAnalytics = MixpanelAnalytics()

    /**
     * Reports the tracked task id to callers that hold this activity as a TaskIdProvider.
     */
    override fun getTaskIdForTask(): String? {
        return mTaskId
    }

    /**
     * Task event meta wins over the intent extra, so once task data arrives the funnel id can
     * change; TaskDataObserver pushes the new value into the adapter.
     */
    private fun funnelId(): String {
        return taskData?.taskEventMeta?.get("funnel_id")?.toString()
                ?: intent.extras.getString(ARG_FUNNEL_ID, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_tracking_activy)
        // Must run before the adapter and chat registration below, because both read mTaskId and
        // mSource.
        readIntentExtras(intent)
        val toolbar = findViewById<Toolbar>(R.id.tracking_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.back_arrow_black_icon)
        ChatNotificationService.setActiveChat(mTaskId, "TaskTrackingActivity")
        // Floor height for the header; LayoutReadyRunnable never sets it lower than this.
        headerHeight = CalteriaUtils.dpToPx(176, this).toInt()
        taskTrackingAdapter = TaskTrackingAdapter(
                this, mTaskId, mSource, funnelId(),
                object : BottomReferralView.OnReferralViewShown {
                    override fun onReferralViewShown(animateOnceShown: Boolean) {
                        // When the adapter reports that the referral view is shown, the more
                        // button is hidden if the view animates on showing, and shown otherwise.
                        if (referralReady) {
                            if (animateOnceShown) referalMoreBtn.visibility = View.GONE
                            else referalMoreBtn.visibility = View.VISIBLE
                        }
                    }

                })
        // When the adapter reports that its content is hidden, the app bar is expanded again so
        // the header comes back into view.
        taskTrackingAdapter.setCallback(object : TaskTrackingAdapter.Callback {
            override fun onStateChanged(show: Boolean) {
                if (!show) {
                    findViewById<AppBarLayout>(R.id.tracking_appbar).setExpanded(true)
                }
            }

        })

        recyclerView = findViewById(R.id.cards)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = taskTrackingAdapter

        // Header sizing waits 400 ms, then hooks into the next layout pass of the card list.
        Handler().postDelayed(LayoutReadyRunnable(), 400)

        referalMoreBtn = findViewById(R.id.referral_more_button)
    }

    /**
     * Header height = (screen height − 24dp − action bar) − (list height − current header −
     * offset), with a floor of 176dp. For example, with a 1500 px list, a 176 px header, an offset
     * of 65+63 = 128, a 1920 px screen less 24 = 1896, and a 56 px action bar: list content =
     * 1196, header = 1896 − 56 − 1196 = 644.
     */
    private inner class LayoutReadyRunnable : Runnable {
        override fun run() {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits until the list has a non-zero size, then removes the listener so the
                    // sizing runs only once per posted runnable.
                    if (findViewById<RecyclerView>(R.id.cards).measuredWidth > 0 &&
                            findViewById<RecyclerView>(R.id.cards).measuredHeight > 0
                    ) {
                        findViewById<RecyclerView>(R.id.cards)
                                .viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // size the header so that it fills the screen space left over by the cards
                        var offset = CalteriaUtils.dpToPx(65, this@TaskTrackingActivity)

                        // The payment card adds to the offset only when its terms are present and
                        // non-empty; -1 means there is no payment card.
                        val pos = taskTrackingAdapter.paymentPosition()
                        var empty = true
                        if (pos != -1) {
                            val postOrderPayment = taskTrackingAdapter.items[pos] as PostOrderPayment
                            val terms = postOrderPayment.terms
                            empty = terms == null || terms.isEmpty()
                        }

                        if (!empty) {
                            offset += CalteriaUtils.dpToPx(63, this@TaskTrackingActivity)
                        }
                        if (taskTrackingAdapter.hasReferral()) {
                            offset += CalteriaUtils.dpToPx(66, this@TaskTrackingActivity)
                        }
                        val rv = findViewById<RecyclerView>(R.id.cards)
                        val listContentHeight = rv.measuredHeight - headerHeight - offset

                        val screenSize = CalteriaUtils.getScreenSize(this@TaskTrackingActivity)
                        val screenHeight = screenSize.second
                        val height = screenHeight -
                                CalteriaUtils.dpToPx(24, this@TaskTrackingActivity)
                        headerHeight = (height - actionBarHeight - listContentHeight).toInt()
                        // Keeps the header from shrinking below the starting floor when the cards
                        // already fill the screen.
                        headerHeight = maxOf(headerHeight,
                                CalteriaUtils.dpToPx(176, this@TaskTrackingActivity).toInt())

                        // The adapter and the map fragment both take the new height; the map is
                        // resized at once only if its view already exists.
                        taskTrackingAdapter.headerHeight = headerHeight
                        taskTrackingAdapter.bririFenFragment.mapHeight = headerHeight
                        if (taskTrackingAdapter.bririFenFragment.view != null) taskTrackingAdapter.bririFenFragment.adjustMapHeight()
                    }
                }
            })

            // Forces a layout pass so the listener above fires even if nothing else changes.
            findViewById<RecyclerView>(R.id.cards).requestLayout()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the ETA shortly after resuming; passing true lets it request a fresh ETA if
        // the deadline has already passed while the screen was away.
        Handler().postDelayed(Runnable { refreshEta(true) }, 200)
    }

    private fun readIntentExtras(intent: Intent?) {
        if (intent == null) return
        // Missing extras are not guarded here; a null intent leaves both fields unset.
        mSource = intent.extras.getString(ARG_SOURCE_SCREEN)
        mTaskId = intent.extras.getString(ARG_TASK_ID_TYPE)
        Logger.log(TAG, "selected TaskId : $mTaskId")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentExtras(intent)
        ChatNotificationService.setActiveChat(mTaskId, "TaskTrackingActivity")
        taskTrackingAdapter.taskId = mTaskId
        taskTrackingAdapter.source = mSource
        // The view model and subscriptions are built from mTaskId in onStart. A screen that is
        // still started gets no onStart before it shows again, so they are rebuilt here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Drops the old task's subscriptions before observeTask subscribes again for the new
            // mTaskId.
            disposables.clear()
            observeTask()
        }
    }

    override fun onStart() {
        super.onStart()
        if (getIntent() == null) {
            finish()
        }

        // A new container each start, since onStop only clears the previous one.
        disposables = CompositeDisposable()

        observeTask()
    }

    /** Builds the view model for mTaskId and adds its two subscriptions to disposables. */
    private fun observeTask() {
        // Rebuilt on every call, so after onNewIntent the view model follows the new task id.
        mTaskStatusViewModel = TaskStatusViewModel(this.mTaskId)
        // The tracking stream first passes through addInitialComponent, so a map card is placed at
        // the top before the observer sees the list.
        disposables.addAll(
                DataRepoUtil.getTaskTracking(mTaskId).asObservable().map(::addInitialComponent).subscribeWith(TaskTrackingObserver()),
                mTaskStatusViewModel.observeTaskData()
                        .subscribe(TaskDataObserver(), { Timber.d("Task Data NOT Found : %s", it.message) },
                                { Timber.d("Order form Observer completed.") })
        )
    }

    private fun dismissOrderDetailsDialogHelper() {
        // Clears the field whether or not a dialog was showing, so a later check can create a new
        // one.
        dialog?.run {
            dismiss()
        }
        dialog = null
    }

    override fun onStop() {
        super.onStop()
        // Unsubscribes while the activity is hidden; onStart resubscribes, so the screen catches
        // up when it returns.
        disposables.clear()
        dismissOrderDetailsDialogHelper()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Until task data arrives no menu is shown; TaskDataObserver calls invalidateOptionsMenu
        // so this runs again once data exists. The cancel item is hidden when the task says so.
        taskData?.let {
            menuInflater.inflate(R.menu.task_tracking_menu, menu)
            val item: MenuItem = menu!!.findItem(R.id.cancel_task)
            item.isVisible = !it.removeCancellationButton
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.support) {
            Analytics.trackSupportClicked(mTaskId, taskData?.partnerId, taskData?.tag, taskData?.subTag, null, mSource, taskData?.taskEventMeta)

            // Support opens the FAQ flow for this task instead of going straight to chat; a chat
            // request can come back through onActivityResult.
            FreshChatABDecider.showFreshChatFAQ(mTaskId, this, FreshbotSourceType.TrackOrderPageLoad)
            return true

        } else if (item.itemId == R.id.cancel_task) {
            // The FAQ screen is opened with a CANCEL_ORDER intent; its result, either a chat
            // request or a cancel reason, returns under the FAQ request code.
            val argument: MutableMap<String, String> = HashMap()
            argument["intent"] = "CANCEL_ORDER"
            val faqQueryInfo = FaqQueryInfo(CalteriaPreferences.getInstance().userId, mTaskId, argument)
            FaqActivity.startActivityForResult(
                    this,
                    faqQueryInfo,
                    false,
                    mTaskId,
                    FaqAnalyticsData(
                            mTaskId,
                            taskData?.partnerId,
                            taskData?.tag,
                            taskData?.subTag,
                            funnelId(),
                            "track_order_page_load"
                    )
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes the FAQ screen's result to either support chat or cancellation, depending on which
     * extra it carries.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under this request code carry either a "chat_with_support" or a "cancel_task"
        // extra; 9898 is used only for cancel analytics.
        if (requestCode == FaqActivity.REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("chat_with_support")) {
                    val resultForChat = data.getParcelableExtra<ResultForChat>("chat_with_support")
                    // Whether the task is still active is passed along; the lambda runs once the
                    // support chat has been started.
                    SupportChatHelper.startSupportChat(
                            this, CalteriaUtils.isActiveStatus(taskData!!.status),
                            taskData!!.taskId, reason = resultForChat.chatText, type = resultForChat.type
                    ) {
                        // The user's FAQ text is posted into the support conversation 500 ms
                        // later, and the chat screen is opened right away.
                        if (resultForChat.chatText != null) {
                            Handler().postDelayed({
                                ChatMessageUtils.insertAndNotify(
                                        mTaskId,
                                        taskData!!.supportChatDetail!!.convId,
                                        resultForChat.chatText!!,
                                        "TEXT",
                                        null,
                                        null,
                                        "track_order_page_load"
                                );
                            }, 500)
                        }
                        openSupportChat()
                    }
                    return
                } else if (data.hasExtra("cancel_task")) {
                    val resultForCancelTask = data.getParcelableExtra<ResultForCancelTask>("cancel_task")
                    // Pillion tasks first ask the server whether a fee applies, via
                    // PillionCancelCallback; other tasks go straight to the status update.
                    if (taskData!!.isPillionTask) {
                        val reason = resultForCancelTask.reason
                        LoaderHelper.init(this)
                        LoaderHelper.show()
                        val request = PillionRequestCancelRequest(mTaskId)
                        API.getInstanceWithContext(this).getService().pillionRequestCancel(request, PillionCancelCallback(reason))
                    } else {
                        cancelWithReason(resultForCancelTask.reason)
                    }
                }
            }
        } else if (requestCode == 9898) {
            if (resultCode == Activity.RESULT_OK) {
                Analytics.trackTaskCancelled(taskData?.taskId, taskData?.partnerId, taskData?.tag, taskData?.subTag, null, mSource,
                        taskData?.taskEventMeta)
            }
        }
    }

    /**
     * Handles the reply to the cancel request: a code other than "200" shows the server error, a
     * cancellation fee opens a dialog whose confirm action cancels, and no fee cancels at once.
     */
    private inner class PillionCancelCallback internal constructor(private val reason: String?) : Callback<PillionRequestCancelResponse> {
        override fun success(o: PillionRequestCancelResponse, response: Response) {
            val pillionRequestCancelResponse = o as PillionRequestCancelResponse
            LoaderHelper.hide()
            if (CODE_200 != pillionRequestCancelResponse.code) {
                CalteriaUtils.showError(pillionRequestCancelResponse.error)
            } else if (pillionRequestCancelResponse.data?.cancellationFee != null) {
                CancellationFeeDialog(this@TaskTrackingActivity, pillionRequestCancelResponse.data.cancellationFee,
                    { cancelWithReason(reason) }
                ).show()
            } else {
                cancelWithReason(reason)
            }
        }

        /**
         * Hides the loader that was shown before the request, whatever the error.
         */
        override fun failure(error: RetrofitError?) {
            LoaderHelper.hide()
            CalteriaUtils.handleRetrofitError(error, null)
        }

    }

    /**
     * Pillion tasks are confirmed through the Pillion API with a null reason sent as an empty
     * string; the rest get the "Cancelled" status through FeedbackExpiryChecker.
     */
    private fun cancelWithReason(reason: String?) {
        if (taskData!!.isPillionTask) {
            confirmPillionCancel(reason?: "")
        } else {
            updateTaskStatus(CANCELLED, reason)
        }
    }

    /**
     * Shows a loader for the whole request and hides it on both outcomes.
     */
    private fun updateTaskStatus(status: String, reason: String?) {
        LoaderHelper.init(this)
        LoaderHelper.show()
        FeedbackExpiryChecker.updateTaskStatus(status, mTaskId, reason, null,
            object : FeedbackExpiryChecker.StatusUpdateCallback {
                override fun onComplete(
                    isConversationExpired: Boolean,
                    newStatus: String,
                    message: String
                ) {
                    LoaderHelper.hide()
                    // Leaves the screen only when the server reports the task as "Deleted"; any
                    // other new status keeps the user here.
                    if ("Deleted" == newStatus) {
                        onBackPressed()
                    }
                }

                override fun onFailure(retrofitError: RetrofitError?) {
                    LoaderHelper.hide()
                    CalteriaUtils.handleRetrofitError(retrofitError, null)
                }
            })
    }

    /**
     * Reads the runner id and status for this task from the local runners table before the
     * request, so the analytics logged later carry the values from before cancellation.
     */
    private fun confirmPillionCancel(reason: String) {
        val confirmRequest = PillionConfirmCancelRequest(mTaskId, reason)
        val cursor = contentResolver.query(
                RunnerContract.CONTENT_URI, arrayOf("runner_id", "status"),
                RunnerContract.whereTaskId(mTaskId), null, null)
        var runnerId: String? = null
        var status: String? = null
        // Only the first matching row is used; if there is no row, both values stay null.
        if (cursor != null && cursor.moveToFirst()) {
            runnerId = cursor.getString(0)
            status = cursor.getString(1)
        }
        cursor?.close()

        LoaderHelper.init(this)
        LoaderHelper.show()
        API.getInstanceWithContext(this).getService().pillionConfirmCancel(confirmRequest, object : Callback<PillionConfirmCancelResponse> {
            override fun success(o: PillionConfirmCancelResponse?, response: Response) {
                val confirmCancelResponse = o as PillionConfirmCancelResponse?
                LoaderHelper.hide()
                // A null response also fails this check, because a null code never equals "200".
                if (CODE_200 != confirmCancelResponse?.code) {
                    CalteriaUtils.showError(confirmCancelResponse?.error)
                } else {
                    // observeCancelRide still runs after finish() and logs the cancel analytics
                    // once, from the latest tracking data, unless the screen stops first.
                    finish()
                    if (taskData!!.isPillionTask) {
                        observeCancelRide(runnerId, status)
                    }
                }
            }

            override fun failure(error: RetrofitError) {
                LoaderHelper.hide()
                CalteriaUtils.handleRetrofitError(error, null)
            }
        })
    }

    /**
     * -1 means no deadline is known yet, and refreshEta then does nothing.
     */
    private var etaDeadline: Long = -1

    /**
     * If the server clock is still before the deadline, a one-shot countdown for the remaining
     * time calls back with update = true. Otherwise an ETA update is requested, but only when
     * update is true. For example, with a deadline 30000 ms after now, a 30 s timer runs, and when
     * it ends the deadline is checked again.
     */
    private fun refreshEta(update: Boolean) {
        if (etaDeadline == -1L) return

        val now = CalteriaUtils.getServerTimeMillis()
        if (now < etaDeadline) {
            val deadline = etaDeadline
            // The deadline is copied before the countdown is replaced, so only one timer is ever
            // held.
            cancelCountdown()
            val millis = deadline - now
            countDownTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    refreshEta(true)
                }
            }
            countDownTimer?.start()
            return
        }

        // Callers passing false only want the countdown armed, not a network call.
        if (!update) return

        val tasks = API.getInstance().getService()
        tasks.updateEtaOnTask(mTaskId, EtaUpdateCallback())
    }

    /**
     * Cancels and drops any running countdown; refreshEta relies on this before it creates a new
     * one.
     */
    private fun cancelCountdown() {
        try {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
        } catch (e: Exception) {
            // ignored
        }
    }


    /**
     * Dispose, not clear, since no further subscriptions are expected after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoaderHelper.hide()
        disposables.dispose()
        cancelCountdown()
    }

    /**
     * Resolves the theme's actionBarSize attribute to a pixel size each time it is read.
     */
    private val actionBarHeight: Int
        get() {
            val tv = TypedValue()
            theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            return resources.getDimensionPixelSize(tv.resourceId)
        }

    /**
     * Replaces all cards and redraws the whole list, then sets up the referral button 300 ms
     * later, once the new items have had a chance to bind.
     */
    private fun setTrackingCards(it: List<BaseItem>) {
        taskTrackingAdapter.items = it
        taskTrackingAdapter.notifyDataSetChanged()
        // Runs on every tracking emission, not only the first.
        Handler().postDelayed(SetupReferralRunnable(), 300)
    }

    private inner class SetupReferralRunnable : Runnable {

        override fun run() {
            setReferralReady()
            setupReferralView()
        }

    }

    /**
     * Each emission updates the header, the cards and then the ETA deadline, in that order.
     */
    private inner class TaskTrackingObserver : DisposableObserver<Any>() {
        override fun onNext(value: Any) {
            // Expects each emission to be a TaskTrackingModel; any other type throws
            // ClassCastException.
            val model = value as TaskTrackingModel

            bindHeader(model.header)
            setTrackingCards(model.list)
            setEtaDeadline(model.mapData?.ttl)
        }

        override fun onError(e: Throwable) {
            Logger.logError(TAG, e)
        }

        override fun onComplete() {
            Logger.log(TAG, " completed ..")
        }
    }

    /**
     * Sets the toolbar header's title and subtitle from the tracking model.
     */
    private fun bindHeader(header: TaskTrackingHeader) {
        findViewById<HeaderView>(R.id.toolbar_header_view)
                .findViewById<HeaderView>(R.id.toolbar_header_view)
                .bindHeader(header.title, header.subTitle)
    }

    private fun setEtaDeadline(ttl: Long?) {
        // Without a ttl the deadline is set 1 s before now, so refreshEta(false) starts no timer;
        // the next refreshEta(true) from onResume then requests an update.
        etaDeadline = ttl ?: CalteriaUtils.getServerTimeMillis() - 1000

        refreshEta(false)
    }

    /**
     * Adds a blank MAP item at the top of a non-empty list whose first item is not already MAP. An
     * empty list is returned unchanged. The list is changed in place, so at runtime it must be a
     * MutableList.
     */
    private fun addInitialComponent(taskTrackingModel: TaskTrackingModel): TaskTrackingModel {
        var type = "MAP"
        if (taskTrackingModel.list.size > 0 && taskTrackingModel.list[0].type != type) {
            val baseItem = BaseItem()
            baseItem.type = type
            (taskTrackingModel.list as MutableList<BaseItem>).add(0, baseItem)
        }
        return taskTrackingModel
    }

    /**
     * Logs analytics only when the "state" value in event meta differs from the last one seen.
     * Because lastState starts as an empty string, the first emission always logs, even when the
     * state is null.
     */
    private fun trackStateChange() {
        val currentState = taskData?.taskEventMeta?.get("state")?.toString()
        if (lastState != currentState) {
            lastState = currentState
            Analytics.trackTaskStateChanged(taskData?.taskId, taskData?.partnerId, taskData?.tag, taskData?.subTag,
                    funnelId(), mSource, taskData?.taskEventMeta)
        }
    }

    /**
     * Any status that CalteriaUtils.isActiveStatus rejects, a null status included, sends the user
     * to order details and closes this screen.
     */
    private fun redirectToOrderDetails() {
        if (!CalteriaUtils.isActiveStatus(taskData?.status)) {
            startActivity(OrderDetailsActivity.newIntent(this, mTaskId,
                    TRACK_ORDER_PAGE_LOAD))
            finish()
        }
    }

    private var lastState: String? = ""

    /**
     * Expects TaskData; stores it, then runs analytics and the redirect before refreshing cards,
     * the invoice dialog and the menu.
     */
    private inner class TaskDataObserver : Consumer<Any> {
        override fun accept(o: Any) {
            val taskData: TaskData = o as TaskData
            Timber.d("new task data")
            this@TaskTrackingActivity.taskData = taskData
            // Must follow the assignment above, since funnelId() reads the new task's event meta
            // first.
            taskTrackingAdapter.funnelId = this@TaskTrackingActivity.funnelId()

            trackStateChange()
            redirectToOrderDetails()

            this@TaskTrackingActivity.taskData?.run {
                taskTrackingAdapter.taskData = this
                // Only the partner and payment cards redraw with the new task data; the other
                // cards wait for the tracking stream.
                val partnerPosition = taskTrackingAdapter.items.indexOfFirst { it is PostOrderPartner }
                if (partnerPosition != -1) taskTrackingAdapter.notifyItemChanged(partnerPosition)
                val paymentPosition = taskTrackingAdapter.paymentPosition()
                if (paymentPosition != -1) taskTrackingAdapter.notifyItemChanged(paymentPosition)
            }

            // Opens the order details dialog once when the invoice is pending, matched without
            // regard to case, and the payment blocker has not been shown yet; any older dialog is
            // dismissed first.
            if (!invoiceChecked &&
                            "pending" == this@TaskTrackingActivity.taskData?.invoice?.status?.toLowerCase()
                            && !this@TaskTrackingActivity.taskData!!.isPaymentBlockerShown) {
                        // Set before the dialog is built so later emissions skip this branch even
                        // while the dialog stays open.
                        this@TaskTrackingActivity.invoiceChecked = true

                dismissOrderDetailsDialogHelper()

                this@TaskTrackingActivity.dialog = OrderDetailsDialog(this@TaskTrackingActivity, this@TaskTrackingActivity,
                        this@TaskTrackingActivity.taskData!!, this@TaskTrackingActivity.mSource,
                        this@TaskTrackingActivity.funnelId()
                ) {
                    // Closing the dialog marks the task's messages as read.
                    resetUnreadCount()
                }
                this@TaskTrackingActivity.dialog?.show()
            } else if ("pending" != this@TaskTrackingActivity.taskData?.invoice?.status?.toLowerCase()) {
                // A dialog left open closes as soon as the invoice is no longer pending, for
                // example after it has been paid.
                dismissOrderDetailsDialogHelper()
            }

            // Rebuilds the menu so the cancel item follows the latest removeCancellationButton
            // flag.
            invalidateOptionsMenu()
        }
    }

    /**
     * Takes a single tracking snapshot and logs a CANCEL_RIDE event with its payment total, the
     * pickup and drop addresses, and the runner id and state read before cancelling.
     */
    private fun observeCancelRide(partnerId: String?, rideState: String?) {
        disposables.add(DataRepoUtil.getTaskTracking(mTaskId).asObservable().take(1).subscribe({
            val pageTrackingModel = it
            val paymentCard = pageTrackingModel.list.firstOrNull { it is PostOrderPayment }
            val payment = paymentCard?.let { it as? PostOrderPayment }
            // With no payment card this becomes the string "null", since toString on a null value
            // returns "null" in Kotlin.
            val paymentAmount = payment?.totalAmount.toString()
            mixpanelAnalytics.log(CANCEL_RIDE, PPAP, mapOf(
                    "Price" to paymentAmount,
                    "From_Address" to taskData!!.pickup?.address_line,
                    "To_Address" to taskData!!.drop?.address_line,
                    "Partner_ID" to partnerId,
                    "Ride_State" to rideState))
        }, {
            Timber.e(RuntimeException(it))
        }))
    }

    /**
     * Called when the order details dialog closes.
     */
    private fun resetUnreadCount() {
        val contentResolver = contentResolver
        // Marks this task's messages as read in the local tasks table and tells the task's chat listener.
        contentResolver.update(TaskContract.CONTENT_URI,
            TaskContract.unreadResetValues(), TaskContract.selectionForTaskId(mTaskId), null)
        ChatNotificationService.notifyMarkedAsRead(mTaskId)
    }

    /**
     * Unlocks the referral callback in onCreate, which ignores calls until this runs.
     */
    private fun setReferralReady() {
        referralReady = true
    }

    private inner class ReferralScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // hide referral more button if we scroll down
            if (dy > 0) referalMoreBtn.visibility = View.GONE
        }
    }

    /**
     * Collapses the app bar, scrolls smoothly to the last card, hides the button and logs the
     * click.
     */
    private inner class ReferralMoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            findViewById<AppBarLayout>(R.id.tracking_appbar).setExpanded(false)
            recyclerView.smoothScrollToPosition(taskTrackingAdapter.itemCount - 1)
            referalMoreBtn.visibility = View.GONE
            Analytics.trackReferralMoreClicked(taskData?.tag, taskData?.subTag, funnelId(), mSource, taskData?.taskEventMeta)
        }
    }

    /**
     * Without a referral card the button is hidden and no listeners are attached.
     */
    private fun setupReferralView() {
        if (!taskTrackingAdapter.hasReferral()) {
            referalMoreBtn.visibility = View.GONE
            return
        }

        referalMoreBtn.setOnClickListener(ReferralMoreClickListener())
        recyclerView.addOnScrollListener(ReferralScrollListener())
    }

    /**
     * The chat screen gets the task's id, source, funnel id and tagging details, and it relies on
     * taskData already being loaded.
     */
    private fun openSupportChat() {
        val intent = Intent(this, SupportChatActivity::class.java)
        intent.putExtras(SupportChatActivity.buildArgs(
                taskData!!.taskId, TRACK_ORDER_PAGE_LOAD,
            funnelId(), ChatSourceInfo(mTaskId, taskData?.partnerId,
                taskData?.tag, taskData?.subTag, funnelId(), TRACK_ORDER_PAGE_LOAD)))
        startActivity(intent)
    }

    private class EtaUpdateCallback : Callback<Any> {
        override fun success(o: Any?, response: Response?) {}

        override fun failure(error: RetrofitError?) {}
    }

}
