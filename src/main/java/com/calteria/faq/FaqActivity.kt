/*
 * Runs a support FAQ screen for one order task: it reads a task ID, screen data and analytics data
 * from the launch intent, then fills one container with either a question list or, for a
 * cancel-order query, the cancel options directly. The hosted fragments call back through the
 * driver interfaces, and each callback either swaps in another fragment on the back stack, opens
 * the support chat screen, or ends the activity with a result. Order lookups go through the
 * injected local order source, and their subscriptions are kept in one composite that is cleared
 * on destroy. The caller reads the outcome under a result key that names the user's choice.
 */
package com.calteria.faq

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calteria.activities.SupportChatActivity
import com.calteria.faq.faqoptions.FaqOptionsAnalyticsData
import com.calteria.faq.faqoptions.FaqOptionsFragment
import com.calteria.faq.faqoptions.FaqOptionsScreenData
import com.calteria.faq.faqoptions.FaqQueryInfo
import com.calteria.faq.faqoptions.drivers.FaqOptionsTransientUiDriver
import com.calteria.faq.http.FaqOptionsResponse.FaqOptionsData.ExtraPopUpData
import com.calteria.faq.http.FaqOptionsResponse.FaqOptionsData.FaqOption
import com.calteria.faq.supportquestions.SupportQuestionsFragment
import com.calteria.faq.supportquestions.SupportQuestionsScreenData
import com.calteria.faq.supportquestions.drivers.SupportQuestionsTransientUiDriver
import com.calteria.faq.webpage.FaqWebPageFragment
import com.calteria.faq.webpage.FaqWebPageScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.SupportChatIdHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import logging.CrashlyticsLogger
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import `in`.dortarix.hypersdk.R
import javax.inject.Inject

