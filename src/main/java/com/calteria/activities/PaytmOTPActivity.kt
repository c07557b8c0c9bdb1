/*
 * Shows a code-entry screen for one of two payment flows, chosen by viewModel.inProgress: true
 * expects a 6-digit code and false a 4-digit one. onCreate reads the flow flag, amount and task id
 * from the launching intent and makes this activity the view model's navigator. A 30-second
 * CountdownTimer starts only when the intent's phone matches the stored phone. Typing a
 * full-length code, tapping verify, or pressing go/done on the keyboard sends the code to the view
 * model, which reports progress, errors and success through the PaymentNavigator overrides.
 * openSuccessScreen launches the next screen for a result, which this activity passes to its own
 * caller before finishing.
 */
package com.calteria.activities

import com.calteria.user.R
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import listeners.CardStatusListener
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.views.SoftKeyboardLsnedRelativeLayout
import app.ui.binding.SoftKeyboardFormBinding
import payment.deactivated.PaymentDeactivatedViewModel
import payment.deactivated.PaymentNavigator
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import logging.CrashlyticsLogger

class PaytmOTPActivity : AppCompatActivity(), PaymentNavigator, CardStatusListener {

    companion object {}

    /**
     * Assigned first in onCreate; every view access in this class goes through it.
     */
    lateinit var binding: SoftKeyboardFormBinding
    /**
     * Stays null when the phones differ in onCreate, so every use goes through ?.
     */
    private var timer: CountdownTimer? = null
    /**
     * Its navigator is this activity, so the view model's outcomes come back through the
     * overridden PaymentNavigator methods.
     */
    lateinit var viewModel: PaymentDeactivatedViewModel
    /**
     * Holds the text of the "amount" double. When the intent has no extras, toString on the null
     * result gives "null"; when only the key is missing, getDouble's default gives "0.0".
     */
    private lateinit var amount: String
    /**
     * Absent extras or an absent "task_id" key both give the text "null" here.
     */
    private lateinit var taskId: String
    private val intentPhoneNumber: String? by lazy { intent.getStringExtra("phone") }
    /**
     * Last full-length code captured by the text watcher; it is passed to the success screen and
     * to the editor-action verify calls.
     */
    private var otp : String = ""
    /**
     * Reads viewModel on first access, so it must not be touched before onCreate assigns
     * viewModel.
     */
    val userPhoneNumber : String by lazy { viewModel.preferences.getPhoneNumber() }

    override fun openSuccessScreen(phone: String?) {
        // Copies every extra from this screen's intent and then adds the code, phone and flow
        // flag, so the next screen also receives the original payment data.
        val intent = Intent(this, PaytmSuccessActivity::class.java)
        getIntent()?.extras?.let { intent.putExtras(it) }
        intent.putExtra("OTP", otp)
        intent.putExtra("phone", phone)
        intent.putExtra("is_paytm",viewModel.inProgress)
        // The result of request 9100 is handled in onActivityResult, which relays it and closes
        // this screen.
        startActivityForResult(intent, 9100)
        trackOtpScreenEvent()
    }

    private fun trackOtpAction(type : String){
        // All three tracking helpers build the same base keys and merge the upfront params with
        // plus. No keys overlap, so nothing is overwritten, and null param values become the text
        // "null" through toString.
        Analytics.logOtpAction(
            hashMapOf(
                "source_page" to "paytm_deactivated_page_load",
                "landing_page" to "paytm_otp_page_load",
                "order_amount" to amount,
                "vendor" to if (viewModel.inProgress) "PAYTM" else "LAZYPAY",
                "type" to type,
                "task_id" to taskId
            ).plus(getUpfrontPaymentParams().mapValues { it.value.toString() }))
    }

