/*
 * Shows a bottom sheet that checks a one-time code for the mobile number taken from the fragment
 * arguments, using AuthUtils to verify either a typed or auto-supplied code, or a call-based check
 * started from the primary button. onAttach casts the host to the two callback interfaces, and
 * onViewCreated reads arguments, wires the views, then submits any stored code. Every verification
 * path reports back through lambdas that show or hide loaders, show errors, or reach
 * saveDataAndLoadHome, which hands the response to the host, clears guest state, starts the config
 * activity and dismisses. isInForeground, toggled in onResume and onPause, is read lazily by
 * AuthUtils. The binding is valid only between onCreateView and onDestroyView.
 */
package `in`.calteria.deferredregistration.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.calteria.obvetec.R
import com.calteria.preferences.ConfigPreferences
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.model.ErrorData
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.calteria.utils.setVisibleOrGone
import com.calteria.utils.showKeyboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.calteria.user.databinding.BottomSheetVerifyOtpBinding
import `in`.calteria.auth.model.AuthVerificationResponse
import `in`.calteria.deferredregistration.AuthUtils
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import logging.CrashlyticsLogger

class VerifyOtpBottomSheetDialog : BottomSheetDialogFragment() {
  private var _binding: BottomSheetVerifyOtpBinding? = null
  private var behavior: BottomSheetBehavior<*>? = null
  /**
   * Wall-clock time at which the call loader was shown. maybeLogOtpCallLoader subtracts it when
   * the loader hides. It stays 0 until the loader is first shown.
   */
  private var callInProgressStartMsec: Long = 0
  private var saveOtpResponseInterface: SaveOtpResponseInterface? = null
  private lateinit var mActivity: LoginBottomSheetActivityInterface
  private lateinit var userMobileNumber: String
  private val analytics: Analytics = MixpanelAnalytics()
  /**
   * True only between onResume and onPause. It is passed to AuthUtils as a lambda, so each read
   * sees the current value rather than a copy.
   */
  var isInForeground: Boolean = false
  /**
   * Pending code from setOTP or autoOTP, consumed by checkAutoOtp. It is never cleared, so each
   * onViewCreated submits it again.
   */
  private var otp: String? = null
  /**
   * Captures userMobileNumber on first access, and that property is lateinit. Touching authUtils
   * before initializeArgumentsData has run therefore throws.
   */
  private val authUtils by lazy { AuthUtils(OnBoardingActivity.ON_BOARDING_SKIP ,userMobileNumber)}

  override fun getTheme() = R.style.SheetDialog

  /**
   * Null when there is no context at first read. Every `length == otpEditTextMaxLength` check is
   * then false, so the continue button never enables.
   */
  private val otpEditTextMaxLength: Int? by lazy {
    context?.resources?.getInteger(R.integer.otp_edit_text_max_length)
  }

  companion object {
    const val ARG_MOBILE_NUMBER: String = "arg_mobile_number"
    const val TAG = "VerifyOtpBottomSheetDialog"
    private const val PAGE_LOAD_EVENT = "onb_otp_page_load"
    /**
     * Sets no arguments. Callers must put ARG_MOBILE_NUMBER into arguments themselves, or the
     * number falls back to an empty string.
     */
    fun newInstance(): VerifyOtpBottomSheetDialog {
      return VerifyOtpBottomSheetDialog()
    }
  }

  /**
   * Ignored once the fragment is detached or its view is gone, so late call callbacks cannot touch
   * a null binding.
   */
  fun callMeInProgress(inProgress: Boolean) {
    if (isAdded && view != null) {
        if (inProgress) showCallLoading() else hideCallLoading()
        maybeLogOtpCallLoader(inProgress)
    }
  }

  /**
   * Throws a NullPointerException outside the view lifetime, so lambdas that may fire late check
   * context or _binding first.
   */
  val binding: BottomSheetVerifyOtpBinding
    get()= _binding!!

