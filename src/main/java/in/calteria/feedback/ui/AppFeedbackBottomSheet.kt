/*
 * Shows a feedback flow inside a bottom sheet as a list of widgets and moves it between an initial
 * screen, a feedback form, a thank-you screen and an in-app review. onCreate reads the feedback
 * data from the fragment arguments. onCreateView binds the list, observes the view model's live
 * data and posts the initial screen. renderUI swaps the adapter's widgets for each state and
 * records the current screen in the view model. Widget clicks come back through onClick, which
 * posts further states or starts a submission, and onDismiss logs an event chosen from the last
 * recorded screen.
 */
package `in`.calteria.feedback.ui

import com.calteria.user.R
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.action.AppRatingFeedbackOptionAction
import app.feedback.action.AppRatingSubmitAction
import app.feedback.action.FeedbackFormAction
import app.feedback.action.FeedbackOptionEditTextChanged
import app.feedback.action.GoogleAppFeedbackAction
import app.feedback.action.ScreenAction
import app.ui.binding.RecyclerImageBinding
import com.calteria.utils.Analytics
import com.calteria.utils.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.feedback.model.AppFeedbackViewState
import `in`.calteria.feedback.model.AppRatingSubmit
import `in`.calteria.feedback.model.FailureState
import `in`.calteria.feedback.model.FeedbackData
import `in`.calteria.feedback.model.FeedbackFormScreenState
import `in`.calteria.feedback.model.FeedbackOptionSelection
import `in`.calteria.feedback.model.GoogleAppFeedbackState
import `in`.calteria.feedback.model.InitialScreenState
import `in`.calteria.feedback.model.LoadingState
import `in`.calteria.feedback.model.SubmitButtonState
import `in`.calteria.feedback.model.SubmitFeedbackSuccessState
import `in`.calteria.feedback.model.ThankYouScreenState
import `in`.calteria.feedback.ui.adapter.BaseFeedbackAdapter
import `in`.calteria.feedback.ui.adapter.FeedbackViewHolderFactoryImpl
import `in`.calteria.feedback.ui.viewmodel.AppFeedbackViewModel
import `in`.calteria.feedback.utils.GoogleAppFeedbackImpl
import `in`.calteria.home.action.HomeScreenAction
import json.adapters.WidgetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.EmptyCallbackModel
import widget.TrackingEvent
import widget.WidgetCallback

class AppFeedbackBottomSheet : BottomSheetDialogFragment(), WidgetCallback, AnalyticsLogger {
    /**
     * Assigned in onCreateView, so reading it earlier throws; updateSubmitButtonState depends on
     * it.
     */
    private lateinit var binding: RecyclerImageBinding
    /**
     * Built on first use with this sheet as its callback, which is how widget clicks reach
     * onClick.
     */
    private val feedbackAdapter: BaseFeedbackAdapter by fastLazy {
        BaseFeedbackAdapter(this, factory = FeedbackViewHolderFactoryImpl<WidgetModel>())
    }
    /**
     * Stays null when arguments are absent or hold another type; every transition that reads
     * screen data then does nothing.
     */
    private var feedbackData: FeedbackData? = null
    private var taskId: String? = null
    /**
     * Scoped to this fragment, so screen state and selections survive configuration changes along
     * with it.
     */
    internal val appFeedbackViewModel by viewModels<AppFeedbackViewModel>()

