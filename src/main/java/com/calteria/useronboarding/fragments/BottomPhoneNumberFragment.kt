/*
 * Shows a bottom-anchored dialog that cannot be cancelled, collects a phone number and a terms
 * acceptance during onboarding, and forwards each user action to a parent PreSignInFragment as
 * BottomPhoneNumberCallbacks. getInstance puts the onboarding type and any earlier number into
 * arguments, onCreate reads them back, and onViewCreated wires the views. The continue button
 * works only while the text length equals the phoneEditTextMaxLength resource and the box is
 * ticked. Both a RxTextView text stream and the checkbox listener check that rule. Errors sent
 * back through ErrorListener show a message, switch the field to its error background and log an
 * analytics event.
 */
package com.calteria.useronboarding.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.model.ErrorData
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppVersion
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.profile.analytics.AccountDeletionAnalyticsLogger
import `in`.dortarix.hypersdk.R
import logging.AppLogger
import kotlin.collections.mapOf
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.Pair
import com.jakewharton.rxbinding2.widget.RxTextView

class BottomPhoneNumberFragment : DialogFragment() {

  companion object {
    /**
     * Bundle keys that getInstance writes and onCreate reads back.
     */
    private const val ON_BOARDING_TYPE = "ON_BOARDING_TYPE"
    private const val OLD_PHONE_NUMBER = "OLD_PHONE_NUMBER"

    /**
     * Passes inputs through arguments rather than the constructor, because the framework keeps
     * arguments when it recreates the fragment.
     */
    fun getInstance(
      onBoardingType: String,
      phoneNumber: String
    ): BottomPhoneNumberFragment {
      val fragment =
        BottomPhoneNumberFragment()
      val bundle = Bundle()
      bundle.putString(ON_BOARDING_TYPE, onBoardingType)
      bundle.putString(OLD_PHONE_NUMBER, phoneNumber)
      fragment.arguments = bundle
      return fragment
    }

  }