  /**
   * A failed cast is only logged. A missing SaveOtpResponseInterface leaves a null that is skipped
   * by a safe call. A missing LoginBottomSheetActivityInterface leaves mActivity uninitialized,
   * and its first later use throws.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      saveOtpResponseInterface = context as SaveOtpResponseInterface
    } catch (e: ClassCastException) {
      CrashlyticsLogger.errorTagged(
        TAG,
        activity.toString() + " doesn't implement the required interface !!! : " + e.message, null,
      )
    }

    try {
      mActivity = context as LoginBottomSheetActivityInterface
    } catch (e: Exception) {
      CrashlyticsLogger.errorTagged(
        TAG,
        "Parent Activity doesn't implement LoginBottomSheetActivityInterface !!! : " + e.message, null,
      )
    }
  }

  /**
   * setText fires the textChanges subscription from initializeDialog, which clears the error and
   * sets the button state. The error logged afterwards is whatever the field holds right after
   * authenticateWithPin returns.
   */
  private fun checkAutoOtp(view: View) {
    if (otp != null) {
      binding.otpEditText.setText(otp)
      val otp = binding.otpEditText.text.toString()
      authUtils.authenticateWithPin(view.context, otp, this.view, {
        if (view.context != null) {
          showInvalidOtpError(it)
        }
      }, isInForeground = { isInForeground },
         saveDataAndLoadHome = { if (view.context != null) saveDataAndLoadHome(it, "otp") },
         showLoading = { if (view.context != null) LoadingDialog.getInstance(view.context).show() },
         hideLoading = {
           if (view.context != null) LoadingDialog.dismiss()
         })
      val error = binding.otpEditText.error
      logOtpAuto(otp, error?.toString())
    }
  }

  fun logOnbOtpCallClickedEvent(errorString: String?) {
    val map = mapOf(
      "funnel_id" to mActivity.funnelId(),
      "source_page" to "mobile_enter_screen",
      "landing_page" to "setting_up_calteria_screen",
      "error_string" to errorString,
    )
    analytics.log("onb_otp_call_clicked", params = map)
  }

  private fun logOnbOtpPageLoad() {
      analytics.log(PAGE_LOAD_EVENT, params = mapOf(
        "funnel_id" to mActivity.funnelId(),
        "source_page" to "enter_mobile_screen",
        "landing_page" to "setting_up_calteria_screen"
      ))
  }

  private fun logOtpAuto(otp: String, error: String?) {
    analytics.log("onb_auto_continue", params = mapOf("error_string" to error))
  }

  private fun logOtpContinueClicked(otp: String, error: String?) {
    analytics.log("onb_otp_continue_clicked", params = mapOf(
      "error_string" to error,
      "funnel_id" to mActivity.funnelId(),
      "source_page" to "mobile_enter_screen",
      "landing_page" to "setting_up_calteria_screen"
    ))
  }

  fun logRegistrationSuccessEvent(status: String, method: String) {
      com.calteria.utils.Analytics.trackOnboardingRegistrationSuccessful(
        status, method, mActivity.funnelId(), "enter_mobile_screen", "setting_up_calteria_screen"
      )
  }

  /**
   * Swapping in an empty listener is what blocks clicks. isActivated only changes the button's
   * look.
   */
  private fun disableContinueButton() {
    binding.secondaryButton.isActivated = false
    binding.secondaryButton.setOnClickListener { }
  }

