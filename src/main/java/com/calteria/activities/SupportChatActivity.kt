/*
 * Hosts a support chat for a single task, loading that task's order listing in the background and
 * showing it in a chat fragment. Intent extras supply the task id, source and analytics data,
 * which may override the id, and a coroutine fetches the listing and its runner before the main
 * thread stores them and attaches the fragment. A cancel result returned from the FAQ screen can
 * arrive before or after the chat appears. The conversationPending and cancelRequested flags, plus
 * messages posted to a main-looper Handler, make sure the cancel is handled once the chat has been
 * shown.
 */
package com.calteria.activities

import com.calteria.user.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import callbacks.ActivityCallbacks
import com.calteria.faq.FaqActivity
import com.calteria.faq.ResultForCancelTask
import com.calteria.fragments.TaskChatFragment
import com.calteria.utils.Analytics
import com.calteria.utils.StringUtils
import com.calteria.utils.TaskStatusUpdater
import com.calteria.utils.CalteriaUtils
import dagger.android.AndroidInjection
import app.ui.binding.ToolbarContainerBinding
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.permissionutil.startGalleryToPickImage
import `in`.calteria.permissionutil.whenPermissionPermanentlyDenied
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import `in`.calteria.revampedtasktracking.helper.CancelTaskHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogger
import app.ordertracking.OrderTrackingApiSource
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("LogNotTimber")
class SupportChatActivity : AppCompatActivity(),
    ActivityCallbacks {
    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource

    /**
     * Doubles as the fragment manager tag, so showChat and the camera permission branch find the
     * same chat fragment.
     */
    val logTag: String = this::class.java.simpleName
    override var toolbar: Toolbar? = null
    val screenName = "support_screen"
    lateinit var binding: ToolbarContainerBinding

    lateinit var mTaskId: String
    private lateinit var source: String
    private var cancelRequested = false
    private var conversationPending = false
    private var cancelResult: ResultForCancelTask? = null
    private var compositeDisposable = CompositeDisposable()
    private var handlerTask: Handler? = null
    private lateinit var orderListing: OrderListing
    private var runner: Runner? = null
    private var loadJob: Job? = null
    private lateinit var cancelTaskHelper: CancelTaskHelper
    /**
     * Read on first use; a missing extra, or a null funnel id stored by buildArgs, becomes an
     * empty string.
     */
    val funnelId by lazy {
        intent.extras?.getString("SUPPORT_FUNNEL_ID_KEY") ?: ""
    }

    /**
     * The two Handler message codes only need to differ from each other. Cancel-result messages
     * use this one; showChat posts the other.
     */
    private val cancelMessageWhat = 4567
    private val otherMessageWhat = 8901

    private val chatScreenName: String
        get() {
            return "CHAT_SCREEN"
        }


    /**
     * Stays null until loadOrderListing has stored a listing and that listing had a runner, so the
     * call button does nothing before the load finishes.
     */
    override val runnerPhone: String?
        get() {
            return if (::orderListing.isInitialized && runner != null)
                runner?.phone
            else null
        }

    // Defers handling of a cancel result until the chat has been shown.
    private val handlerCallback:Handler.Callback by lazy {
        // The callback returns false, so the Handler's own handleMessage also runs; for a plain
        // Handler that does nothing. A cancel message that arrives before the chat exists is
        // ignored here, but cancelRequested stays true. When showChat later posts the other code,
        // that branch picks it up. Each branch clears cancelRequested before handling, so a stored
        // result is acted on only once.
        Handler.Callback {
            when(it.what) {
                cancelMessageWhat -> if(conversationPending) {
                    cancelRequested = false
                    handleCancelTask()
                }

                otherMessageWhat -> if(cancelRequested) {
                    cancelRequested = false
                    handleCancelTask()
                }
            }
            false
        }
    }

    private fun handleCancelTask() {
        // Reached only once the chat has been shown, which means orderListing has been assigned.
        // The first lambda is the success path and the second receives an error message to toast.
        cancelTaskHelper.handleCancelTaskResult(cancelResult, {
            // Logs the first pickup and last drop address, or null when a list is empty, together
            // with the invoice total as text.
            val pickUpDetails =if(orderListing.pickupLocations.any()) orderListing.pickupLocations.first().addressLine else null
            val dropDetails =if(orderListing.dropLocations.any()) orderListing.dropLocations.last().addressLine else null
            val estimatedAmount = orderListing.invoice.totalAmount?.toString()
            Analytics.logCancelRide(pickUpDetails, dropDetails, estimatedAmount,runner?.id, runner?.state)
            // Sends the cancelled state, so openOrderDetails navigates only if CalteriaUtils does
            // not treat that state as active.
            openOrderDetails(OrderListing.getCancelledState(), mTaskId)
        }, {
            CalteriaUtils.showToast(this, it)
        })
    }

    private fun logCallAnalytics(){
        // The call button can be tapped before the listing loads; skipping here avoids reading an
        // uninitialized lateinit property.
        if (!::orderListing.isInitialized) return
        Analytics.trackCallClicked(
            orderListing.taskId,
            runner?.id,
            orderListing.tag,
            orderListing.subTag,
            funnelId,
            source)
    }

    override fun setActionBarTitle(title: String) {
        if (supportActionBar != null && !TextUtils.isEmpty(title)) {
            supportActionBar?.title = title
        }
    }

    /**
     * The title is hidden first and shown again only when non-empty. A toolbarDrawable of 0 falls
     * back to the default black back arrow.
     */
    override fun setupToolbar(toolbarId: Int, title: String, toolbarDrawable: Int) {

        toolbar = findViewById(toolbarId) as Toolbar
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)


            if (toolbarDrawable == 0) {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
            } else {
                supportActionBar?.setHomeAsUpIndicator(toolbarDrawable)
            }
        }

        // Lets the window draw the status bar background itself instead of using a translucent
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)


        if (supportActionBar != null && !TextUtils.isEmpty(title)) {

            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = title

        }
    }

    private fun handleIntent(intent:Intent?) {
        val extras = intent?.extras
        // A new Handler is built on each call, including from onNewIntent, before the early
        // return, so showChat and onActivityResult always have one to post to.
        handlerTask = Handler(Looper.getMainLooper(), handlerCallback)
        if (extras == null) return
        // The old disposable is disposed and replaced, because a disposed CompositeDisposable
        // would immediately dispose anything added later.
        compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        mTaskId = extras.getString("EXTRA_TASK_ID", "")
        // finish() does not return from this method, so the steps below still run with the empty
        // id.
        if (mTaskId == "") {
            Toast.makeText(this, getString(R.string.internal_error), Toast.LENGTH_SHORT)
                .show()
            CrashlyticsLogger.log(Log.ERROR, logTag, "Task id is null")
            finish()
        }

        val analyticsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getSerializable("EXTRA_ANALYTICS_DATA", ChatSourceInfo::class.java)
        } else {
            extras.getSerializable("EXTRA_ANALYTICS_DATA") as? ChatSourceInfo
        }

        // A task id inside the analytics data takes precedence over EXTRA_TASK_ID.
        if(analyticsData?.taskId!=null){
            mTaskId = analyticsData.taskId!!
        }
        source = extras.getString("EXTRA_SOURCE","")
        CrashlyticsLogger.infoTagged(logTag, "Selected TaskId For Support Chat->>> taskId $mTaskId, source $source")
        // The cancel helper is bound to the final task id, after any override above.
        cancelTaskHelper = CancelTaskHelper(this@SupportChatActivity, mTaskId)
        loadOrderListing(mTaskId)
    }

    private fun showChat(listing: OrderListing) {
        // Marks the conversation as shown and posts the other-code message. That message is
        // handled on a later main-loop turn, after this method finishes, and handles any cancel
        // result that came in before the chat was ready.
        handlerTask?.let {
            conversationPending = true
            val message = it.obtainMessage()
            message.what = otherMessageWhat
            it.sendMessage(message)
        }
        if (StringUtils.isBlankString(listing.partnerConversation.convId)) {
            CrashlyticsLogger.log(logTag, "conv data is not available")
            finish()
            return
        }

        // On a repeat load, such as one started from onNewIntent, the existing fragment is reused
        // and only given the new listing.
        var fragment = supportFragmentManager.findFragmentByTag(logTag)
        if (fragment == null) {
            fragment = TaskChatFragment.newInstance(
                listing,
                chatScreenName,
                screenName,
                funnelId
            )
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.chat_fragment_frame, fragment, logTag)
                    .commit()
        }
        (fragment as TaskChatFragment).updateOrderListing(listing)
        // Rebuilds the options menu now that the call button has a listing and runner behind it.
        invalidateOptionsMenu()
    }

    private fun setPartnerTitle(title: String?) {
        setActionBarTitle(title ?: "Partner")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FaqActivity.REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                "cancel_task"
            )
        ) {
            // Once the chat is already showing, the result is handled at once. Otherwise it is
            // stored and a cancel message is posted; if that message finds the chat still pending,
            // handling waits for showChat's message.
            if (conversationPending) {
                cancelResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("cancel_task", ResultForCancelTask::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("cancel_task") as? ResultForCancelTask
                }
                handleCancelTask()
            } else {
                handlerTask?.let {
                    cancelRequested = true
                    val message = it.obtainMessage()
                    message.what = cancelMessageWhat
                    cancelResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("cancel_task", ResultForCancelTask::class.java)
                    } else {
                        data.getParcelableExtra<Parcelable>("cancel_task") as? ResultForCancelTask
                    }
                    it.sendMessage(message)
                }
            }
        }

        // Every attached fragment also receives the result, so the chat fragment can react to its
        // own requests.
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {

            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the repository is set before anything that
        // runs in onCreate or fragment restoration uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding =
                ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = resources.getString(R.string.support)
        setupToolbar(R.id.support_toolbar, title, R.drawable.ic_ic_clear)
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat_fragment, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        loadJob?.cancel()
        // Clearing both flags means any Handler message still queued after destruction matches
        // neither branch's condition and is ignored.
        conversationPending = false
        cancelRequested = false
    }

    /**
     * A new intent reruns the whole setup; the load started by the previous intent is cancelled in
     * loadOrderListing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Analytics are logged even when no phone number is available; in that case the tap is
            // consumed without dialing.
            item.itemId == R.id.action_view_call_button -> {
                logCallAnalytics()
                val phoneNo = runnerPhone
                if (StringUtils.isBlankString(phoneNo)) {
                    return true
                }
                val intent = Intent(Intent.ACTION_DIAL)
                // When no app can handle ACTION_DIAL, a toast is shown and execution falls through
                // to return false.
                if (intent.resolveActivity(packageManager) != null) {
                    intent.data = Uri.parse("tel: $phoneNo")
                    startActivity(intent)
                    return true
                } else {
                    Toast.makeText(
                            this,
                            R.string.permission_deny,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // This request code's granted branch opens the gallery picker. If the
            // permanently-denied helper throws IllegalStateException, a toast with the same
            // message is shown instead.
            1894 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGalleryToPickImage()
            } else {
                try {
                    whenPermissionPermanentlyDenied(R.string.crop_need_to_choose_image_by_gallery_message,binding.chatFragmentFrame)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    CalteriaUtils.showMessageToast(getString(R.string.crop_need_to_choose_image_by_gallery_message))
                }
            }

            // This request code's granted branch asks the chat fragment, found by logTag, to
            // launch the camera; nothing happens if the fragment is not attached.
            1892 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val fragment = supportFragmentManager.findFragmentByTag(logTag)
                fragment?.let {
                    (it as TaskChatFragment).launchCamera()
                }
            } else {
                try {
                    whenPermissionPermanentlyDenied(R.string.permission_not_granted,binding.chatFragmentFrame)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    CalteriaUtils.showMessageToast(getString(R.string.permission_not_granted))
                }
            }
        }
    }

    private fun openOrderDetails(orderState: String, taskId: String) {
        // Only states that CalteriaUtils does not class as active lead anywhere. The two intents
        // form a back stack: MainActivity is cleared to the top, with order details above it.
        if(!CalteriaUtils.isActiveStatus(orderState)){
            val navigationIntent =
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

            val orderIntent =
                OrderDetailsActivity.getIntent(this,
                OrderDetailsScreenData(
                taskId, source
                ))

            startActivities(arrayOf(navigationIntent,  orderIntent))
        }
    }

    companion object {

        /**
         * The keys must match those read in handleIntent and funnelId. A default ChatSourceInfo
         * carries no task id override unless it sets one.
         */
        fun buildArgs(
            taskId: String,
            source: String,
            supportFunnelId: String? = null,
            supportChatAnalyticsData: ChatSourceInfo = ChatSourceInfo()

        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_TASK_ID", taskId)
            bundle.putString("EXTRA_SOURCE", source)
            bundle.putString("SUPPORT_FUNNEL_ID_KEY", supportFunnelId)
            bundle.putSerializable("EXTRA_ANALYTICS_DATA",supportChatAnalyticsData)
            return bundle
        }
    }

    private fun loadOrderListing(taskId: String) {
        runBlocking {
            // A load still running from a previous intent is cancelled, so only the latest task's
            // listing is shown.
            loadJob?.cancel()
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                val listing = postCheckoutModelsWrapperRepository.getOrderListing(taskId)
                if (listing == null){
                    // A missing listing closes the screen; finish() is safe to call from the IO
                    // thread.
                    finish()
                }else {
                    // orderListing and runner are assigned together on the main thread, so
                    // analytics and runnerPhone read a matching pair.
                    TaskStatusUpdater.ensureConversationTable(listing.partnerConversationId)
                    val loadedRunner = listing.runnerId?.let {
                            postCheckoutModelsWrapperRepository.getRunner(it)
                    }
                    // This launch is a child of loadJob, so cancelling loadJob in onDestroy or a
                    // newer load also drops this main-thread step.
                    launch(Dispatchers.Main) {
                        orderListing = listing
                        runner = loadedRunner
                        setPartnerTitle(runner?.name)

                        showChat(listing)
                    }
                }
            }
        }
    }


}