    /**
     * Handles every state from the view model; the screen branches record bottomSheetCurrentState
     * before replacing the adapter's widgets.
     */
    private fun renderUI(type: AppFeedbackViewState) {
        when (type) {
            is LoadingState -> {
                if (type.showLoading) {
                    LoadingDialog.getInstance(context).show()
                } else {
                    LoadingDialog.dismiss()
                }
            }
            is InitialScreenState -> {
                logAnalytics("app_rating_bs_load_new")
                // onDismiss reads this value to decide which dismissal event to log.
                appFeedbackViewModel.bottomSheetCurrentState = BOTTOM_SHEET_STATE_INITIAL
                feedbackAdapter.setData(type.initialScreen.widgets)
            }
            is FeedbackFormScreenState -> {
                logAnalytics("app_rating_bs_load_new_no")
                appFeedbackViewModel.bottomSheetCurrentState = BOTTOM_SHEET_STATE_FEEDBACK_FORM
                feedbackAdapter.setData(type.feedbackFormScreen.widgets)
            }
            is ThankYouScreenState -> {
                // onDismiss has no branch for this value, so closing the sheet from the thank-you
                // screen logs nothing.
                appFeedbackViewModel.bottomSheetCurrentState = BOTTOM_SHEET_STATE_THANK_YOU
                feedbackAdapter.setData(type.thankYouScreen.widgets)
            }
            is GoogleAppFeedbackState ->
                activity?.let { activity ->
                    feedbackData?.let {
                        GoogleAppFeedbackImpl(it).doReview(activity)
                    }
                }.also {
                    logAnalytics("app_rating_bs_load_new_yes")
                    dismiss()
                }
            is SubmitFeedbackSuccessState -> {
                // Hides the loader and moves on to the thank-you screen; if no submission screen
                // is configured, the loader still closes but the form stays shown.
                appFeedbackViewModel.postEvent(LoadingState(false))
                // The submission screen is shown as a ThankYouScreenState, so the state becomes
                // "thank_you".
                feedbackData?.feedbackScreenData?.feedbackSubmissionScreen?.also {
                    appFeedbackViewModel.postEvent(ThankYouScreenState(it))
                }
            }
            is FailureState -> {
                // The loader is hidden and a toast shown, but the screen is left as it was so the
                // user can submit again.
                appFeedbackViewModel.postEvent(LoadingState(false))
                Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
            }
            is SubmitButtonState -> {
                updateSubmitButtonState(enabled = type.enabled)
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // A single vertical, non-reversed column of widgets.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = feedbackAdapter
    }

    /**
     * Updates only the first AppRatingSubmit in the current widget list; for a list of header,
     * option, option, submit, position is 3. The change is posted to the list view so it runs on
     * the main thread after pending layout work, and the item is re-read by position inside the
     * posted block.
     */
    private fun updateSubmitButtonState(enabled: Boolean) {
        feedbackAdapter.dataSet.forEach {
            if (it is AppRatingSubmit) {
                val position = feedbackAdapter.dataSet.indexOf(it)
                CoroutineScope(Dispatchers.Main).launch {
                    binding.feedbackWidgets.post(
                        {
                            (feedbackAdapter.dataSet[position] as AppRatingSubmit).isEnabled = enabled
                            feedbackAdapter.notifyItemChangedAtPosition(
                                position,
                                feedbackAdapter.dataSet[position] as AppRatingSubmit
                            )
                        }
                    )
                }
                // Stops after the first match so only one submit button is touched.
                return
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersBottomSheetDialogTheme
    }

    /**
     * Calls through the AnalyticsLogger interface record nothing here; this sheet's own events go
     * through the one-argument overload below.
     */
    override fun logAnalytics(eventName: String, attr: Map<String, String?>?) {
    }

    fun logAnalytics(type: String) {
        // Every event from this sheet is sent with the same "home_page_load" second argument.
        Analytics.trackEvent(type, "home_page_load")
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        // Emits a single EmptyCallbackModel for any widget.
        return Observable.just(EmptyCallbackModel)
    }

    /**
     * Dispatches widget actions: screen changes are posted directly, while selection, text and
     * submit work runs in lifecycleScope.
     */
    override fun onClick(action: ScreenAction, reset: () -> Unit) {
        when (action) {
            is FeedbackFormAction -> {
                // Does nothing if the data has no feedback form screen.
                feedbackData?.feedbackScreenData?.feedbackFormScreen?.let {
                    appFeedbackViewModel.postEvent(
                        FeedbackFormScreenState(feedbackFormScreen = it)
                    )
                }
            }
            is GoogleAppFeedbackAction -> {
                appFeedbackViewModel.postEvent(GoogleAppFeedbackState)
            }
            is AppRatingFeedbackOptionAction -> {
                // Runs once the lifecycle is at least CREATED; the log is written after the update
                // call returns, so it includes this toggle.
                lifecycleScope.launchWhenCreated {
                    appFeedbackViewModel.updateFeedbackOptionSelection(
                        boolean = action.isChecked,
                        feedbackOptionSelection = FeedbackOptionSelection(
                            id = action.feedbackOption.data.id,
                            additionalComments = action.additionalText,
                            title = action.feedbackOption.data.title,
                            type = action.feedbackOption.viewTypeForBaseAdapter
                        )
                    )
                    CrashlyticsLogger.infoTagged(
                        TAG,
                        appFeedbackViewModel.selectedFeedbackOptions.toString()
                    )
                }
            }
            is AppRatingSubmitAction -> {
                // Logs the selections as they stand before the submission starts.
                CrashlyticsLogger.infoTagged(
                    TAG,
                    appFeedbackViewModel.selectedFeedbackOptions.toString()
                )
                // The loading state is posted just before the request. If actionUrl is null, no
                // request is made and the loader is not shown.
                lifecycleScope.launchWhenCreated {
                    action.actionUrl?.let {
                        appFeedbackViewModel.postEvent(LoadingState(true))
                        appFeedbackViewModel.submitAppFeedback(actionUrl = it)
                    }
                }
            }
            is FeedbackOptionEditTextChanged -> {
                // Text edits are sent separately from checkbox toggles, carrying the typed text as
                // additionalComments.
                lifecycleScope.launchWhenCreated {
                    appFeedbackViewModel.feedbackOptionChangedEmit(
                        feedbackOptionSelection = FeedbackOptionSelection(
                            id = action.feedbackOption.data.id,
                            additionalComments = action.textChanged,
                            title = action.feedbackOption.data.title,
                            type = action.feedbackOption.viewTypeForBaseAdapter
                        )
                    )
                }
            }
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and above use the typed lookup; older versions cast with as?, so a value of
            // another type yields null instead of throwing.
            feedbackData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_APP_FEEDBACK_SCREEN_DATA, FeedbackData::class.java)
            } else {
                it.getSerializable(ARG_APP_FEEDBACK_SCREEN_DATA) as? FeedbackData?
            }
            taskId = it.getString(ARG_APP_FEEDBACK_TASK_ID).toString()
        }
    }

    /**
     * Home screen actions are not handled by this sheet.
     */
    override fun onItemClicked(action: HomeScreenAction) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerImageBinding.inflate(inflater, container, false)
        setupRecyclerView(binding.feedbackWidgets)
        binding.feedbackWidgets.setVisibility(true)
        // Every state emitted by the view model is rendered through renderUI.
        appFeedbackViewModel.appFeedbackLiveData.observe(this) {
            renderUI(it)
        }
        // Posted after the observer is registered so the first screen is rendered; without an
        // initial screen the list stays empty.
        feedbackData?.feedbackScreenData?.initialScreen?.let {
            appFeedbackViewModel.postEvent(InitialScreenState(it))
        }
        return binding.root
    }

    /**
     * Logs by the last recorded screen: initial maps to ask-later, form to feedback-dismissed;
     * thank-you or no recorded screen logs nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (appFeedbackViewModel.bottomSheetCurrentState) {
            BOTTOM_SHEET_STATE_INITIAL -> {
                logAnalytics("app_rating_bs_load_new_asklater")
            }
            BOTTOM_SHEET_STATE_FEEDBACK_FORM -> {
                logAnalytics("app_rating_bs_load_new_feedback_dismissed")
            }
        }
    }

    companion object {
        const val TAG = "AppFeedbackBottomSheet"

        /**
         * Stores both values in the arguments Bundle, which Android keeps when it re-creates the
         * fragment; onCreate reads them back with the same keys.
         */
        fun newInstance(taskId: String, screenData: FeedbackData): AppFeedbackBottomSheet {
            return AppFeedbackBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_APP_FEEDBACK_SCREEN_DATA, screenData)
                    putString(ARG_APP_FEEDBACK_TASK_ID, taskId)
                }
            }
        }
    }

    override val pageName: String get() {
        // Reports TAG as the page name to the analytics interface.
        return TAG
    }

    override val lifeCycle: Lifecycle get() {
        // Exposes the fragment's own lifecycle through the AnalyticsLogger interface.
        return lifecycle
    }
}

/**
 * The screen values written by renderUI and compared in onDismiss.
 */
private const val BOTTOM_SHEET_STATE_INITIAL = "initial"

private const val BOTTOM_SHEET_STATE_FEEDBACK_FORM = "feedback_form"

private const val BOTTOM_SHEET_STATE_THANK_YOU = "thank_you"

/**
 * Keys shared by newInstance when writing arguments and onCreate when reading them.
 */
private const val ARG_APP_FEEDBACK_TASK_ID = "taskId"

private const val ARG_APP_FEEDBACK_SCREEN_DATA = "screenData"
