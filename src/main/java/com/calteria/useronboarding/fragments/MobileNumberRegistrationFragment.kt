/*
 * Collects a mobile number, checks it is exactly ten digits, sends it to the server for an OTP
 * and, on success, asks the host activity to show the OTP verification screen. onAttach stores the
 * context and the host callback, and later steps depend on both. onStart uses that context to
 * register an app-update broadcast receiver, and onStop unregisters it. Number entry, the loader,
 * the network callback and navigation all run through the root view's edit text.
 */
package com.calteria.useronboarding.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.jakewharton.rxbinding2.widget.textChanges
import com.calteria.fragments.BaseFragment
import com.calteria.network.API
import com.calteria.pojo.Register
import com.calteria.pojo.RegisterUserResponse
import com.calteria.user.R
import com.calteria.utils.MixpanelEventTracker
import com.calteria.utils.AppUpdateUtils
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.calteria.utils.ViewUtils
import com.facebook.FacebookSdk
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.MixpanelAnalytics
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class MobileNumberRegistrationFragment : BaseFragment() {

    private lateinit var mContext: Context
    /**
     * Assigned only when the host implements OnBoardingFragmentStates; otherwise startOtpFragment
     * would hit an uninitialised lateinit property.
     */
    private lateinit var onBoardingFragmentStates: OnBoardingFragmentStates
    private val TAG = ""
    private val analytics: Analytics = MixpanelAnalytics()
    private val PAGE_LOAD_EVENT = "onb_mobile_enter_page_load"
    val MIX_PANEL_IDENTIFIER = "RS"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_mobile_no_registration, container, false)
        initializeView(rootView)
        // The same identifier is used as both screen type and source of the INIT event.
        MixpanelEventTracker.track(MixpanelEventTracker.MixpanelEventBuilder("INIT").setScreenType(MIX_PANEL_IDENTIFIER).setSource(MIX_PANEL_IDENTIFIER))
        logMobileEnterPageLoad()
        return rootView
    }

    private fun logMobileEnterPageLoad() {
        analytics.log(PAGE_LOAD_EVENT)
    }

    private val messageUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log(TAG, "Inside Task List")
            val notificationType = intent.getStringExtra(BaseUrlProvider.NOTIFICATION_TYPE_KEY)
            val update = intent.getBooleanExtra("app_update", false)

            if (update) {
                val message = intent.getStringExtra("message")
                // Kotlin's nullable String equals returns false for a missing extra, so force
                // update happens only for a case-insensitive "true".
                val force_update =
                    intent.getStringExtra("force_update").equals("true", true)

                AppUpdateUtils.showAppUpdateDialog(mContext,message,force_update)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter(BaseUrlProvider.APP_UPDATE_ACTION)
        // From Android 13 a runtime receiver must declare its export status; not exported limits
        // it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(messageUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(messageUpdateReceiver, intentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so each start/stop cycle registers exactly once;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        mContext.unregisterReceiver(messageUpdateReceiver)
    }

    private fun initializeView(rootView: View) {
        rootView.findViewById<Button>(R.id.continueButton).setOnClickListener {
            val mobileNumber =
                rootView.findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
            // matches needs the whole string to be ten digits: 9876543210 passes, while 987654321
            // or +919876543210 set the error and send nothing.
            val valid = mobileNumber.matches(Regex("\\d{10}"))
            rootView.findViewById<TextInputLayout>(R.id.phoneTextInputLayout).error =
                if (valid) null else "Please enter a valid 10 digit mobile number"
            if (valid)
                sendMobileNumberToServerForOTP(mobileNumber)
        }

        val maxLength = rootView.resources.getInteger(R.integer.phoneEditTextMaxLength)
        // textChanges emits the current text on subscribe and then on every edit. Each emission
        // clears any error and activates the button only when the length equals the configured
        // maximum. Activation is visual only, and the click handler still validates.
        rootView.findViewById<TextInputEditText>(R.id.phoneEditText).textChanges()
            .map { str -> str.length == maxLength }.doOnNext {
                rootView.findViewById<TextInputLayout>(R.id.phoneTextInputLayout).error = null
            }.subscribe(rootView.findViewById<Button>(R.id.continueButton)::setActivated)

        rootView.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            CalteriaUtils.hideKeyboard(rootView.context, it)
            // The 100 ms delay lets the keyboard hide before the back navigation runs.
            it.postDelayed(Runnable { activity?.onBackPressed() }, 100)
        }

        ViewUtils.setEditTextFocus(rootView.findViewById(R.id.phoneEditText), true)
    }

    private fun sendMobileNumberToServerForOTP(
        mobileNumber: String
    ) {
        val r = Register()
        r.phone = mobileNumber
        val pref = CalteriaPreferences.getInstance()
        r.setDevice_token(pref.deviceToken)
        LoaderHelper.init(context)
        // The loader shown here is hidden in both the success and the failure callback.
        LoaderHelper.show()
        val api = API.getInstanceWithContext(FacebookSdk.getApplicationContext())
        api.service.authenticate(r, PAGE_LOAD_EVENT, object : Callback<RegisterUserResponse> {
            override fun success(registerUserResponse: RegisterUserResponse, response: Response) {
                LoaderHelper.hide()
                // Only the string code "400" is treated as an error and shows the server's
                // message. Any other code moves on to OTP entry.
                if (registerUserResponse.code == "400") {
                    CalteriaUtils.showMessageToast(registerUserResponse.error)
                    return
                }
                startOtpFragment()
            }

            override fun failure(error: RetrofitError) {
                LoaderHelper.hide()
                // Errors of kind UNEXPECTED only hide the loader. Network, HTTP and conversion
                // errors also show a generic toast.
                if (error.kind.name != "UNEXPECTED")
                    CalteriaUtils.showMessageToast("Something went bad. Please try again! If the problem persists please contact Acme team at support@acme.example")
            }

        })
    }

    private fun startOtpFragment() {
        val rootView = view
        // Rereads the number from the view rather than passing it in. If the view is already gone,
        // an empty number is forwarded.
        val phoneNumber: String = rootView?.findViewById<TextInputEditText>(R.id.phoneEditText)?.text?.toString() ?: ""
        val fragment = OtpVerifyFragment.newInstance(OtpVerifyScreenData(phoneNumber, null, null))
        // Skips navigation when the response arrives after the fragment was detached.
        if (isAdded) {
            onBoardingFragmentStates.loadNextFragment(fragment, "OtpVerifyFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context!!
        if (context is OnBoardingFragmentStates) {
            onBoardingFragmentStates = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