  private fun enableContinueButton() {
    binding.secondaryButton.isActivated = true
    // Re-checks the length on every click, because hideLoading and hideCallLoading enable the
    // button whatever the field holds. A short code sets an error message, and that message is
    // then logged as the error string.
    binding.secondaryButton.setOnClickListener {
      val otp = binding.otpEditText.text.toString()
      // An Int compared with a nullable Int is false when the maximum is null, so that case always
      // shows the error.
      if (otp.length != otpEditTextMaxLength) {
        binding.otpEditText.error = "Please enter a valid ${otpEditTextMaxLength} digit OTP"
      } else {
        binding.otpEditText.error = null
        context?.let { context ->
          authUtils.authenticateWithPin(
            context = context,
            otpText = otp,
            view = view,
            showOtpInvalidError = {
              if (this.context != null)
                showInvalidOtpError(it)
            },
            isInForeground = {isInForeground},
            saveDataAndLoadHome = {
              if (this.context != null)
                saveDataAndLoadHome(it, "otp")
            },
            showLoading = {
              if (this.context != null)
                showLoading()
            },
            hideLoading = {
              if (this.context != null)
                hideLoading()
            })
        }
      }

      logOtpContinueClicked(otp, binding.otpEditText.error?.toString())
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // Runs on every show. It forces the sheet fully open and sets skipCollapsed, so dragging down
    // dismisses the sheet instead of leaving it half-collapsed. The `!!` throws if the layout has
    // no design_bottom_sheet view.
    dialog.setOnShowListener { _ ->
      val bottomSheetDialog = dialog
      val bottomSheet: View = bottomSheetDialog.findViewById(`in`.dortarix.hypersdk.R.id.design_bottom_sheet)!!
      behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
      // Skip the collapsed state when the sheet is dragged down
      behavior!!.skipCollapsed = true
      //Force user to expend the Bottom Sheet Dialog
      behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
  }

  // The fragment owns the dialog's dismiss listener, so the sheet's dismissal is handled here.
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Collapse the sheet and hide the keyboard
    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    // _binding is checked first because dismissal can come after onDestroyView has cleared it.
    if (_binding != null) context?.let { context -> CalteriaUtils.hideKeyboard(context, binding.otpEditText) }
  }

  override fun onCancel(dialog: DialogInterface) {
    // Finishes the host with RESULT_CANCELED before the fragment's own cancel handling. Outside
    // taps are disabled in initializeDialog, so this runs for cancels such as back presses.
    mActivity.setResultForActivityAndFinish(Activity.RESULT_CANCELED)
    super.onCancel(dialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = BottomSheetVerifyOtpBinding.inflate(inflater, container, false)
    val view = binding.root
    // Logs the page-load event each time the view is created, including recreations.
    logOnbOtpPageLoad()
    return view
  }


  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    isInForeground = false
  }

  override fun onResume() {
    super.onResume()
    isInForeground = true
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters. Arguments must be read before authUtils is first touched, and the text
    // subscription must exist before checkAutoOtp sets text.
    initializeArgumentsData()
    initializeDialog()
    checkAutoOtp(view)
  }

  private fun initializeArgumentsData() {
    // A missing argument gives an empty number, which then appears in the footer text and in the
    // error analytics.
    userMobileNumber = arguments?.getString(ARG_MOBILE_NUMBER, "") ?: ""
  }

  /**
   * The Disposable from subscribe is not kept, so the subscription lasts as long as the edit text
   * emits.
   */
  @SuppressLint("CheckResult")
  private fun initializeDialog() {
    setFonts()
    // Stamps server time on AuthUtils before any verification can start.
    authUtils.time = CalteriaUtils.getServerTimeMillis()
    // dismiss() does not trigger onCancel, so this handler sets the canceled result on the host
    // itself.
    binding.iconImage.setOnClickListener {
      dismiss()
      com.calteria.utils.Analytics.dismissed(mActivity.funnelId(), "onb_mobile_enter_page_load", "home_page_load")
      mActivity.setResultForActivityAndFinish(Activity.RESULT_CANCELED)
    }
    val text = context?.getString(R.string.onb_otp_footer_text, userMobileNumber)
    binding.footerText.text = text
    disableContinueButton()
    dialog?.setCanceledOnTouchOutside(false)
    binding.otpEditText.setErrorBackground(false)
    binding.errorText.setVisibleOrGone(false)
    binding.loadingContainer.setVisibleOrGone(false)
    binding.progressBar.setVisibleOrGone(false)
    val textChanges = binding.otpEditText.textChanges()
    // RxBinding's textChanges emits the current text on subscribe, so the button state is correct
    // before any typing. After that, each keystroke clears any shown error.
    textChanges.map {
      it.length == otpEditTextMaxLength
    }
      .doOnNext {
        binding.otpEditText.error = null
      }
      .subscribe {
        if (it) {
          enableContinueButton()
        } else {
          disableContinueButton()
        }
      }

    // Starts call-based verification. Its lambdas report foreground state, toggle the call loader,
    // show the rejection toast, finish successfully as "call", or log a click event plus a "call"
    // failure.
    binding.primaryButton.setOnClickListener {
      context?.let {
        authUtils.authenticateWithCall(
          it,
          {isInForeground},
          {
            if (context != null)
              callMeInProgress(it)
          },
          {
            if (context != null)
              checkCallVerificationCompleted()
          },
          {
            if (context != null)
                saveDataAndLoadHome(it, "call")
          },
         {
           logOnbOtpCallClickedEvent(it)
           logRegistrationSuccessEvent("failure", "call")
         })
      }
    }
    binding.otpEditText.showKeyboard()
  }

  private fun setFonts() {
    binding.titleLabel.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_bold) }
    binding.footerText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_medium) }
    binding.otpEditText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_semi_bold) }
    binding.errorText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_semi_bold) }
    binding.titleText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_semi_bold) }
    binding.secondaryButton.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_bold) }
    binding.messageText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.gilroy_semi_bold) }
  }

  /**
   * Submits at once if the view exists. Otherwise the code waits for onViewCreated, which is all
   * setOTP ever does.
   */
  fun autoOTP(otp: String) {
    this.otp = otp
    view?.let { checkAutoOtp(it) }
  }

  fun setOTP(otp: String?) {
    this.otp = otp
  }

  fun hideLoading() {
    binding.callMeContainer.setVisibleOrGone(true)
    binding.loadingContainer.setVisibleOrGone(false)
    binding.progressBar.setVisibleOrGone(false)
    enableContinueButton()
  }

  /**
   * Hides the call-me area, shows the call loader and blocks the continue button until
   * hideCallLoading runs.
   */
  private fun showCallLoading() {
    binding.callMeContainer.setVisibleOrGone(false)
    binding.loadingContainer.setVisibleOrGone(true)
    disableContinueButton()
    binding.otpEditText.showKeyboard(false)
  }

  private fun hideCallLoading() {
    binding.callMeContainer.setVisibleOrGone(true)
    binding.loadingContainer.setVisibleOrGone(false)
    enableContinueButton()
  }

  /**
   * Example: shown at 1000 ms and hidden at 4500 ms, this logs a timespent of "3500". If it is
   * hidden without ever being shown, the span is measured from 0.
   */
  private fun maybeLogOtpCallLoader(inProgress: Boolean) {
    if (inProgress) { // OTP call being initialized
      callInProgressStartMsec = System.currentTimeMillis()
    } else {
      val timespent = System.currentTimeMillis() - callInProgressStartMsec
      analytics.log("onb_otp_call_loader", params = mapOf(
        "timespent" to timespent.toString(),
        "funnel_id" to mActivity.funnelId(),
        "source_page" to "mobile_enter_screen",
        "landing_page" to "setting_up_calteria_screen"
      ))
    }
  }

  fun showInvalidOtpError(error: ErrorData?) {
    binding.errorText.setVisibleOrGone(true)
    // A null error gives empty text. The error label is still shown, and the field still gets the
    // error background.
    val errorText = error?.errorMsg ?: ""
    val errorMssg = AppHelpers.buildUnderlinedSpannable(errorText)
    binding.otpEditText.setErrorBackground(true)
    binding.errorText.text = errorMssg

    // The listener is replaced in both branches, so a support-email handler from an earlier error
    // does not carry over to one without email support.
    if(error?.addEmailSupport() == true){
      binding.errorText.setOnClickListener(object : View.OnClickListener{
        private var lastClickTime: Long = 0
        private val throttleTime : Long = 400

        override fun onClick(v: View) {
          // Uses elapsedRealtime, which wall-clock changes cannot shift. Example: clicks at 1000
          // and 1300 are 300 apart, below 400, so the second is dropped. Only accepted clicks
          // update lastClickTime.
          if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
            return;
          }
          context?.let {
            AppHelpers.sendEmail(it, arrayOf(
                                     "support@app.example"))
          }
          lastClickTime = SystemClock.elapsedRealtime();
        }
      })
    } else {
      binding.errorText.setOnClickListener(null)
    }

    AccountDeletionAnalyticsLogger("enter_mobile_screen" , "verify_otp_screen", null)
        .logAnalytics("phone_number_entered_error_shown", mapOf(
        "error_message" to errorMssg.toString(),
        "error_code" to error?.errorCode  ,
        "error_reason" to error?.errorReason,
        "phone_numer" to userMobileNumber,
        "source_page" to "enter_mobile_screen",
        "landing_page" to "verify_otp_screen"
    ))
    // Every invalid-code error is also counted as a failed "otp" registration.
    logRegistrationSuccessEvent("failure", "otp")
  }



  /**
   * Unlike showCallLoading, this hides both containers and shows only the progress bar.
   */
  fun showLoading() {
    binding.callMeContainer.setVisibleOrGone(false)
    binding.loadingContainer.setVisibleOrGone(false)
    binding.progressBar.setVisibleOrGone(true)
    disableContinueButton()
  }

  fun checkCallVerificationCompleted() {
    // Posts to the UI thread so the toast and resource reads run there. The context check skips
    // the work if the fragment has detached by then.
    activity?.runOnUiThread(Runnable {
      if (context != null) {
        logOnbOtpCallClickedEvent(resources.getString(R.string.otp_missed_call_rejected))
        Toast.makeText(
          context,
          resources.getString(R.string.otp_missed_call_rejected),
          Toast.LENGTH_LONG
        ).show()
      }
    })
  }

  fun saveDataAndLoadHome(data: AuthVerificationResponse , autType : String) {
    // Steps run in this order: log success, let the host save the response, reset guest mode and
    // the next-page identifier, start syncing with the landing page, then dismiss.
    logRegistrationSuccessEvent("success", autType)
    saveOtpResponseInterface?.onOtpSuccessSaveAddressAndSetData(data)
    // Every branch yields the response's landingPage unchanged, which is null if any part of the
    // path is missing.
    val landingPage = when (data.data?.user?.landingPage) {
      else -> data.data?.user?.landingPage
    }
    ConfigPreferences.setGuestModeFlag(false)
    UserSession.getInstance().setTaskNextPageIdentifier(null)
    mActivity.startAppConfigActivityForSyncing(landingPage)
    dismiss()
  }


}
