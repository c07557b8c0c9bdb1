/*
 * Shows a fully expanded bottom sheet where the user types a mobile number and accepts the terms
 * before an OTP is requested. The host activity, cast to LoginBottomSheetActivityInterface in
 * onAttach, supplies funnel and source-page values for analytics and receives either the cancel
 * result or the hand-off to OTP verification. The text-change stream and the checkbox listener
 * both re-check the same two conditions, and Continue is activated only while both hold. A
 * Continue tap checks for ten digits, then AuthUtils sends the number and reports loading, success
 * and errors back through callbacks into this fragment.
 */
package `in`.calteria.deferredregistration.ui

import com.calteria.user.R
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.calteria.serverlist.ServerListActivity
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.fragments.ErrorListener
import com.calteria.useronboarding.model.ErrorData
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppVersion
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.res.ResourcesCompat
import logging.CrashlyticsLogger
import `in`.calteria.deferredregistration.AuthUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import androidx.browser.customtabs.CustomTabsIntent
import java.util.concurrent.TimeUnit
import app.ui.binding.ConsentFormBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class MobileNumberInputBottomSheetDialog : BottomSheetDialogFragment() {
    private var _binding: ConsentFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view check _binding or context first.
     */
    val binding: ConsentFormBinding
        get() = _binding!!
    /**
     * Assigned only when the host implements the interface; if the cast in onAttach fails it stays
     * uninitialized and any later use throws.
     */
    lateinit var mActivity: LoginBottomSheetActivityInterface

    /**
     * Assigned only inside the show listener, which is why onDismiss checks isInitialized before
     * touching it.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private var startTime: Long = 0L
    /**
     * Cleared rather than disposed in onDestroyView, so it can take new subscriptions if the view
     * is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "MobileNumberInputBottomSheetDialog"
        const val PAGE_LOAD_EVENT = "LoginViaBottomSheet"
        const val SIGN_IN_BOTTOM_SHEET_SUBTITLE = "bottom_sheet_subtitle"

        // The subtitle travels in the arguments bundle so it survives fragment recreation;
        // initializeDialog reads it back under the same key.
        fun newInstance(subtitle: String): MobileNumberInputBottomSheetDialog {
            val loginFragment = MobileNumberInputBottomSheetDialog()
            val bundle = Bundle()
            bundle.putString(SIGN_IN_BOTTOM_SHEET_SUBTITLE, subtitle)
            loginFragment.arguments = bundle
            return loginFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes this cast throw; the exception is
            // caught and logged as a warning instead of failing attach.
            mActivity = context as LoginBottomSheetActivityInterface
        } catch (e: Exception) {
            CrashlyticsLogger.logger.warningTagged(
                TAG, "Parent Activity doesn't implement LoginBottomSheetActivityInterface !!! : ${e.message}"
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Reports RESULT_CANCELED to the host, the same as the close icon does.
        mActivity.setResultForActivityAndFinish(Activity.RESULT_CANCELED)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            // The sheet container exists only once the dialog is shown, hence the lookup inside
            // the show listener.
            val bottomSheet: FrameLayout? = dialog.findViewById(`in`.dortarix.hypersdk.R.id.design_bottom_sheet)
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            // With skipCollapsed set and the state forced to expanded, the sheet opens at full
            // height and a downward drag hides it instead of stopping half way.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            startTime = System.currentTimeMillis()
            // Fires on every show of the dialog, not once per fragment.
            Analytics.trackMobileEnterPageLoad(mActivity.funnelId(), "onb_mobile_enter_page_load", "home_page_load")
        })
        return dialog
    }

    // The fragment owns the dialog's dismiss listener, so the sheet's dismissal is handled here.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal can happen before the show listener ever ran, leaving behavior unassigned.
        if (this::behavior.isInitialized) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Dismissal can arrive after the view is destroyed, so both the context and the binding
        // are checked before hiding the keyboard.
        if (context != null && _binding != null) {
            CalteriaUtils.hideKeyboard(context, binding.inputField)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ConsentFormBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding here is what makes the later network callbacks see a missing view
        // and return early.
        _binding = null
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeDialog(view)
    }

    private fun initializeDialog(view: View) {
        setFonts()
        setServerList()
        // dismiss() does not go through onCancel, so the close icon sets the cancel result itself.
        binding.iconImage.setOnClickListener {
            dismiss()
            Analytics.trackDeferredLoginPageDismissed(mActivity.funnelId(), "onb_mobile_enter_page_load", "home_page_load")
            mActivity.setResultForActivityAndFinish(Activity.RESULT_CANCELED)
        }

        // Outside taps no longer cancel; a back press still cancels and reaches onCancel.
        dialog?.setCanceledOnTouchOutside(false)
        binding.progressBar.visibility = View.INVISIBLE
        binding.errorText.visibility = View.INVISIBLE
        arguments?.getString(SIGN_IN_BOTTOM_SHEET_SUBTITLE)?.let { subTitle -> setSubTitle(subTitle) }

        // The button starts deactivated with a no-op listener until the length and checkbox
        // conditions both hold.
        disableContinueButton()

        val termsAndConditionsTextView: TextView = view.findViewById(R.id.termsAndConditionsTextView)
        val checkBoxLocal: AppCompatCheckBox = view.findViewById(R.id.tncCheckbox)
        val tncButton = view.findViewById<TextView>(R.id.linkText)

        CalteriaUtils.showKeyboard(context, binding.inputField)
        // maxLength is nullable; with no context it is null, every length comparison is false and
        // the button stays disabled. With a value of 10, the ninth digit leaves it disabled and
        // the tenth enables it if the box is ticked.
        val maxLength = context?.resources?.getInteger(R.integer.onb_phone_num_length)

        // textChanges emits the current text as soon as it is subscribed, so the button state is
        // evaluated once straight away.
        val inputLengthDisposable = RxTextView.textChanges(binding.inputField)
            .map { it.length == maxLength }.subscribe {
                if (it && checkBoxLocal.isChecked) {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }

        // Added to compositeDisposable, which onDestroyView calls clear() on.
        inputLengthDisposable.addTo(compositeDisposable)

        // Repeats the length check so that ticking the box after typing, or typing after ticking,
        // can each enable the button.
        checkBoxLocal.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logEventIfEnabled(
                "onb_tnc_checkbox_clicked",
                mapOf(
                    "checkbox_status" to "$isChecked",
                ),
                sourcePage = mActivity.sourcePage(),
                landingPage = "verify_otp_screen"
            )
            if (isChecked && binding.inputField.text?.length == maxLength) {
                enableContinueButton()
            } else {
                disableContinueButton()
            }
        }

        // Tapping the label flips the checkbox, which runs the checked-change listener above.
        termsAndConditionsTextView.setOnClickListener { checkBoxLocal.isChecked = !checkBoxLocal.isChecked }

        // debounce emits only after 400 ms without another tap, so a burst of taps opens one
        // custom tab; it delivers on a background scheduler, hence observeOn the main thread
        // before launching.
        RxView.clicks(tncButton).debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                Analytics.logEventIfEnabled(
                    "onb_tnc_clicked",
                    sourcePage = mActivity.sourcePage(),
                    landingPage = "verify_otp_screen"
                )

                context?.let {
                    CustomTabsIntent.Builder().setToolbarColor(Color.parseColor("#171e30")).build()
                        .launchUrl(it, Uri.parse("https://company.example/terms.html"))
                }
            }, { Timber.e(it) })
    }

    private fun setFonts() {
        // Without a context each typeface is set to null, which leaves the view on its default
        // font.
        binding.linkText.typeface =
            context?.let { ResourcesCompat.getFont(it, com.calteria.obvetec.R.font.gilroy_bold) }
        binding.bodyText.typeface =
            context?.let { ResourcesCompat.getFont(it, com.calteria.obvetec.R.font.gilroy_medium) }
        binding.submitButton.typeface =
            context?.let { ResourcesCompat.getFont(it, com.calteria.obvetec.R.font.gilroy_bold) }
        binding.errorText.typeface =
            context?.let { ResourcesCompat.getFont(it, com.calteria.obvetec.R.font.gilroy_semi_bold) }
    }

    private fun setServerList() {
        val isStaging = "prod".equals("staging", true)
        binding.footerText.setVisibility(isStaging)
        binding.footerText.text = "Version ${AppVersion.getVersionName()} : Build Version (2151)"
        // Tapping the version footer opens ServerListActivity, debounced the same way as the terms
        // link.
        RxView.clicks(binding.footerText).debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                context?.let {
                    val i = Intent(context, ServerListActivity::class.java)
                    it.startActivity(i)
                }
            }, { Timber.e(it) })
    }


    /**
     * Called from the network success callback, possibly after state was saved, so the
     * state-loss-tolerant dismiss is used after handing the number to the host.
     */
    internal fun startOtpVerifyScreen(mobileNumber: String) {
        mActivity.startOtpVerifyBottomSheet(mobileNumber)
        dismissAllowingStateLoss()
    }

    /**
     * isActivated only changes the button's activated look; its click listener stays attached
     * while loading.
     */
    internal fun showLoading() {
        binding.progressBar.setVisibleOrGone(true)
        binding.submitButton.isActivated = false
    }

    internal fun hideLoading() {
        // INVISIBLE rather than GONE keeps the progress bar's space so the layout does not shift.
        binding.progressBar.visibility = View.INVISIBLE
        binding.submitButton.isActivated = true
    }

    private fun setSubTitle(subTitle: String) {
        // An empty subtitle hides the body text instead of showing a blank line.
        if (subTitle.isNotNullAndNotEmpty()) {
            binding.bodyText.setVisibility(true)
            binding.bodyText.text = subTitle
        } else {
            binding.bodyText.setVisibility(false)
        }
    }

    internal fun enableContinueButton() {
        binding.submitButton.isActivated = true
        // Each enable replaces the listener; disableContinueButton swaps in a no-op one.
        binding.submitButton.setOnClickListener {
            val mobileNumber = binding.inputField.text.toString()
            // The whole string must be exactly ten digits, so "98765 4321" fails because of the
            // space and no request is sent.
            val isValidPhoneNumber = mobileNumber.matches("\\d{10}".toRegex())
            if (isValidPhoneNumber) {
                val authUtils = AuthUtils(OnBoardingActivity.ON_BOARDING_SKIP, mobileNumber)
                // The lambdas, by their bodies, handle success, loading start, loading end and
                // loader analytics; the first three return once the fragment has lost its context.
                authUtils.sendMobileNumberToServerForOTP({
                    if (context == null) return@sendMobileNumberToServerForOTP
                    startOtpVerifyScreen(mobileNumber)
                }, {
                    if (context == null) return@sendMobileNumberToServerForOTP
                    showLoading()
                }, {
                    if (context == null) return@sendMobileNumberToServerForOTP
                    hideLoading()
                }, { status, message ->
                    Analytics.onbApiLoaderShown(
                        status,
                        message,
                        mActivity.funnelId(),
                        mActivity.sourcePage(),
                        "verify_otp_screen"
                    )
                }, object : ErrorListener {
                    override fun error(errorData: ErrorData) {
                        (_binding ?: return).let {
                            it.errorText.setVisibility(true)
                            // The spannable carries underline styling; its plain-text form is what
                            // gets logged as the error message.
                            val s = AppHelpers.buildUnderlinedSpannable(errorData.errorMsg)
                            it.errorText.text = s
                            val errorMessage = s.toString()
                            // Messages containing "\a" open a support e-mail when tapped
                            if (errorData.errorMsg.contains("\\a")) {
                                it.errorText.setOnClickListener(object : View.OnClickListener {
                                    private var lastClickTime: Long = 0
                                    override fun onClick(v: View) {
                                        // Ignores taps within 400 ms of the last handled one;
                                        // lastClickTime belongs to this listener instance, so each
                                        // new error starts fresh.
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                                        AppHelpers.sendEmail(requireContext(), arrayOf("support@company.example"))
                                        lastClickTime = SystemClock.elapsedRealtime()
                                    }
                                })
                            }
                            // Logs the error code, reason and the number currently in the field
                            // alongside the shown message.
                            AccountDeletionAnalyticsLogger(mActivity.sourcePage(), "verify_otp_screen", null).logAnalytics(
                                "phone_number_entered_error_shown",
                                mapOf(
                                    "error_message" to errorMessage,
                                    "error_code" to errorData.errorCode,
                                    "error_reason" to errorData.errorReason,
                                    "phone_numer" to binding.inputField.text.toString(),
                                    "source_page" to mActivity.sourcePage(),
                                    "landing_page" to "verify_otp_screen",
                                )
                            )
                        }
                    }
                })
            }
            // Logged on every Continue tap, whether or not the number passed the ten-digit check.
            Analytics.trackOnboardingMobileContinueClicked(
                mActivity.funnelId(),
                mActivity.sourcePage(),
                "verify_otp_screen",
                mobileNumber,
                null
            )
        }
    }

    internal fun disableContinueButton() {
        binding.submitButton.isActivated = false
        // The no-op listener keeps taps harmless while inactive; hiding the error and dropping its
        // listener stops a stale support link from staying tappable.
        binding.submitButton.setOnClickListener {}
        binding.errorText.visibility = View.INVISIBLE
        binding.errorText.setOnClickListener(null)
    }

    override fun getTheme(): Int = R.style.CalteriaBottomSheetTheme
}
