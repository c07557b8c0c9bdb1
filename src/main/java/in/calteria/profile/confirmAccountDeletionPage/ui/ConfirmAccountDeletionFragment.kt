/*
 * Runs the account-deletion confirmation screen as a Mobius loop. ConfirmAccountDeletionLogic is
 * the update function, and the effect handler is built with the injected API service and with this
 * fragment, which serves as both the view and the navigator callbacks. Clicks and dialog answers
 * become events; results come back through openDeleteRequestConfirmationBox,
 * deletionRequestSuccess, deletionRequestFailure and showErrorPage, which swap between the form,
 * loader, confirmation and error panels. On success the UserSession flag
 * isLogoutUserAccountDeleted is set; onResume reads that flag, so a later resume logs the user
 * out. Injection must finish in onCreate and the view binding in onViewCreated before each super
 * call.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.ui

import com.calteria.user.R
import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import com.calteria.activities.ChatApplication
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.spotify.mobius.Update
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import `in`.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI
import `in`.calteria.profile.confirmAccountDeletionPage.di.ConfirmAccountDeletionModule
import `in`.calteria.profile.confirmAccountDeletionPage.di.DaggerConfirmAccountDeletionComponent
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionEffect
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionEffectHandler
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionEvent
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionLogic
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionModel
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionView
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.ConfirmAccountDeletionViewRenderer
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.DeleteAccountButtonClicked
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.DeleteAccountRequestEvent
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.NavigateBackToProfileSettings
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.Navigator
import `in`.calteria.profile.confirmAccountDeletionPage.mobius.UserLogoutEvent
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionData
import `in`.calteria.profile.confirmAccountDeletionPage.util.ConfirmationDialogUtil
import `in`.calteria.profile.error.HttpErrorParser
import `in`.calteria.profile.util.ErrorHandler
import javax.inject.Inject
import logging.CrashlyticsLogger
import analytics2.AnalyticsTracker
import com.calteria.user.databinding.FragmentConfirmAccountDeletionBinding
import io.reactivex.ObservableTransformer
import retrofit2.HttpException

/**
 * Extends the Mobius base fragment and implements both callback interfaces, so the effect handler
 * can drive rendering and navigation directly through this instance.
 */
