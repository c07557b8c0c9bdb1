/*
 * Collects a one-time code, either typed by the user or handed in through autoOTP/setOTP, and
 * verifies it along one of two paths picked by the flow type argument. The profile-update flow
 * goes through OtpVerifier and reports success to the ProfileActivityBridge host. Every other flow
 * goes through AuthUtils and, on success, saves the auth response and advances to
 * SuccessfulSignInFragment via OnBoardingFragmentStates. The "call me" button splits the same way
 * for voice verification. The lifecycle fixes the order: onCreate injects the API and builds
 * otpHelper, onCreateView wires the views, and onAttach/onDetach set and clear the host callbacks.
 * One CompositeDisposable holds the Rx subscriptions and is cleared when the view or the fragment
 * goes away.
 */
package com.calteria.useronboarding.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calteria.activities.ChatApplication
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.profile.LandingPage
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.model.ErrorData
import com.calteria.useronboarding.updateprofile.UpdateProfileApi
import com.calteria.useronboarding.updateprofile.di.DaggerUpdateProfileComponent
import com.calteria.useronboarding.updateprofile.di.UpdateProfileModule
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GsonProvider
import com.calteria.utils.LoadingDialog
import com.calteria.utils.MixpanelEventTracker
import com.calteria.utils.OtpVerifier
import com.calteria.utils.showKeyboard
import com.calteria.utils.setVisibleOrGone
import com.calteria.user.databinding.FragmentOtpVerifyBinding
import app.rxview.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import `in`.calteria.auth.model.AuthVerificationResponse
import `in`.calteria.deferredregistration.AuthUtils
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.profile.ProfileActivity
import `in`.calteria.profile.ProfileActivityBridge
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.rx.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class OtpVerifyFragment : EventBusFragment() {

    /**
     * Sent as both the screen type and the source of the INIT Mixpanel event in logAnalyticsEvent.
     */
    private val MIX_PANEL_IDENTIFIER = "OS"
    /**
     * Pending auto-delivered code. checkAutoOtp consumes it once and nulls it, so a later view
     * creation does not submit the same code again.
     */
    private var otp: String? = null
    /**
     * Starts as login and is overwritten from arguments in onCreate. The lazy authUtils captures
     * whatever value this holds when authUtils is first read.
     */
    private var onBoardingType: String = OnBoardingActivity.ON_BOARDING_LOGIN
    private val analytics: Analytics = MixpanelAnalytics()
    /**
     * Any value other than USER_UPDATE_FLOW, including null when there are no arguments, selects
     * the login path for continue, call-me and back.
     */
    private val flowType: String? by fastLazy {
        arguments?.getString(USER_FLOW_TYPE)
    }

    companion object {
        const val TAG: String = "OtpVerifyFragment"
        private const val ARG_SCREEN_DATA = "screenData"
        private const val OTP_TYPE: String = "otp"
        private const val CALL_TYPE: String = "call"
        private const val USER_FLOW_TYPE : String = "USER_FLOW_TYPE"
        private const val USER_LOGIN_FLOW : String = "USER_LOGIN_FLOW"
        const val USER_UPDATE_FLOW : String = "USER_UPDATE_FLOW"

        /**
         * Passing USER_UPDATE_FLOW as flowType switches verification, the call-me button and the
         * back arrow to the profile-update path. The defaults give a login-type login flow.
         */
        fun newInstance(
            screenData: OtpVerifyScreenData,
            providedOnBoardingType: String = OnBoardingActivity.ON_BOARDING_LOGIN,
            flowType : String = USER_LOGIN_FLOW): OtpVerifyFragment {
            val fragment = OtpVerifyFragment()
            val args = Bundle(1)
            args.putParcelable(ARG_SCREEN_DATA, screenData)
            args.putString(OnBoardingActivity.ON_BOARDING_TYPE, providedOnBoardingType)
            args.putString(USER_FLOW_TYPE, flowType)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Uses the typed getParcelable on API 33 and above and a safe cast below it. Both yield null
     * when the entry is absent or of another type, and the name, mail and number fields below then
     * fall back to empty strings.
     */
    private val screenData: OtpVerifyScreenData? by lazy {
        arguments?.let { arg ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getParcelable(ARG_SCREEN_DATA, OtpVerifyScreenData::class.java)
            } else {
                arg.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? OtpVerifyScreenData
            }
            return@lazy data
        }
    }
    /**
     * clear() rather than dispose() keeps the container usable, so a recreated view can add new
     * subscriptions to the same instance.
     */
    private val compositeDisposable = CompositeDisposable()

    private val userMobileNumber : String by lazy {
        screenData?.mobileNumber ?: ""
    }

    private val userName : String by lazy {
        screenData?.userName ?: ""
    }

    private val userMail : String by lazy {
        screenData?.userMail ?: ""
    }

    /**
     * Both the continue button's activated state and the submit check require the typed length to
     * equal this value exactly.
     */
    private val otpEditTextMaxLength by lazy {
        resources.getInteger(R.integer.fragment_otp_edittext_max_length)
    }


    // Time at which the call-me loader was shown, used to log how long it stayed visible
    private var callInProgressStartMsec: Long = 0

    /**
     * Built once, with the onBoardingType and mobile number current at first access. onCreateView
     * also sets its time field.
     */
    private val authUtils by lazy {
        AuthUtils(onBoardingType,userMobileNumber)
    }

    private var onBoardingFragmentStatesListener: OnBoardingFragmentStates? = null
    var profileActivityBridge: ProfileActivityBridge? = null

    private var _binding: FragmentOtpVerifyBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    val binding: FragmentOtpVerifyBinding get() = _binding!!

    /**
     * Filled by injectDependency in onCreate, which then wraps it in the repository behind
     * otpHelper.
     */
    @Inject
    lateinit var apiService: UpdateProfileApi

    /**
     * Assigned in onCreate. The update-flow handlers check isInitialized and do nothing while it
     * is unset.
     */
    private lateinit var otpHelper: OtpVerifier


    /**
     * Swaps the call-me container for its loader while a voice verification runs. It returns early
     * when the fragment is not added or has no view, so late callbacks do not touch a released
     * binding.
     */
    internal fun callMeInProgress(hasStarted: Boolean) {
        if (!isAdded || view == null) {
            return
        }
        binding.callMeLoader.setVisibleOrGone(hasStarted)
        binding.callMeContainer.setVisibleOrGone(!hasStarted)

        // A show records the start time and a hide logs the elapsed time, so calls are expected in
        // show-then-hide pairs.
        maybeLogOtpCallLoader(hasStarted)
        binding.otpEditText.showKeyboard(false)
    }

    /**
     * Writes the pending code into the field, clears it, then sends the field's text down the same
     * flow-dependent path as a manual continue.
     */
    private fun checkAutoOtp(view: View) {
        otp?.let {
            binding.otpEditText.setText(it)
            this.otp = null
            val otp = binding.otpEditText.text.toString()

            val isProfileUpdateFlow = flowType == USER_UPDATE_FLOW

            when (isProfileUpdateFlow) {
                // When otpHelper is not yet created, the update flow submits nothing for this
                // code, and the pending value has already been cleared.
                true -> if (::otpHelper.isInitialized) {
                    otpHelper.verifyOtp(
                        otpText = otp,
                        context = view.context,
                        edittext = this.view,
                        showOtpInvalidError = { data -> showOtpInvalidError("otp", data) },
                        showLoading = {
                            view.context?.let { LoadingDialog.getInstance(view.context).show()
                            }
                        },
                        hideLoading = { view.context?.let { LoadingDialog.dismiss() }
                        },
                        notifySuccessBack = {
                            profileActivityBridge?.numberVerifiedNotifyToFragment()
                        }
                    )
                }


                // Login path: passes a foreground check as a lambda, and on success saves the
                // response and loads the next screen with OTP_TYPE as the registration type.
                false -> authUtils.authenticateWithPin(
                    view.context, otp, this.view,
                    { data -> showOtpInvalidError("otp", data) },
                    { isInForeground },
                    { response -> view.context?.apply { saveDataAndLoadHome(response, OTP_TYPE) } },
                    { view.context?.apply { LoadingDialog.getInstance(this).show() } },
                    { view.context?.apply { LoadingDialog.dismiss() } }
                )
            }

             // The error string is read from the field at call time, right after submission is
             // started.
             logOtpAuto(otp, binding.otpEditText.error?.toString())
        }
    }




    /**
     * Called from onCreateView, so every listener here is re-wired each time a view is created.
     */
    private fun initializeViews(view: View) {

        // Each text change clears the field error and activates the button only at full length.
        // For example, with a max length of 6, four digits leave it inactive and the sixth digit
        // activates it.
        binding.otpEditText
            .textChanges()
            .map { it.length == otpEditTextMaxLength }
            .doOnNext { binding.otpEditText.error = null }
            .subscribe(binding.continueButton::setActivated)
            .addTo(compositeDisposable)

        binding.captionText.text = getString(R.string.onb_otp_receive_text, userMobileNumber)

        // The click is handled at any length, but only a full-length code is submitted. The
        // continue event is logged either way.
        binding.continueButton.setOnClickListener {
            val otp = binding.otpEditText.text.toString()
            if (otp.length == otpEditTextMaxLength) {

                when(flowType == USER_UPDATE_FLOW){
                    true ->{
                        if (::otpHelper.isInitialized) {
                            otpHelper.verifyOtp(
                                otpText = otp,
                                context = view.context,
                                edittext = this.view,
                                showOtpInvalidError = { data -> showOtpInvalidError("otp", data) },
                                showLoading = {
                                    view.context?.let { LoadingDialog.getInstance(view.context).show()
                                    }
                                },
                                hideLoading = { view.context?.let { LoadingDialog.dismiss() }
                                },
                                notifySuccessBack = {
                                    profileActivityBridge?.numberVerifiedNotifyToFragment()
                                }
                            )
                        }
                    }

                    false -> authUtils.authenticateWithPin(
                        view.context, otp, this.view,
                        { data -> showOtpInvalidError("otp", data) },
                        { isInForeground },
                        { response -> view.context?.apply { saveDataAndLoadHome(response, OTP_TYPE) } },
                        { view.context?.apply { LoadingDialog.getInstance(this).show() } },
                        { view.context?.apply { LoadingDialog.dismiss() } }
                    )
                }


            }
            logOtpContinueClicked(otp, binding.otpEditText.error?.toString())
        }

        // Voice-call verification, split by flow type in the same way as continue.
        binding.primaryButton.setOnClickListener{

            when (flowType == USER_UPDATE_FLOW) {
                true ->{
                    if (::otpHelper.isInitialized) {
                        otpHelper.callMeForOtp(
                            view.context,
                            { isInForeground -> view.context?.apply { callMeInProgress(isInForeground) } },
                            { view.context?.apply { checkCallVerificationCompleted() } },
                            { error ->
                                logOnbOtpCallClickedEvent(error)
                                // A call failure in the update flow logs both the call-clicked
                                // event with its error and a failed registration of the call type.
                                logRegistrationSuccessEvent("failure", CALL_TYPE)
                            },
                            { profileActivityBridge?.numberVerifiedNotifyToFragment() },
                        )
                    }
                }
                // Login path for the call. Its first lambda is the foreground check and its
                // success lambda saves the response with CALL_TYPE.
                false -> authUtils.authenticateWithCall(
                    view.context,
                    { isInForeground },
                    { isInForeground -> view.context?.apply { callMeInProgress(isInForeground) } },
                    { view.context?.apply { checkCallVerificationCompleted() } },
                    { verifyNumber ->
                        view.context?.apply {
                            saveDataAndLoadHome(
                                verifyNumber,
                                CALL_TYPE
                            )
                        }
                    },
                    { error ->
                        logOnbOtpCallClickedEvent(error)
                        logRegistrationSuccessEvent(
                            "failure",
                            CALL_TYPE
                        )
                    })
            }
        }

        // In the update flow, the back arrow returns the number, name and mail to the bridge.
        // Otherwise the activity's own back handling runs.
        binding.imageView.setOnClickListener {

            when(flowType){
                USER_UPDATE_FLOW -> profileActivityBridge?.popOtpFragmentFragment(
                    OtpVerifyFragment.TAG,
                    userMobileNumber,
                    userName,
                    userMail)
                else ->{  activity?.onBackPressed() }
            }
        }

        binding.otpEditText.showKeyboard()

        // The skip option is shown only for ON_BOARDING_SKIP. Debounce drops taps within 400 ms of
        // each other, and observeOn brings the result back to the main thread because debounce
        // emits on RxJava's computation scheduler.
        if(OnBoardingActivity.ON_BOARDING_SKIP == onBoardingType) {
            binding.skipNowContainer.setVisibleOrGone(true)
            binding.skipNowButton.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    com.calteria.utils.Analytics.logPageLoad("onb_mobile_enter_page_load", "onb_setting_up_calteria_loader")
                    // Skipping moves to the home page type without any authentication.
                    val landingPage = LandingPage()
                    landingPage.pageType = "HOME_PAGE"
                    onBoardingFragmentStatesListener?.loadNextFragment(
                        SuccessfulSignInFragment.newInstance(
                            landingPage,
                            OnBoardingActivity.ON_BOARDING_SKIP
                        ), "SuccessfulSignInFragment"
                    )
                }, { Timber.e(it) })
                .addTo(compositeDisposable)
        } else {
            binding.skipNowContainer.setVisibleOrGone(false)
        }
    }


    /**
     * Builds the component from the application's base subcomponent and the server base URL, then
     * injects apiService into this fragment. It must run before apiService is read.
     */
    private fun injectDependency() {
        DaggerUpdateProfileComponent
            .builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .updateProfileModule(UpdateProfileModule(BaseUrlProvider.getServerBaseUrl()))
            .build()
            .inject(this)
    }


    internal fun logOnbOtpCallClickedEvent(errorString: String?) {
        analytics.log(
            "onb_otp_call_clicked",
            params = mapOf(
                "error_string" to errorString,
                "source_page" to "enter_mobile_screen",
                "landing_page" to "setting_up_calteria_screen"
            )
        )
    }

    private val PAGE_LOAD_EVENT = "onb_otp_page_load"

    private fun logOnbOtpPageLoad() {
        analytics.log(
            PAGE_LOAD_EVENT,
            params = mapOf(
                "source_page" to "enter_mobile_screen",
                "landing_page" to "setting_up_calteria_screen"
            )
        )
    }

    private fun logOtpContinueClicked(otp: String, errorString: String?) {
        analytics.log(
            "onb_otp_continue_clicked",
            params = mapOf(
                "error_string" to errorString,
                "source_page" to "enter_mobile_screen",
                "landing_page" to "setting_up_calteria_screen"
            )
        )
    }

    /**
     * Worked case: a loader shown at 10000 ms and hidden at 13500 ms logs "3500". A hide with no
     * earlier show measures from 0.
     */
    private fun maybeLogOtpCallLoader(hasStarted: Boolean) {
        if (hasStarted) {
            callInProgressStartMsec = System.currentTimeMillis()
        } else {
            val timeSpent = System.currentTimeMillis() - callInProgressStartMsec
            analytics.log(
                "onb_otp_call_loader",
                params = mapOf(
                    "timespent" to timeSpent.toString(),
                    "source_page" to "mobile_enter_screen",
                    "landing_page" to "setting_up_calteria_screen"
                )
            )
        }
    }



    /**
     * Shared success path for the OTP and call types. It logs success, stores the response data as
     * JSON in preferences, saves the user's addresses through the content resolver, turns guest
     * mode off, then loads SuccessfulSignInFragment with the user's landing page.
     */
    internal fun saveDataAndLoadHome(
        verifyNumber: AuthVerificationResponse,
        registrationType: String
    ) {
        val appPreferences = AppPreferences.getInstance()
        logRegistrationSuccessEvent("success", registrationType)
        appPreferences.setFirebaseData(GsonProvider.getGson().toJson(verifyNumber.data))
        CalteriaUtils.saveAddressesToDb(
            activity?.contentResolver,
            verifyNumber.data?.user?.addresses?.toList()
        )
        ConfigPreferences.setGuestModeFlag(false)
        onBoardingFragmentStatesListener?.loadNextFragment(
            SuccessfulSignInFragment.newInstance(verifyNumber.data?.user?.landingPage),
            "SuccessfulSignInFragment"
        )
    }

    /**
     * The type argument is only forwarded to the failure registration event. The shown message
     * comes from data.
     */
    internal fun showOtpInvalidError(type: String, data: ErrorData?) {
        binding.otpErrorMessage.setVisibility(true)
        // Null data or a null message still shows the error view, with empty text.
        val errorMessage: String = data?.errorMsg ?: ""
        val errorMessageSpan: SpannableString =
            AppHelpers.buildUnderlinedSpannable(errorMessage)
        binding.otpErrorMessage.text = errorMessageSpan
        // Messages containing the "\a" marker open the support mail on tap
        if (data?.errorMsg?.contains("\\a") == true) {
            // The listener is set only when the marker is present. A listener set for an earlier
            // message stays on the view.
            binding.otpErrorMessage.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    // Ignores taps within 400 ms of the last handled one. lastClickTime is updated
                    // only after the mail screen has been requested.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                        return
                    }
                    AppHelpers.sendEmail(requireContext(), arrayOf("support@helpdesk.example"))
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
        // The error's message, code, reason and the entered number are also sent to the
        // account-deletion analytics logger.
        AccountDeletionAnalyticsLogger("enter_mobile_screen", "verify_otp_screen", null)
            .logAnalytics(
                "phone_number_entered_error_shown", mapOf(
                    "error_message" to errorMessageSpan.toString(),
                    "error_code" to data?.errorCode,
                    "error_reason" to data?.errorReason,
                    "phone_numer" to userMobileNumber,
                    "source_page" to "enter_mobile_screen",
                    "landing_page" to "verify_otp_screen"
                )
            )

        logRegistrationSuccessEvent("failure", type)
    }

    /**
     * Submits at once when a view exists. Otherwise the code waits until onActivityCreated calls
     * checkAutoOtp.
     */
    fun autoOTP(otp: String?) {
        this.otp = otp
        view?.let { checkAutoOtp(it) }
    }

    /**
     * Picks up a code that arrived before the view existed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let { checkAutoOtp(it) }
    }

    /**
     * The host's type decides which callbacks are set: either one, both or none.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingFragmentStates)
            onBoardingFragmentStatesListener = context

        if(context is ProfileActivity)
            profileActivityBridge = context
    }

    /**
     * The order matters: injection must precede the repository, because apiService is lateinit and
     * is read right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependency()

        val updateProfileRepository =  UpdateProfileRepository(apiService)
        otpHelper = OtpVerifier(lifecycleScope,updateProfileRepository,requireContext())

        // Missing arguments or a missing key both fall back to login.
        onBoardingType = if (arguments.isNotNull()) {
            if (arguments?.containsKey(OnBoardingActivity.ON_BOARDING_TYPE) == true) {
                arguments?.getString(OnBoardingActivity.ON_BOARDING_TYPE)
            } else {
                OnBoardingActivity.ON_BOARDING_LOGIN
            }
        } else {
            OnBoardingActivity.ON_BOARDING_LOGIN
        }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpVerifyBinding.inflate(inflater, container, false)
        val rootView = binding.root
        initializeViews(rootView)
        // Returning true consumes every touch on the root, so touches do not reach views beneath
        // this fragment.
        rootView.setOnTouchListener { view, motionEvent -> true }
        // This read builds authUtils if it is not built yet, by now with the onBoardingType set in
        // onCreate.
        authUtils.time = CalteriaUtils.getServerTimeMillis()
        logAnalyticsEvent()
        logOnbOtpPageLoad()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the text and click subscriptions, which capture the binding, before the binding is
        // released.
        compositeDisposable.clear()
        _binding = null
    }

    /**
     * Drops the host references so the fragment keeps no activity after detach.
     */
    override fun onDetach() {
        super.onDetach()
        compositeDisposable.clear()
        onBoardingFragmentStatesListener = null
        profileActivityBridge = null

    }

    /**
     * Runs on the UI thread. An empty auth token at that moment is taken to mean the call did not
     * verify, which logs the failure and shows a toast.
     */
    internal fun checkCallVerificationCompleted() {
        this.activity?.runOnUiThread {
            if (null != context && TextUtils.isEmpty(AppPreferences.getInstance().userAuthToken)) {
                logOnbOtpCallClickedEvent(resources.getString(R.string.onb_call_otp_failure))
                Toast.makeText(
                    context,
                    resources.getString(R.string.onb_call_otp_failure),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun logAnalyticsEvent() {
        MixpanelEventTracker.track(
            MixpanelEventTracker.MixpanelEventBuilder(
                "INIT"
            )
                .setScreenType(MIX_PANEL_IDENTIFIER)
                .setSource(MIX_PANEL_IDENTIFIER)
        )
    }

    /**
     * Only the error string is sent with the auto-continue event.
     */
    private fun logOtpAuto(otp: String, errorString: String?) {
        analytics.log(
            "onb_auto_continue",
            params = mapOf(
                "error_string" to errorString
            )
        )
    }

    /**
     * Logs a registration event with whatever status it is given, "success" or "failure" in this
     * class, tagged with the same source and landing pages.
     */
    internal fun logRegistrationSuccessEvent(status: String, registrationType: String) {
        com.calteria.utils.Analytics.logRegistration(
            status,
            registrationType,
            null,
            "enter_mobile_screen",
            "setting_up_calteria_screen"
        )
    }

    /**
     * Stores the code without submitting it. Submission happens at the next checkAutoOtp, from
     * autoOTP or onActivityCreated.
     */
    fun setOTP(otp: String?) {
        this.otp = otp
    }
}