  private var onBoardingType: String? = null
  private var oldPhoneNumber: String? = null
  /**
   * Set in onAttach only when the parent fragment is a PreSignInFragment, and cleared in onDetach;
   * every call goes through ?., so with no such parent all actions are dropped.
   */
  private var callback: BottomPhoneNumberCallbacks? = null
  /**
   * Assigned in initializeViews and null before the view exists, so giveFocusToPhoneEditText and
   * setPhoneBackgroundColor only act after view creation.
   */
  var phoneEditTextLocal: AppCompatEditText? = null
  private val compositeDisposable = CompositeDisposable()
  /**
   * Tries CalteriaUtils.showKeyboard first and toggles the keyboard through the application
   * context only when that reports no keyboard showing.
   */
  private fun forceOpenKeyboard(context: Context?, mEtEditText: AppCompatEditText) {
    AppLogger.i("forceOpenKeyboard()")
    val isSoftKeyboardShowing = CalteriaUtils.showKeyboard(
      context, mEtEditText
    )
    if (!isSoftKeyboardShowing) {
      CalteriaUtils.toggleKeyboard(context?.applicationContext)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initializeViews(view: View) {
    phoneEditTextLocal = view.findViewById(R.id.phoneEditText)
    val goButton = view.findViewById<Button>(R.id.continueButton)
    val tcInfoCheckBox = view.findViewById<AppCompatCheckBox>(R.id.checkBox)
    val tcInfoTextLabel = view.findViewById<TextView>(R.id.tnc_title)
    val tcLink = view.findViewById<TextView>(R.id.tnc_title_hyperlink)
    val buttonSkip = view.findViewById<Button>(R.id.skipNowButton)
    val errorMessageTextView = view.findViewById<AppCompatTextView>(R.id.error_message)
    val tv_environment = view.findViewById<AppCompatTextView>(R.id.version_number)
    // Build environment check: the environment switcher is shown on staging builds only
    if ("prod".equals("staging", ignoreCase = true)) {
      tv_environment.text =
        "Version " + AppVersion.getVersionName() + " : Build Version (2151)"
      tv_environment.setVisibility(true)
      tv_environment.setOnClickListener { callback?.changeEnvironment() }
    } else {
      tv_environment.setVisibility(false)
      tv_environment.setOnClickListener(null)
    }
    // Required length, which must match exactly: with a value of 10, nine or eleven characters
    // keep the button off; it is null only when there is no context, and then the text stream
    // never enables the button.
    val phoneNumberCountHolder = context?.resources?.getInteger(R.integer.phoneEditTextMaxLength)
    // Restores an earlier number with the box pre-ticked; RxTextView emits the current text on
    // subscribe, so a full-length restored number enables the button at once.
    if ((isNotNullAndNotEmpty(oldPhoneNumber))) {
      phoneEditTextLocal?.setText(oldPhoneNumber)
      tcInfoCheckBox.isChecked = true
    }

    // Reports the current text to the callback only when the field gains focus.
    phoneEditTextLocal?.onFocusChangeListener =
      View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
        if (hasFocus) {
          callback?.editTextHasFocus(phoneEditTextLocal?.text.toString())
        }
      }

    // Shared by the text stream and the checkbox listener, which attach it only while input is
    // valid; the callback gets the text plus an ErrorListener to report failure.
    val clickListener = View.OnClickListener {
      callback?.buttonClicked(phoneEditTextLocal?.text.toString(),
        object : ErrorListener {
          override fun error(errorData: ErrorData) {
            errorMessageTextView.setVisibility(true)
            val spannable = AppHelpers.buildUnderlinedSpannable(errorData.errorMsg)
            errorMessageTextView.text = spannable
            val errorMessage = spannable.toString()
            // Support mail is offered only for errors whose addEmailSupport is true; the text
            // stream removes this click action once input becomes invalid again.
            if (errorData.addEmailSupport()) {
              errorMessageTextView.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(view: View) {
                  // Taps within 400 ms of the last one that sent mail are ignored, so a double tap
                  // opens one composer; starting at 0 lets the first tap through.
                  if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                  }
                  AppHelpers.sendEmail(requireContext(), arrayOf("support@helpdesk.example"))
                  lastClickTime = SystemClock.elapsedRealtime()
                }
              })
            }
            // State 1 selects the error background; only the text stream resets it to 0, and only
            // once input becomes invalid.
            setPhoneBackgroundColor(1)
            val accountDeletionAnalyticsLoggerV2 = AccountDeletionAnalyticsLogger(
              "splash_screen",
              "onb_mobile_enter_page_load",
              null
            )
            // Logs the message as plain text after underlining, the error code and reason, the
            // current input, and fixed source and landing page names.
            val eventProperties = mapOf(
              Pair("error_message", errorMessage),
              Pair("error_code", errorData.errorCode),
              Pair("error_reason", errorData.errorReason),
              Pair("phone_numer", phoneEditTextLocal?.text.toString()),
              Pair(
                "source_page",
                "splash_screen"
              ),
              Pair(
                "landing_page",
                "onb_mobile_enter_page_load"
              )
            )
            accountDeletionAnalyticsLoggerV2.logAnalytics("phone_number_entered_error_shown", eventProperties)
          }
        })
    }
    // Maps every text change to whether the length matches the required count.
    phoneEditTextLocal?.let { RxTextView.textChanges(it) }?.map {
      phoneNumberCountHolder != null && it.length == phoneNumberCountHolder
    }?.subscribe {
      // Any invalid state also hides the error message, drops its click action and restores the
      // normal background.
      if (it == true &&
        tcInfoCheckBox.isChecked
      ) {
        goButton.isActivated = true
        goButton.setOnClickListener(clickListener)
      } else {
        goButton.isActivated = false
        goButton.setOnClickListener(null)
        errorMessageTextView.setVisibility(false)
        errorMessageTextView.setOnClickListener(null)
        setPhoneBackgroundColor(0)
      }
    }?.addTo(compositeDisposable)
    // Applies the same rule from the checkbox side, since ticking emits no text change; unlike the
    // stream, it leaves any error message shown.
    tcInfoCheckBox.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked && phoneEditTextLocal?.text?.length == phoneNumberCountHolder) {
        goButton.isActivated = true
        goButton.setOnClickListener(clickListener)
      } else {
        goButton.isActivated = false
        goButton.setOnClickListener(null)
      }
      callback?.checkBoxClicked(isChecked)
    }
    // Tapping the label flips the box, which runs the checked-change listener above.
    tcInfoTextLabel?.setOnClickListener { tcInfoCheckBox.isChecked = !tcInfoCheckBox.isChecked }
    tcLink.setOnClickListener { callback?.viewTCClicked() }
    val skipButtonListener = View.OnClickListener { callback?.skipButtonClicked() }
    // The skip button is shown and active only for the ON_BOARDING_SKIP onboarding type.
    if (OnBoardingActivity.ON_BOARDING_SKIP == onBoardingType) {
      buttonSkip.setVisibility(true)
      buttonSkip.setOnClickListener(skipButtonListener)
    } else {
      buttonSkip.setOnClickListener(null)
      buttonSkip.setVisibility(false)
    }
  }

  /**
   * Last applied background state, starting at 0, so a first call with 0 changes nothing.
   */
  private var phoneBackgroundColorState = 0

  // 0 selects the normal background, any other state the error background
  fun setPhoneBackgroundColor(phoneBackgroundColorState: Int) {
    // Same-state calls are skipped: the stream calls with 0 on each invalid keystroke, but only
    // the first call after an error swaps the drawable.
    if (this.phoneBackgroundColorState != phoneBackgroundColorState) {
      this.phoneBackgroundColorState = phoneBackgroundColorState
      if (phoneBackgroundColorState == 0) {
        phoneEditTextLocal?.setBackgroundResource(R.drawable.phone_input_background)
      } else {
        phoneEditTextLocal?.setBackgroundResource(R.drawable.phone_input_error_background)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (parentFragment is PreSignInFragment) {
      callback = parentFragment as PreSignInFragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Style set in onCreate, before onCreateDialog builds the dialog.
    setStyle(STYLE_NORMAL, R.style.PreSigninFragmentBottomSheet)
    onBoardingType = arguments?.getString(ON_BOARDING_TYPE)
    oldPhoneNumber = arguments?.getString(OLD_PHONE_NUMBER)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Neither the back key nor an outside tap dismisses the dialog; the back key is handled in the
    // key listener below.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    // Full screen width with wrapped height, pinned to the bottom edge.
    val width = CalteriaUtils.getScreenWidth(requireContext())
    dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setGravity(Gravity.BOTTOM)
    dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes both down and up of back so default dismissal never runs, and forwards only the
        // up event, giving one callSuperOnBackPress per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (event?.action == KeyEvent.ACTION_UP) callback?.callSuperOnBackPress()
          return true
        }
        return false
      }
    })
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_bottom_phone_number, container)
    if (dialog != null && dialog?.window != null) {
      val window: Window = dialog!!.window!!
      // A transparent window lets the layout draw its own background; the title feature is removed
      // so no title bar takes space.
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window.requestFeature(Window.FEATURE_NO_TITLE)
    }
    // The window resizes when the soft keyboard opens, keeping the input and buttons above it.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    // Ends the text-change subscription made in initializeViews.
    compositeDisposable.dispose()
  }

  override fun onDetach() {
    super.onDetach()
    // Drops the parent reference so nothing calls a detached parent.
    callback = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initializeViews(view)
  }

  fun giveFocusToPhoneEditText() {
    // Waits 50 ms before focusing and opening the keyboard, letting view work already queued
    // finish first; it does nothing if the view was never created.
    phoneEditTextLocal?.postDelayed({
      phoneEditTextLocal?.requestFocus()
      forceOpenKeyboard(context, phoneEditTextLocal!!)
    }, 50L)
  }
}