class ConfirmAccountDeletionFragment :
    BaseMobiusFragment<ConfirmAccountDeletionModel, ConfirmAccountDeletionEvent, ConfirmAccountDeletionEffect>(),
    ConfirmAccountDeletionView, Navigator {

    /**
     * Built once in setupDialogBox; lateinit, so openDeleteRequestConfirmationBox checks
     * isInitialized before showing it.
     */
    private lateinit var alertDialog: Dialog

    /**
     * Filled by the Dagger component in onCreate and read by effectHandler when the loop's effect
     * handler is built.
     */
    @Inject
    lateinit var confirmAccountDeletionApiService: ConfirmAccountDeletionAPI

    private lateinit var viewBinding: FragmentConfirmAccountDeletionBinding

    private val errorHandler: ErrorHandler = ErrorHandler()

    /**
     * Its accountConfirmationApi value is passed to the error handler only for non-HTTP failures
     * in showErrorPage.
     */
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Replaced in initialModel by the source from the navigation arguments; the literal is kept
     * only when those arguments carry none.
     */
    private var source = "deletion_options_page_load"

    /**
     * Sent as the page id to the analytics logger and error handler, and as "source_page" in the
     * deletion result events.
     */
    private val pageId = "deletion_request_submission_page_load"

    /**
     * Created on first render, so the renderer wraps the fragment only once the loop starts
     * drawing.
     */
    private val confirmAccountDeletionViewRenderer by fastLazy {
        ConfirmAccountDeletionViewRenderer(this)
    }

    override fun update(): Update<ConfirmAccountDeletionModel, ConfirmAccountDeletionEvent, ConfirmAccountDeletionEffect> {
        return ConfirmAccountDeletionLogic()
    }

    override fun effectHandler(): ObservableTransformer<ConfirmAccountDeletionEffect, ConfirmAccountDeletionEvent> {
        // Passing this gives the effect handler the ConfirmAccountDeletionView and Navigator
        // callbacks implemented further down.
        return ConfirmAccountDeletionEffectHandler().createEffectHandler(
            confirmAccountDeletionApiService,
            DefaultSchedulersProvider,
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so confirmAccountDeletionApiService is already set if the
        // base class builds the effect handler during its own onCreate.
        DaggerConfirmAccountDeletionComponent
            .builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .confirmAccountDeletionModule(ConfirmAccountDeletionModule())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun layoutResId(): Int = R.layout.fragment_confirm_account_deletion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated, so viewBinding is ready if the base class calls setup
        // or render from there.
        viewBinding = FragmentConfirmAccountDeletionBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setup() {
        viewBinding.showConfirmAccountDeletionPage.root.setVisibility(true)

        // Tied to viewLifecycleOwner so the callback is removed with the view; enabled from the
        // start, so it replaces default system back handling on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBackPress()
            }
        )
        setupClickListeners()

        setupDialogBox()
    }

    private fun handleBackPress() {
        // After a successful deletion request, back does nothing; the user must leave through the
        // confirmation button, which logs out.
        if (!currentModel.deleteRequestSuccessfullyPlaced) {
            val currentDesId = requireView().findNavController().currentDestination?.id
            // Pops only while this destination is current, so a back press after navigation has
            // moved on cannot pop some other screen.
            if (currentDesId == R.id.confirmAccountDeletion)
                requireView().findNavController().popBackStack()
        }
    }

    private fun setupClickListeners() {
        // The hint is cleared while the field has focus and restored when focus leaves, so it
        // never sits beside typed text.
        viewBinding.showConfirmAccountDeletionPage.feedbackInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                viewBinding.showConfirmAccountDeletionPage.feedbackInput.hint = ""
            else
                viewBinding.showConfirmAccountDeletionPage.feedbackInput.hint =
                    getString(R.string.Write_your_suggestions)
        }

        viewBinding.showConfirmAccountDeletionPage.confirmButton.setOnClickListener {

            // The selected reason and the feedback typed so far are logged before any request is
            // made.
            val eventMap = mapOf(
                "deletion_reason" to currentModel.screenData.reason,
                "feedback_text" to viewBinding.showConfirmAccountDeletionPage.feedbackInput.text.toString()
            )
            logAnalytics("confirm_deletion_button_clicked", eventMap)

            // The click does not call the API itself; it only feeds an event into the loop, which
            // decides the next effect.
            eventSource.notifyEvent(DeleteAccountButtonClicked)
        }

        viewBinding.showConfirmAccountDeletionPage.cancelButton.setOnClickListener {
            eventSource.notifyEvent(NavigateBackToProfileSettings)
        }

        viewBinding.toolbarNav.setOnClickListener {
            handleBackPress()
        }
    }

    private fun setupDialogBox() {
        // Title and subtitle come from the optional popupData; when a part is absent, null text
        // and span are passed to spannedText.
        alertDialog = ConfirmationDialogUtil.getConfirmationAlertDialog(
            requireContext(),
            currentModel.screenData.popupData?.title?.text.spannedText(
                currentModel.screenData.popupData?.title?.span
            ),
            currentModel.screenData.popupData?.subtitle?.text.spannedText(
                currentModel.screenData.popupData?.subtitle?.span
            ),
            object : ConfirmationDialogUtil.ConfirmationAlertDialogCallbacks {
                override fun confirmButtonClicked() {

                    logAnalytics(
                        "deletion_popup_option_clicked",
                        mapOf( "option_selected" to "yes" )
                    )

                    // "Yes" sends the delete request with the feedback text as it stands at that
                    // moment, then closes the dialog.
                    eventSource.notifyEvent(
                        DeleteAccountRequestEvent(
                            feedbackData = viewBinding.showConfirmAccountDeletionPage.feedbackInput.text.toString()
                        )
                    )
                    this@ConfirmAccountDeletionFragment.alertDialog.dismiss()
                }

                override fun cancelButtonClicked() {

                    logAnalytics(
                        "deletion_popup_option_clicked",
                        mapOf( "option_selected" to "no" )
                    )

                    this@ConfirmAccountDeletionFragment.alertDialog.dismiss()
                }
            }
        )
    }

    override fun render(model: ConfirmAccountDeletionModel) {
        confirmAccountDeletionViewRenderer.render(model)
    }

    override fun initialModel(): ConfirmAccountDeletionModel {
        // Reads screenData from the navigation arguments; when it is missing, the error is
        // recorded to Crashlytics and a back navigation is attempted.
        val screenData = arguments?.let { ConfirmAccountDeletionFragmentArgs.fromBundle(it) }?.screenData
        if (screenData == null) {
            CrashlyticsLogger.recordError(
                Throwable("AccountSettingsFragment, Arguments needed")
            )
            handleBackPress()
        }

        // Falls back to the same default as the field when screenData has no source.
        source = screenData?.source ?: "deletion_options_page_load"
        return ConfirmAccountDeletionModel.initialModel(screenData!!)
    }

    override fun navigateToProfileSettings() {
        requireActivity().finish()
    }

    /**
     * Guards against a call made before setup has built the dialog.
     */
    override fun openDeleteRequestConfirmationBox() {
        if (::alertDialog.isInitialized) {
            alertDialog.show()
        }
    }

    override fun hideLoadingPage() {
        viewBinding.showProgressLoader.root.setVisibility(false)
    }

    override fun showLoadingPage() {
        viewBinding.showProgressLoader.root.setVisibility(true)
    }

    override fun hideErrorPage() {
        viewBinding.errorContainer.root.setVisibility(false)
    }

    override fun hideSuccessPage() {
        // Hides both the form and the confirmation panel, since either can be the visible content.
        viewBinding.showConfirmAccountDeletionPage.root.setVisibility(false)
        viewBinding.showConfirmationPage.root.setVisibility(false)
    }

    /**
     * The retry action re-sends the delete request with the current feedback. An HTTP error whose
     * body parses to a typed server error is shown as a known error with the full button. An HTTP
     * error with no parsed type goes to showUnknownError with the parsed value, which may be null.
     * Any other throwable goes there too, with the API logging constant.
     */
    override fun showErrorPage(throwable: Throwable) {

        viewBinding.errorContainer.root.setVisibility(true)

        val actionButton = ActionButton(getString(R.string.unknown_error_action_button_text)) {
            eventSource.notifyEvent(
                DeleteAccountRequestEvent(
                    feedbackData = viewBinding.showConfirmAccountDeletionPage.feedbackInput.text.toString()
                )
            )
        }

        if (throwable is HttpException) {
            val serverError: ServerErrorResponse.ServerError? = HttpErrorParser.tryParse(throwable)
            if (serverError?.type != null) {
                errorHandler.showKnownError(
                    viewBinding.root,
                    R.id.errorToast,
                    R.id.errorView,
                    serverError,
                    currentModel.screenData.source,
                    pageId,
                    actionButton
                )
            } else {
                errorHandler.showUnknownError(
                    viewBinding.root,
                    R.id.errorToast,
                    R.id.errorView,
                    serverError,
                    currentModel.screenData.source,
                    pageId,
                    actionButton.action
                )
            }
        } else {
            errorHandler.showUnknownError(
                viewBinding.root,
                R.id.errorToast,
                R.id.errorView,
                throwable,
                currentModel.screenData.source,
                pageId,
                errorLoggingConstants.accountConfirmationApi,
                actionButton.action
            )
        }
    }

    /**
     * Success replaces the form with the confirmation panel, hides the OK button, and relabels
     * tryAgainButton as Confirm so that it triggers logout instead of a retry.
     */
    override fun deletionRequestSuccess(screenData: ConfirmAccountDeletionData?) {

        logAnalytics(
            "deletion_request_confirmation_page_load",
            mapOf(
                "status" to "success",
                "deletion_reason" to currentModel.screenData.reason,
                "source_page" to pageId,
                "landing_page" to "deletion_request_confirmation_page_load"
            )
        )

        // A fresh session id is generated and pushed, with the user session id, to
        // AnalyticsTracker before the user is logged out.
        ChatApplication.setSessionId(CalteriaUtils.generateSessionId())
        AnalyticsTracker.setSessionIds(ChatApplication.getSessionId(), ChatApplication.userSessionId)
        // onResume reads this flag, so if the screen resumes after this point the user is logged
        // out without pressing Confirm.
        UserSession.getInstance().isLogoutUserAccountDeleted = true

        viewBinding.showConfirmAccountDeletionPage.root.setVisibility(false)
        viewBinding.showConfirmationPage.root.setVisibility(true)

        viewBinding.showConfirmationPage.tryAgainButton.text = getString(R.string.Confirm)

        viewBinding.showConfirmationPage.okButton.setVisibility(false)
        // Clears any listener left by an earlier failure render, which had the OK button finish
        // the activity.
        viewBinding.showConfirmationPage.okButton.setOnClickListener(null)

        // Ignore repeated taps within 400 ms
        var lastClickTime: Long = 0
        // lastClickTime is local to this call, so each render starts fresh; elapsedRealtime counts
        // from boot, so the first tap always passes. Taps at 5000 ms and 5300 ms: 300 < 400, so
        // the second is dropped. Only accepted taps update the time.
        viewBinding.showConfirmationPage.tryAgainButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                return@setOnClickListener
            } else {
                eventSource.notifyEvent(UserLogoutEvent)
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }

        viewBinding.showConfirmationPage.image.setImageResource(R.drawable.profile_ic_account_confirmed)
        // Both texts come from the screenData passed to this callback, not from the model's screen
        // data.
        viewBinding.showConfirmationPage.subtitle.text =
            screenData?.title?.text.spannedText(screenData?.title?.span)
        viewBinding.showConfirmationPage.title.text =
            screenData?.subtitle?.text.spannedText(screenData?.subtitle?.span)
    }

    override fun logoutUser() {
        CalteriaUtils.logout(requireContext())
    }

    override fun deletionRequestFailure(screenData: ConfirmAccountDeletionData?) {

        logAnalytics(
            "deletion_request_confirmation_page_load",
            mapOf(
                "status" to "failure",
                "deletion_reason" to currentModel.screenData.reason,
                "source_page" to pageId,
                "landing_page" to "deletion_request_confirmation_page_load"
            )
        )

        // Cleared so a later onResume does not log out after a failed request.
        UserSession.getInstance().isLogoutUserAccountDeleted = false

        viewBinding.showConfirmAccountDeletionPage.root.setVisibility(false)
        viewBinding.showConfirmationPage.root.setVisibility(true)

        viewBinding.showConfirmationPage.okButton.setVisibility(true)
        viewBinding.showConfirmationPage.tryAgainButton.text = getString(R.string.Try_again)

        viewBinding.showConfirmationPage.image.setImageResource(R.drawable.ic_error_failure_profile)

        // Ignore repeated taps within 400 ms
        var lastClickTime: Long = 0
        // Same 400 ms debounce as on success; here the tap re-sends the request with the feedback
        // from the hidden form, which keeps its text.
        viewBinding.showConfirmationPage.tryAgainButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                return@setOnClickListener
            } else {
                eventSource.notifyEvent(
                    DeleteAccountRequestEvent(
                        viewBinding.showConfirmAccountDeletionPage.feedbackInput.text.toString()
                    )
                )
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }

        // OK leaves the flow by finishing the whole hosting activity, as navigateToProfileSettings
        // does.
        viewBinding.showConfirmationPage.okButton.setOnClickListener {
            requireActivity().finish()
        }

        viewBinding.showConfirmationPage.subtitle.text =
            screenData?.title?.text.spannedText(screenData?.title?.span)
        viewBinding.showConfirmationPage.title.text =
            screenData?.subtitle?.text.spannedText(screenData?.subtitle?.span)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so once success has set the flag, returning to this screen
        // always logs out.
        if (UserSession.getInstance().isLogoutUserAccountDeleted)
            logoutUser()
    }

    private fun logAnalytics(eventAction: String, extraData: Map<String, String>?) {
        // A new logger is built for each event, so it picks up the model's current source and
        // address values at the moment of logging.
        AccountDeletionAnalyticsLogger(
            currentModel.screenData.source,
            pageId,
            currentModel.screenData.homeSnappedAddress
        ).logAnalytics(eventAction, extraData)
    }
}