    /**
     * Runs at the end of onCreate, after amount and taskId are assigned, which these lateinit
     * fields require.
     */
    private fun trackOtpPageLoad(){
        Analytics.logOtpPageLoad(
            hashMapOf(
                "source_page" to "paytm_deactivated_page_load",
                "landing_page" to "paytm_otp_page_load",
                "order_amount" to amount,
                "vendor" to if (viewModel.inProgress) "PAYTM" else "LAZYPAY",
                "task_id" to taskId
            ).plus(getUpfrontPaymentParams().mapValues { it.value.toString() }))
    }

    private fun trackOtpScreenEvent() {
        Analytics.logOtpScreenEvent(
            hashMapOf(
                "source_page" to "paytm_deactivated_page_load",
                "landing_page" to "paytm_otp_page_load",
                "order_amount" to amount,
                "vendor" to if (viewModel.inProgress) "PAYTM" else "LAZYPAY",
                "task_id" to taskId
            ).plus(getUpfrontPaymentParams().mapValues { it.value.toString() })
        )
    }

    fun resendOtp() {
        CrashlyticsLogger.infoTagged(PaytmOTPActivity::class.java.simpleName, "resend")
        // Clearing the field fires the text watcher with an empty string, which matches neither
        // length and so starts no verification.
        binding.payuOtpEt.setText("")
        setOtpFieldState(true)
        // Registers again with the number kept in preferences, not the phone from the intent.
        viewModel.registerPaytm(viewModel.preferences.getPaytmNumber())
    }

    fun prefillOtp() {
        // Stops the countdown before filling the field. The setText fires the text watcher, which
        // verifies at once if the length matches the current flow.
        setTimerState(false)
        binding.payuOtpEt.setText(otp)
    }

    private fun setTimerState(isRunning: Boolean) {
        // Focus goes to the code field in both states.
        binding.payuOtpEt.requestFocus()
        binding.sectionThree.visibility = View.VISIBLE
        if (isRunning) {
            binding.sectionFour.visibility = View.VISIBLE
            binding.sectionFive.visibility = View.VISIBLE
            // Overrides the VISIBLE set above, so section three is hidden only while counting.
            binding.sectionThree.visibility = View.GONE
        } else {
            binding.sectionFour.visibility = View.GONE
            binding.sectionFive.visibility = View.GONE
            binding.sectionTwo.visibility = View.VISIBLE
            // When this runs from the timer's own expiry callback, cancel posts showExpired. That
            // callback returns early because isCancelled is true, so the two calls do not loop.
            timer?.cancel()
        }
    }

    override fun onServerError(
        serverErrorResponse: ServerErrorResponse,
        analyticsExtras: AnalyticsExtras
    ) {
        // The OK action's lambda is empty, so pressing it runs no extra code in this class.
        ErrorHandler.showBottomSheetError(
            context = this,
            serverError = serverErrorResponse.error,
            actionButton = ActionButton(this.getString(R.string.okay), {}),
            extras = analyticsExtras
        )
    }

    override fun onUnknownError(analyticsExtras: AnalyticsExtras) {
        ErrorHandler.showUnknownBottomSheetError(
            this,
            analyticsExtras,
            { },
            true
        )
    }

