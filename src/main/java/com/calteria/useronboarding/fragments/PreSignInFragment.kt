/*
 * Runs the onboarding phone-entry screen: it inflates a tutorial layout, hosts
 * BottomPhoneNumberFragment as a bottom sheet and receives that sheet's callbacks. onCreate reads
 * the onboarding type from the arguments, onViewCreated sizes the header image, watches the
 * keyboard and finds or builds the sheet, and onStart shows it. When a number is submitted,
 * buttonClicked asks AuthUtils to request an OTP, shows and hides a loading dialog, and on success
 * swaps in OtpVerifyFragment through the OnBoardingFragmentStates host captured in onAttach. Skip
 * goes straight to SuccessfulSignInFragment, and onResume and onStop set and then undo full-screen
 * window settings.
 */
package com.calteria.useronboarding.fragments

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.profile.LandingPage
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.keyboard.KeyboardVisibilityObserver
import `in`.calteria.deferredregistration.AuthUtils
import `in`.calteria.extensions.setVisibility
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics

class PreSignInFragment : EventBusFragment(), BottomPhoneNumberCallbacks {
  /**
   * The phone-number bottom sheet; stays null until onViewCreated runs, so every use goes through
   * a safe call.
   */
  private var fragment: BottomPhoneNumberFragment? = null
  private var onBoardingFragmentStates: OnBoardingFragmentStates? = null
  private val compositeDisposable = CompositeDisposable()
  /**
   * Set on each onResume; editTextHasFocus subtracts it to report how long the user took to reach
   * the phone field.
   */
  private var initialMillis: Long = 0
  private val analytics: Analytics = MixpanelAnalytics()
  /**
   * Defaults to login and is replaced in onCreate; the sheet, the OTP screen and AuthUtils all
   * receive this value.
   */
  private var onBoardingType = OnBoardingActivity.ON_BOARDING_LOGIN

  private val PERMISSION_REQUEST_CODE = 16545
  /**
   * Last number submitted; it is handed to a newly built sheet so the field can start with it.
   */
  private var localPhoneNumber = ""
  private val SOURCE_PAGE = "splash_page_load"


  private fun init() {
    logTutorialPageLoadEvent()
    com.calteria.utils.Analytics.trackMobileEnterPageLoad(null, "splash_screen", "verify_otp_screen")
  }

  private fun loadBottomSheetFragment() {
      // Looks up the sheet by tag first, so after recreation the restored dialog is reused instead
      // of a second one being created.
      fragment = childFragmentManager.findFragmentByTag("BottomSheetPhoneNumber") as? BottomPhoneNumberFragment
        ?: BottomPhoneNumberFragment.getInstance(onBoardingType, localPhoneNumber)
  }

  private fun logLocationPermissionModalClicked(permission: Int) {
    // A grant result of 0 is PackageManager.PERMISSION_GRANTED and logs "yes"; a denial such as -1
    // logs "no".
    val result = if (permission == 0) "yes" else "no"
    com.calteria.utils.Analytics.trackLocationPermissionModalClicked(result, SOURCE_PAGE)
  }

  private fun logTutorialPageLoadEvent() {
    analytics.log(
      "onb_tutorial_page_load", "", mapOf(
        "source_page" to "splash_screen",
        "landing_page" to "verify_otp_screen"
      )
    )
  }

  private fun showBottomPhoneFragment() {
    // onStart runs on every return to the foreground, so the sheet is shown only when it is not
    // already added. If onViewCreated has not built the sheet yet, nothing is shown.
    if (fragment?.isAdded != true)
      fragment?.show(childFragmentManager, "BottomSheetPhoneNumber")
  }