class FaqActivity :
    AppCompatActivity(),
    SupportQuestionsTransientUiDriver,
    FaqOptionsTransientUiDriver,
    SupportQuestionsFragment.Callbacks {
    /**
     * Holds the sheet most recently shown by showCancelBottomSheet. It stays null until the first
     * sheet is shown and is not reset after a dismiss, so dismissing it twice must be harmless.
     */
    private var bottomSheet: BottomSheetDialog? = null
    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
    }

    /**
     * Closes any open sheet when the activity leaves the screen, so the dialog is not left open
     * behind a stopped activity.
     */
    override fun onStop() {
        dismissBottomSheet()
        super.onStop()
    }

    @Inject
    lateinit var orderLocalDS: OrderLocalDS
    /**
     * Read from the launch intent in getData and may be null or empty. Each path that uses it
     * checks it first and shows a toast instead.
     */
    private var taskId: String? = null
    /**
     * Set in getData during onCreate. getData throws before this can stay unset, so later
     * callbacks can read it safely.
     */
    private lateinit var supportQuestionsScreenData: SupportQuestionsScreenData
    private val compositeDisposable = CompositeDisposable()

    /**
     * Read once, on first use. On API 33 and above it uses the typed getSerializable; below that
     * it casts the untyped value. If there are no extras, no entry, or the wrong type, a default
     * FaqAnalyticsData() is used, so reads are never null.
     */
    private val faqAnalyticsData: FaqAnalyticsData by lazy {
        intent.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    ANALYTICS_DATA,
                    FaqAnalyticsData::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(ANALYTICS_DATA) as? FaqAnalyticsData
            } as? FaqAnalyticsData?
        } ?: FaqAnalyticsData()
    }

    /**
     * Builds a new object on every read from the current analytics fields, always with the fixed
     * page-load event name as the last argument.
     */
    private val faqOptionsAnalyticsData: FaqOptionsAnalyticsData
        get() {
            return FaqOptionsAnalyticsData(
                faqAnalyticsData.taskId,
                faqAnalyticsData.runnerId,
                faqAnalyticsData.orderTag,
                faqAnalyticsData.orderSubtag,
                faqAnalyticsData.funnelId,
                "track_order_support_page_load",
            )
        }

    override fun supportChatClicked() {
        startChatActivity()
    }

    /**
     * Throws if the screen data extra is missing or is not a SupportQuestionsScreenData, which
     * crashes onCreate. A missing task ID is allowed here and is handled later.
     */
    private fun getData(intent: Intent) {
        taskId = intent.getStringExtra(EXTRA_TASK_ID)
        supportQuestionsScreenData = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    EXTRA_SUPPORT_QUESTIONS_SCREEN_DATA,
                    SupportQuestionsScreenData::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_SUPPORT_QUESTIONS_SCREEN_DATA)
            } as? SupportQuestionsScreenData
            ) ?: throw RuntimeException("Support questions screen data is null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that orderLocalDS is set before any fragment
        // restored by super.onCreate can call back into the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        val intent = getIntent()
        getData(intent)
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores the earlier stack. When meta is null, or its "intent" value is not
        // "CANCEL_ORDER", the question list is shown instead of the cancel options.
        if (savedInstanceState == null && CANCEL_TYPE == supportQuestionsScreenData.faqQueryInfo.meta?.get(INTENT_TYPE)) {
            // Uses replace without addToBackStack, so the cancel options are the root screen and
            // back from them finishes the activity.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            ).replace(
                R.id.container,
                FaqOptionsFragment.newInstance(
                    FaqOptionsScreenData("Cancel my order", supportQuestionsScreenData.faqQueryInfo),
                    faqOptionsAnalyticsData
                )
            ).commit()
        } else if (savedInstanceState == null) {
            // The tag lets other code look up this root fragment by name. It is added without a
            // back-stack entry.
            val supportQuestionsFragment =
                SupportQuestionsFragment.newInstance(supportQuestionsScreenData, faqAnalyticsData)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, supportQuestionsFragment, "SupportQuestionsFragment")
                .commit()
        }
        // Runs on every onCreate, including recreations, so one visit can log more than one page
        // load.
        logTrackOrderSupportPageLoad()
    }

    private fun logTrackOrderSupportPageLoad() {
        Analytics.trackOrderSupportPageLoad(
            faqAnalyticsData.taskId,
            faqAnalyticsData.runnerId,
            SupportChatIdHelper.getSupportChatId(faqAnalyticsData.taskId),
            faqAnalyticsData.orderTag,
            faqAnalyticsData.orderSubtag,
            faqAnalyticsData.funnelId,
            faqAnalyticsData.sourcePage
        )
    }

    private fun logTrackOrderChatSupportCancelOrderClicked(intentType: String?) {
        // Only the cancel-order intent is logged. A null or any other type returns without
        // logging.
        if (intentType != CANCEL_TYPE) return
        Analytics.trackOrderChatSupportCancelOrderClicked(
            faqAnalyticsData.taskId,
            faqAnalyticsData.runnerId,
            faqAnalyticsData.orderTag,
            faqAnalyticsData.orderSubtag,
            faqAnalyticsData.funnelId,
            faqAnalyticsData.sourcePage
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar up button goes through the same back-stack check as the system back
            // button.
            onBackPressed()
            true
        } else {
            false
        }
    }

    override fun gotoSupportQuestions(screenData: SupportQuestionsScreenData) {
        val supportQuestionsFragment =
            SupportQuestionsFragment.newInstance(screenData, faqAnalyticsData)
        showFragment(supportQuestionsFragment)
    }

    override fun gotoFaqOptions(screenData: FaqOptionsScreenData, shouldOpenChat: Boolean) {
        // When chat is allowed, the order is checked first. That path skips the cancel-click
        // analytics logged in the else branch.
        if (shouldOpenChat)
            openChatOrFaqOptions(screenData)
        else {
            val intentType = screenData.faqQueryInfo.meta?.get(INTENT_TYPE)
            logTrackOrderChatSupportCancelOrderClicked(intentType)
            val faqOptionsFragment =
                FaqOptionsFragment.newInstance(screenData, faqOptionsAnalyticsData)
            showFragment(faqOptionsFragment)
        }
    }

    override fun openChat() {
        startChatActivity()
    }

    override fun gotoWebPage(screenData: FaqWebPageScreenData) {
        val faqWebPageFragment = FaqWebPageFragment.newInstance(screenData);
        showFragment(faqWebPageFragment)
    }

    private fun openChatOrFaqOptions(screenData: FaqOptionsScreenData) {
        // Both null and empty task IDs show an error and stop here. The launcher puts a non-null
        // taskId, but it may be empty.
        if (taskId.isNullOrEmpty()) {
            Toast.makeText(this, "Unable to proceed, please try later...", Toast.LENGTH_LONG).show()
            return
        }
        // The result is handled on the main thread because it shows a toast or commits a fragment.
        addDisposable(
            orderLocalDS
                .fetchOrder(taskId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orderListing ->
                    if (orderListing.isActive() && orderListing.partnerConversation.editable && orderListing.partnerConversation.containsMessage == true)
                        startChatActivity()
                    else {
                        showFragment(FaqOptionsFragment.newInstance(screenData, faqOptionsAnalyticsData))
                    }
                        },
                    { throwable ->
                        Toast.makeText(
                            this@FaqActivity,
                            "Unable to proceed, please try later...",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // Logs the task ID with the error message so the failed lookup can be
                        // traced.
                        CrashlyticsLogger.log("Faq task data error: $taskId ${throwable.message}")
                    })
        )
    }

    /**
     * Each call replaces the whole container and pushes an entry, so back returns to the previous
     * fragment. When the stack is empty, onBackPressed finishes instead.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun cancelTask(
        reason: String,
        faqOption: FaqOption,
        extraPopUpData: ExtraPopUpData?
    ) {
        // With popup data, the user must confirm on a charge sheet first. Without it, the result
        // is set at once and the activity finishes.
        if (extraPopUpData != null)
            showCancelBottomSheet(reason, faqOption, extraPopUpData)
        else
            setResult(
                RESULT_CANCEL_TASK,
                ResultForCancelTask(
                    reason,
                    faqOption.type,
                    faqAnalyticsData.orderSubtag,
                )
            )
    }

    private fun showCancelBottomSheet(
        reason: String,
        faqOption: FaqOption,
        popUpData: ExtraPopUpData
    ) {
        // Closes any earlier sheet before a new one is stored, so only one sheet is open and
        // tracked.
        dismissBottomSheet()
        val bottomSheetView = CancellationChargeBottomSheet().getView(
            LayoutInflater.from(this),
            this@FaqActivity, popUpData,
            object : CancellationChargeBottomSheet.Callbacks {
                // Confirming sets the same cancel result as the no-popup path, and setResult then
                // finishes the activity.
                override fun onPositiveButtonClicked() {
                    setResult(
                        RESULT_CANCEL_TASK,
                        ResultForCancelTask(
                            reason,
                            faqOption.type,
                            faqAnalyticsData.orderSubtag
                        )
                    )
                }

                override fun onDismissClicked() {
                    dismissBottomSheet()
                }
            }
        )
        bottomSheet = BottomSheetHelper()
            .show(
                bottomSheetView,
                this,
                false,
                object : BottomSheetHelper.SetBottomSheetBehaviour {
                    override fun setBehaviour(view: View) {
                    }
                }
            )
    }

    private fun startChatActivity() {
        if (taskId.isNullOrEmpty()) {
            Toast.makeText(this, "Unable to proceed, please try later...", Toast.LENGTH_LONG).show()
            return
        }
        val taskId = this.taskId!!
        val intent = Intent(this, SupportChatActivity::class.java).apply {
            // The chat screen gets the task ID, this activity's event source name, and an empty
            // string as the third argument.
            putExtras(SupportChatActivity.buildArgs(taskId, EVENT_SOURCE, ""))
        }
        startActivity(intent)
    }

    /**
     * Every outcome returns RESULT_OK, so the caller tells the cases apart by which key,
     * RESULT_CANCEL_TASK or RESULT_CHAT_WITH_SUPPORT, holds the parcelable. The activity then
     * finishes.
     */
    private fun setResult(key: String, data: Parcelable) {
        val intent = Intent().apply {
            putExtra(
                key, data
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun gotoChat(chatText: String, faqOption: FaqOption) {
        // Uses the task ID from the analytics data, not the intent's taskId. If that ID is null,
        // nothing is logged, no result is set and the screen stays open.
        val taskId = faqAnalyticsData.taskId ?: return
        Analytics.trackSupportChatStarted(
            taskId,
            faqAnalyticsData.runnerId,
            SupportChatIdHelper.getSupportChatId(faqAnalyticsData.taskId),
            chatText,
            faqAnalyticsData.orderTag,
            faqAnalyticsData.orderSubtag,
            faqAnalyticsData.funnelId,
            faqAnalyticsData.sourcePage,
            mapOf(Pair("state", OrderLocalDSImpl.getRunnerStatus(taskId)))
        )
        setResult(
            RESULT_CHAT_WITH_SUPPORT,
            ResultForChat(
                chatText,
                faqOption.type
            )
        )
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Runs a single order lookup and hands its value or error to the observer the fragment
     * supplies. The subscription joins the composite, so it is dropped when the activity is
     * destroyed.
     */
    override fun getTaskDataObservers(taskDataObserver: DisposableObserver<OrderListing>) {
        if (taskId.isNullOrEmpty()) {
            Toast.makeText(this, "Unable to proceed, please try later...", Toast.LENGTH_LONG).show()
            return
        }
        val taskId = this.taskId!!
        addDisposable(
            orderLocalDS
                .fetchOrder(taskId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(taskDataObserver))
    }

    override fun onBackPressed() {
        // With no fragment entries left, only the root screen is showing, so back ends the
        // activity without setting a result.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending order lookup, so none of their callbacks reach the destroyed
        // activity.
        compositeDisposable.clear()
    }

    companion object {

        const val RESULT_CANCEL_TASK = "cancel_task"
        const val RESULT_CHAT_WITH_SUPPORT = "chat_with_support"
        /**
         * Request code passed to startActivityForResult, so the caller can match this activity's
         * result in onActivityResult.
         */
        const val REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK = 9284
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"
        private const val EXTRA_SUPPORT_QUESTIONS_SCREEN_DATA = "supportQuestionsScreenData"
        /**
         * The task ID passed in here is non-null, but it may be empty, which the activity handles
         * by showing a toast where it is used. The analytics data defaults to an empty
         * FaqAnalyticsData when not given.
         */
        fun startActivityForResult(
            activity: Activity,
            faqQueryInfo: FaqQueryInfo,
            shouldDisplayChatWithSupport: Boolean,
            taskId: String,
            faqAnalyticsData: FaqAnalyticsData = FaqAnalyticsData()
        ) {
            val intent = Intent(activity, FaqActivity::class.java).apply {
                putExtra(
                    EXTRA_SUPPORT_QUESTIONS_SCREEN_DATA,
                    SupportQuestionsScreenData(faqQueryInfo, isChatOpen = shouldDisplayChatWithSupport)
                )
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(ANALYTICS_DATA, faqAnalyticsData)
            }
            activity.startActivityForResult(intent, REQUEST_CODE_FAQ_CHAT_WITH_SUPPORT_OR_CANCEL_TASK)
        }
        private const val ANALYTICS_DATA = "ANALYTICS_DATA"
        const val EVENT_SOURCE = "FaqActivity"
        /**
         * Key looked up in faqQueryInfo.meta. Its value "CANCEL_ORDER" decides whether the screen
         * opens straight on the cancel options and whether the cancel click is logged.
         */
        const val INTENT_TYPE = "intent"
        const val CANCEL_TYPE = "CANCEL_ORDER"
    }
}