    /**
     * true restores the normal look and hides the label with INVISIBLE, which keeps its space so
     * the layout does not shift. false colours the field and divider with the theme pink and shows
     * the label.
     */
    override fun setOtpFieldState(highlight: Boolean) {
        if (highlight) {
            binding.payuOtpEt.setTextColor(this.getColor(android.R.color.black))
            binding.divider.setBackgroundColor(Color.parseColor("#1F000000"))
            binding.labelText.visibility = View.INVISIBLE
        } else {
            binding.payuOtpEt.setTextColor(this.getColor(R.color.Pink_ThemeColor))
            binding.divider.setBackgroundColor(this.getColor(R.color.Pink_ThemeColor))
            binding.labelText.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the success screen's request code is relayed; its result code and data go back
        // unchanged to the caller.
        if (requestCode == 9100) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Set before super so the caller receives 10000 whether the user leaves by back or by the
        // home arrow.
        setResult(10000)
        timer?.cancel()
        trackOtpAction("back_otp_page")
        super.onBackPressed()
    }

    override fun onDestroy() {
        timer?.cancel()
        // cancel first sets running to false. The InterruptedException that interrupt causes in
        // sleep is then caught, and the loop exits instead of sleeping again.
        timer?.interrupt()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SoftKeyboardFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before inProgress is read and before userPhoneNumber is first accessed below.
        viewModel = ViewModelProvider(this).get(PaymentDeactivatedViewModel::class.java)
        viewModel.navigator = this
        // Without the extra, inProgress keeps whatever value the view model already holds.
        if (intent != null && intent.hasExtra("is_paytm")) {
            viewModel.inProgress = intent.getBooleanExtra("is_paytm", false)
        }
        amount = intent.extras?.getDouble("amount").toString()
        taskId = intent.extras?.getString("task_id").toString()
        // Its callbacks read viewModel.inProgress, so it is registered after viewModel is
        // assigned.
        setupKeyboardListener()
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor =
                ContextCompat.getColor(this, R.color.white_ThemeColor)
        }
        if(viewModel.inProgress) Analytics.logPaytmOtpPageLoad(userPhoneNumber,viewModel.paytmPageLoadEvent,null)
        setupToolbar()
        setupTermsText()
        if (!TextUtils.isEmpty(otp)) {
            prefillOtp()
        }

        // Case is ignored in the comparison. A null intent phone never matches, so the screen then
        // opens directly in the stopped-timer layout.
        if (userPhoneNumber.equals(intentPhoneNumber, ignoreCase = true)) {
            setTimerState(true)
            // Ticks are posted to a Handler on the main looper, so the timer thread itself never
            // touches views.
            timer = CountdownTimer(binding.timerText, binding.timeProgress, Handler(mainLooper),
                object : TimerCallback {
                    override fun onTimerUpdate(
                        isCancelled: Boolean,
                        isStopped: Boolean,
                        isExpired: Boolean
                    ) {
                        // isCancelled and isStopped arrive together from showExpired after a
                        // cancel. Only the final tick from updateTick, with both flags false,
                        // reaches setTimerState(false).
                        if (isCancelled) {
                            return
                        }

                        if (isStopped) {
                            return
                        }

                        if (isExpired) {
                            setTimerState(false)
                        }
                    }
                })
            timer?.start()
        } else {
            setTimerState(false)
        }
        trackOtpPageLoad()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow takes the back path, giving the same 10000 result and back-action
        // analytics. The superclass return value is still passed on.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.payuOtpPageToolbar.toolbar)
        val toolbarHeader = binding.payuOtpPageToolbar.titleText
        // Besides picking the title string, this hides textThree in the inProgress flow, matching
        // the keyboard listener, which also keeps it GONE there.
        if(viewModel.inProgress) {
            binding.textThree.visibility = View.GONE
            toolbarHeader.setText(R.string.paytm_process_string)
        }
        else {
            toolbarHeader.text = resources.getString(R.string.top_text)
            binding.textThree.visibility = View.VISIBLE
        }
        toolbarHeader.setTextColor(this.getColor(android.R.color.white))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(ColorDrawable(this.getColor(R.color.white_ThemeColor)))
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_new_black_24dp)
        }
    }

    override fun showToast(message: String?) {
        CalteriaUtils.showMessageToast(message)
    }

    fun getUpfrontPaymentParams() : Map<String, String?> {
        // Above API 32, the typed getParcelableExtra and getSerializableExtra overloads are used;
        // older versions use the untyped calls. The as? casts yield null when an extra is missing
        // or of another type.
        val paymentRequest : UpfrontPaymentRequest? =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) intent.getParcelableExtra("upfront_payment_request", UpfrontPaymentRequest::class.java) as? UpfrontPaymentRequest
            else intent.getParcelableExtra("upfront_payment_request") as? UpfrontPaymentRequest
        val screenData : PaymentsWrapperActivity.PaymentScreenData? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) intent.getSerializableExtra("screen", PaymentsWrapperActivity.PaymentScreenData::class.java) as? PaymentsWrapperActivity.PaymentScreenData
        else intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData
        // Missing request or screen data leaves null values. For example, a request with cityId 12
        // and no screen data gives city_id "12" and funnel_id null, which the tracking helpers
        // turn into "null".
        return hashMapOf(
            "store_dzid" to paymentRequest?.dzid(),
            "city_id" to paymentRequest?.cityId()?.toString(),
            "area_id" to paymentRequest?.areaId()?.toString(),
            "funnel_id" to screenData?.payNowTaskData?.funnelId,
        )
    }

    private fun setupTermsText() {
        val spannableString = SpannableString(resources.getString(R.string.terms_text))
        // Both spans cover characters 31 to 33 (end index 34 is exclusive), so the same range is
        // coloured and clickable. Any change to terms_text needs these offsets checked.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PaytmOTPActivity, WebPageActivity::class.java)
                intent.putExtras(
                    WebPageActivity.createArgs(
                        "https://lazypay.in/tnc",
                        "Terms and Conditions"
                    )
                )
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, 0)
            }
        }, 31, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_500)),
            31,
            34,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textThree.text = spannableString
        // Taps reach the ClickableSpan only through LinkMovementMethod; without it, the span is
        // drawn but does not respond.
        binding.textThree.movementMethod = LinkMovementMethod.getInstance()
        binding.textTwo.setOnClickListener(this::onResendClicked)
        binding.textFive.setOnClickListener(this::onVerifyClicked)
        // With no "phone" extra, string concatenation writes "null" after the label.
        binding.headerText.text = getString(R.string.otp_sent_to) + " " + intentPhoneNumber
        binding.payuOtpEt.setOnEditorActionListener(this::onEditorAction)
        binding.payuOtpEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The label is visible only in the error look, so the first edit after an error
                // restores the normal look.
                if (binding.labelText.visibility == View.VISIBLE) {
                    setOtpFieldState(true)
                }
                // Verification starts as soon as the length equals the flow's size: 6 when
                // inProgress, 4 otherwise. For example, 5 characters in the 6-digit flow do
                // nothing until one more is typed.
                if (editable.toString().length == 6 && viewModel.inProgress) {
                    CalteriaUtils.hideKeyboard(this@PaytmOTPActivity, binding.payuOtpEt)
                    binding.textFive.isEnabled = true
                    otp = editable.toString()
                    viewModel.verifyPaytmOtp(
                        otp,
                        intentPhoneNumber,
                        intent?.extras
                    )
                } else if (editable.toString().length == 4 && !viewModel.inProgress) {
                    CalteriaUtils.hideKeyboard(this@PaytmOTPActivity, binding.payuOtpEt)
                    binding.textFive.isEnabled = true
                    otp = editable.toString()
                    viewModel.verifyLazyPayOtp(
                        otp,
                        intentPhoneNumber,
                        intent?.extras
                    )
                }
            }
        })
    }

    override fun hideKeyboard() {
        CalteriaUtils.hideKeyboard(this, binding.payuOtpEt)
    }

    override fun resolveString(id: Int): String {
        return getString(id)
    }

    override fun showProgress() {
        LoadingDialog.getInstance(this).show()
    }

    override fun hideProgress() {
        LoadingDialog.dismiss()
    }

    private fun setupKeyboardListener() {
        binding.formLayout.addSoftKeyboardLsner(object :
            SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner {
            override fun onSoftKeyboardShow() {
                // INVISIBLE keeps the terms text's space while the keyboard is up. In the
                // inProgress flow it stays GONE in both states.
                binding.textThree.visibility = if(viewModel.inProgress) View.GONE else View.INVISIBLE
            }

            override fun onSoftKeyboardHide() {
                binding.textThree.visibility = if(viewModel.inProgress) View.GONE else View.VISIBLE
            }
        })
    }

    fun onResendClicked(view: View) {
        // The inProgress flow goes through resendOtp with the stored number, while the other flow
        // asks the view model to register again. Both log the "resend" action.
        if(viewModel.inProgress) resendOtp()
        else viewModel.registerLazyPay()
        trackOtpAction("resend")
    }

    private fun onVerifyClicked(view: View) {
        // Reads the field directly and shadows the otp property, which this method leaves
        // unchanged.
        val otp: String = binding.payuOtpEt.text.toString()
        if (otp.length == 6 && viewModel.inProgress) {
            viewModel.verifyPaytmOtp(otp, intentPhoneNumber, intent?.extras)
            Analytics.logPaytmOtpVerify(userPhoneNumber,viewModel.paytmPageLoadEvent,null)
        } else if (otp.length == 4 && !viewModel.inProgress) {
            viewModel.verifyLazyPayOtp(otp, intentPhoneNumber, intent?.extras)
        }
        // Logged even when the length matches neither flow and nothing was sent.
        trackOtpAction("verify")
    }

    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent): Boolean {
        // Returns true to consume the key only when a verify call was made; false lets the editor
        // run its default action.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.payuOtpEt.text?.length == 6 && viewModel.inProgress) {
                CalteriaUtils.hideKeyboard(this, binding.payuOtpEt)
                viewModel.verifyPaytmOtp(otp, intentPhoneNumber, intent?.extras)
                return true
            } else if (binding.payuOtpEt.text?.length == 4 && !viewModel.inProgress) {
                CalteriaUtils.hideKeyboard(this, binding.payuOtpEt)
                viewModel.verifyLazyPayOtp(otp, intentPhoneNumber, intent?.extras)
                return true
            }
        }
        return false
    }

    /**
     * A plain Thread that counts down from 30 once per second, touching views only inside
     * runnables posted to uiHandler. For example, 12 seconds after start secondsLeft is 18, so the
     * text reads "00:18" and the bar stands at 18 of 30.
     */
    private inner class CountdownTimer(
        private val timerText: TextView,
        private val timerProgress : ProgressBar,
        private val uiHandler: Handler,
        private val listener: TimerCallback?
    ) : Thread() {
        private val totalSeconds: Int = 30
        private var secondsLeft: Int = 30
        private var stopValue: Int = 0

        /**
         * Written by cancel on the main thread and read by run on the timer thread; volatile makes
         * the write visible to the loop.
         */
        @Volatile
        private var running = true

        init {

            // Posted so the bar gets its max and starting progress of 30 on the handler's thread
            // before the first tick.
            uiHandler.post { initProgress() }
        }

        private fun initProgress() {
            timerProgress.max = totalSeconds
            timerProgress.progress = secondsLeft
        }

        private fun showExpired() {
            timerText.text = "00:00"
            timerProgress.progress = 0
            // Reached only through cancel, so the listener always sees isCancelled true. The third
            // flag is true only if the count had already reached zero.
            listener?.onTimerUpdate(true, true, secondsLeft == stopValue)
        }

        private fun updateTick() {
            timerProgress.progress = secondsLeft
            // %02d pads to two digits, so 5 seconds shows as "00:05".
            val seconds = String.format("%02d", secondsLeft)
            timerText.text = "00:$seconds"
            // Only the final tick reports expiry, and it passes false for the other two flags.
            if (secondsLeft == stopValue) {
                listener?.onTimerUpdate(false, false, true)
            }
        }

        fun cancel() {
            running = false
            uiHandler.post { showExpired() }
        }

        override fun run() {
            // running is checked only between sleeps, so a cancel without an interrupt can still
            // allow one more decrement and one more posted tick.
            while (running && secondsLeft > stopValue) {
                try {
                    sleep(1000L)
                    secondsLeft--
                    uiHandler.post { updateTick() }
                } catch (th: InterruptedException) {
                    // The exception is printed and the loop checks running again; without an
                    // earlier cancel, counting would continue.
                    println(th)
                }
            }
        }
    }

    fun interface TimerCallback {
        fun onTimerUpdate(isCancelled: Boolean, isStopped: Boolean, isExpired: Boolean)
    }

}