  private fun startOtpFragment(phoneNumber:String) {
    // The OTP screen gets only the number; name and email are passed as null.
    val fragmentNew = OtpVerifyFragment.newInstance(OtpVerifyScreenData(phoneNumber,null,null), onBoardingType)
    // The OTP callback can arrive after the user has left, so navigation happens only while this
    // fragment is still attached.
    if (isAdded && activity != null) {
      onBoardingFragmentStates?.loadNextFragment(fragmentNew, "OtpVerifyFragment")
      // dismissAllowingStateLoss avoids an exception if this runs after the activity has saved its
      // state.
      if (fragment?.isVisible == true) {
        fragment?.dismissAllowingStateLoss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // No arguments, a missing key or a null value all fall back to the login flow.
    onBoardingType = if (arguments != null && requireArguments().containsKey(OnBoardingActivity.ON_BOARDING_TYPE)) {
      requireArguments().getString(OnBoardingActivity.ON_BOARDING_TYPE) ?: OnBoardingActivity.ON_BOARDING_LOGIN
    } else {
      OnBoardingActivity.ON_BOARDING_LOGIN
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
    // Page-load analytics fire on every view creation, not only on the first.
    init()
    return view
  }

  override fun onDetach() {
    super.onDetach()
    // Drops the host reference; later startOtpFragment and changeEnvironment calls then do
    // nothing.
    onBoardingFragmentStates = null
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // An empty result array is returned early, so no permission click is logged.
    if (grantResults.isEmpty()) {
      return
    }
    if (requestCode == PERMISSION_REQUEST_CODE) {
      // Only the first permission's result is logged.
      logLocationPermissionModalClicked(grantResults[0])
      // The phone field is focused only outside the skip flow and only while the sheet is visible.
      if (onBoardingType != OnBoardingActivity.ON_BOARDING_SKIP) {
        if (fragment?.isVisible == true) {
            this.fragment?.giveFocusToPhoneEditText()
        }
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    // Full-screen is turned on here and cleared again in onStop, so the two calls must stay
    // paired.
    activity?.window?.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    // The display-cutout mode needs API 28 (P) or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      activity?.window?.attributes?.let { lp ->
        lp.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      }
      activity?.window?.setBackgroundDrawableResource(R.color.white)
    }
    // Restarts the timer on each resume, so the elapsed time covers only the current visit.
    initialMillis = System.currentTimeMillis()
  }

  override fun onStart() {
    super.onStart()
    showBottomPhoneFragment()
  }

  override fun onStop() {
    super.onStop()
    // Reverses onResume's full-screen flag and sets a black status bar when the screen stops.
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    activity?.window?.setBackgroundDrawableResource(R.color.white)
    activity?.let {
      val statusBarColor = ContextCompat.getColor(it, R.color.black)
      it.window?.statusBarColor = statusBarColor
    }
    compositeDisposable.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
      view?.findViewById<ImageView>(R.id.main_values)?.also {img ->
        val lp = img.layoutParams
        // The image takes 40% of the screen height, for example 800 px on a 2000 px screen.
        lp.height = (CalteriaUtils.getScreenHeight(img.context) * 0.4f).toInt()
        img.layoutParams = lp
      }
      activity?.apply {
          // Each keyboard change passes its visibility flag to the bottom container's
          // setVisibility extension; this observer is not tied to the fragment lifecycle.
          KeyboardVisibilityObserver.observeKeyboardVisibilityWithoutLifecycle(this,object :
              KeyboardVisibilityEventListener{
              override fun onVisibilityChanged(keyBoardVisible: Boolean) {
                  this@PreSignInFragment.view?.findViewById<View>(R.id.preSignInFragBottomMainContainer)?.also {
                      it.setVisibility(keyBoardVisible)
                  }
              }
          })
      }
    // Must run before onStart so the sheet exists when showBottomPhoneFragment runs.
    loadBottomSheetFragment()
  }

  override fun skipButtonClicked() {
    com.calteria.utils.Analytics.onbSkipClicked(SOURCE_PAGE, "onb_setting_up_calteria_loader")
      // Skipping lands the user on the home page.
      val page = LandingPage()
      page.pageType = "HOME_PAGE"
      // The sheet is dismissed only if it is showing; the host is then cast to OnBoardingActivity,
      // so it has to be one.
      if (fragment?.isVisible == true)
          fragment?.dismiss()
      (activity as OnBoardingActivity).loadNextFragment(
        SuccessfulSignInFragment.newInstance(page, OnBoardingActivity.ON_BOARDING_SKIP),
        "SuccessfulSignInFragment"
      )
  }

  override fun viewTCClicked() {
    com.calteria.utils.Analytics.trackTermsClicked()
    com.calteria.utils.Analytics.logEventIfEnabled("onb_tnc_clicked", null, null, SOURCE_PAGE, PAGE_LOAD_EVENT)
    // Without a context no browser tab is opened.
    context?.let {
      CustomTabsIntent.Builder()
        .setToolbarColor(Color.parseColor("#171e30"))
        .build()
        .launchUrl(it, Uri.parse("https://terms.example/terms.html"))
    }
  }

  override fun checkBoxClicked(checked: Boolean) {
    val map = mapOf("checkbox_status" to checked.toString())
    com.calteria.utils.Analytics.logEventIfEnabled(
      "onb_tnc_checkbox_clicked",
      map,
      null,
      SOURCE_PAGE,
      PAGE_LOAD_EVENT
    )
  }

  override fun editTextHasFocus(text: String) {
    // Milliseconds since the most recent onResume.
    val time = System.currentTimeMillis() - initialMillis
    com.calteria.utils.Analytics.trackTutorialMobileNumberClicked(
      null,
      "splash_screen",
      "verify_otp_screen",
      text,
      time
    )
  }

  private fun logLocationPermissionModalLoad() {
    com.calteria.utils.Analytics.trackLocationPermissionModalLoad(SOURCE_PAGE)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only a host that implements OnBoardingFragmentStates is kept; any other host leaves the
    // field null.
    if (context is OnBoardingFragmentStates) {
      onBoardingFragmentStates = context
    }
  }

  override fun buttonClicked(phoneNumber: String, errorListener: ErrorListener) {
    // Kept so that a rebuilt sheet can start with this number.
    localPhoneNumber = phoneNumber
    // The lambdas open the OTP screen, show the loader, hide it and log the loader event; the
    // context checks skip UI work once the fragment is detached.
    AuthUtils(onBoardingType, phoneNumber).sendMobileNumberToServerForOTP(
      {
        if (context!=null)
          startOtpFragment(phoneNumber)
      },{
        if (context != null)
          LoadingDialog.getInstance(context).show()
      },{
        if (context!=null)
          LoadingDialog.dismiss()
      },{ status, url ->
        com.calteria.utils.Analytics.onbApiLoaderShown(status, url, null, "splash_screen", "verify_otp_screen")
      },errorListener)

    // Logged on every submit, whatever the OTP request's outcome.
    com.calteria.utils.Analytics.trackOnboardingMobileContinueClicked(null, "splash_screen", "verify_otp_screen", phoneNumber, null)
  }

  override fun callSuperOnBackPress() {
    // Back navigation is handed to the host activity.
    activity?.onBackPressed()
  }


  override fun changeEnvironment() {
    // Passes the staging switch to the host; nothing happens while detached.
    onBoardingFragmentStates?.setStagingConfig()
  }

  companion object {
    /**
     * Passed as the page-load event name with the terms link and checkbox events.
     */
    const val PAGE_LOAD_EVENT = "onb_mobile_enter_page_load"

    @JvmStatic
    fun newInstance(providedOnBoardingType: String = OnBoardingActivity.ON_BOARDING_LOGIN): PreSignInFragment =
      PreSignInFragment().apply {
        val bundle = Bundle()
        bundle.putString(OnBoardingActivity.ON_BOARDING_TYPE, providedOnBoardingType)
        arguments = bundle
      }
  }
}
