/*
 * Runs a full-screen, non-cancelable dialog shown while a payment is being verified, first in an
 * initiating state and then in a waiting state with an animation and the payment-method icon. When
 * polling info is stored in AppPreferences, the waiting state starts a CountDownTimer that shows
 * the time left and keeps remainingMillis current. It also starts a java.util.Timer chain that
 * reveals warnings one by one at their configured times. The back button pauses both timers and
 * opens a bottom sheet whose actions either cancel the payment or resume both timers from where
 * they stopped. dismissWithDelay, showWithAction and release stop the timers and close the
 * dialogs.
 */
package payment.cards

import com.calteria.user.R
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.payment.model.PaymentMode
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.calteria.newpayments.model.base.PollingInfo
import com.calteria.newpayments.model.base.PollingWarning
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.LoadingDialog
import com.calteria.utils.SlideAnimations
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.BottomSheetErrorDialog
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import io.reactivex.rxkotlin.addTo
import listeners.PaymentActionListener
import logging.CrashlyticsLogger
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The context is used for both dialogs and string lookups; the listener may be null, in which case
 * user actions are only tracked and not forwarded.
 */
class PaymentVerificationDialog(
  applicationContext: Context,
  private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
  private val listener: PaymentActionListener?
) {

  private val context = applicationContext

  private var countDownTimer: CountDownTimer? = null
  /**
   * Updated on every countdown tick and read to work out elapsed time as totalTime * 1000 minus
   * this value; stays 0 until a countdown starts.
   */
  var remainingMillis = 0L
    private set

  private var dialog: Dialog? = null
  private var loadingAnimation: LottieAnimationView? = null
  /**
   * Kept so the cancel-confirmation sheet can be dismissed together with the main dialog.
   */
  private var errorDialog: BottomSheetErrorDialog? = null
  private var titleText: AppCompatTextView?
  private var infoText: AppCompatTextView?
  private var brandIcon: AppCompatImageView?
  private var paymentIcon: AppCompatImageView?
  private var warningText: AppCompatTextView?
  private var backButton: AppCompatImageView?
  private var timerWarningText: AppCompatTextView?
  private var timeLeftText: AppCompatTextView?
  private var subtitleText: AppCompatTextView?

  private var timer = Timer()
  /**
   * Position of the next warning to show, shared by startWarningCycle and scheduleWarnings; the
   * init block sets it to 0 and bindPaymentMethod resets it to 0.
   */
  private var warningIndex = -1

  /**
   * One map is reused for every analytics event, so each event clears it first to drop keys left
   * by the previous one.
   */
  val analyticsParams = mutableMapOf<String, String>()

  init {
    // The layout and view lookups must follow setContentView, otherwise findViewById returns null
    // and every view field stays null.
    dialog = Dialog(applicationContext, R.style.FullScreenDialog).apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    dialog?.setContentView(R.layout.dialog_payment_verification)
    titleText = dialog?.findViewById(R.id.title)
    subtitleText = dialog?.findViewById(R.id.subtitle)
    infoText = dialog?.findViewById(R.id.info)
    brandIcon = dialog?.findViewById(R.id.iv_calteria_icon)
    paymentIcon = dialog?.findViewById(R.id.iv_payment_icon)
    warningText = dialog?.findViewById(R.id.tv_warning)
    timerWarningText = dialog?.findViewById(R.id.tv_timer_info)
    timeLeftText = dialog?.findViewById(R.id.tv_timer)
    backButton = dialog?.findViewById(R.id.btn_back)
    dialog?.setCancelable(false)
    warningIndex = 0
  }

  /**
   * Runs when the user picks "Not now" on the cancel sheet: records how long verification has run,
   * notifies the listener and restarts both timers. For example, totalTime 300 with 240000 ms
   * remaining reports 60000.
   */
  private class ContinueBottomSheetAction(
    private val owner: PaymentVerificationDialog,
    private val paymentMethod: PaymentMode,
    private val info: PollingInfo
  ) : () -> Unit {
    override fun invoke() {
      owner.analyticsParams.clear()
      owner.analyticsParams["mode"] = paymentMethod.toString()
      owner.analyticsParams["action"] = "Continue"
      owner.analyticsParams["payment_verification_time"] =
        (info.timer.totalTime * 1000L - owner.remainingMillis).toString()
      Analytics.track("payment_verification_bottom_sheet_clicked", owner.analyticsParams)
      owner.listener?.onContinueClicked()
      owner.resumeCountdown()
    }
  }

  /**
   * Runs when the user confirms "Cancel Now"; unlike the continue action it does not restart the
   * countdown, which the back click already stopped.
   */
  private class CancelBottomSheetAction(
    private val owner: PaymentVerificationDialog,
    private val paymentMethod: PaymentMode,
    private val info: PollingInfo
  ) : () -> Unit {
    override fun invoke() {
      owner.analyticsParams.clear()
      owner.analyticsParams["mode"] = paymentMethod.toString()
      owner.analyticsParams["action"] = "Cancel"
      owner.analyticsParams["payment_verification_time"] =
        (info.timer.totalTime * 1000L - owner.remainingMillis).toString()
      Analytics.track("payment_verification_bottom_sheet_clicked", owner.analyticsParams)
      owner.listener?.onCancelClicked()
    }
  }

  /**
   * Initiating state: uses the waiting-animation view and hides the info, timer, warning and back
   * views so only the title, subtitle and animation show.
   */
  fun showLoadingState() {
    titleText?.text = context.getString(R.string.text_initiating_payment)
    subtitleText?.text = context.getString(R.string.text_initiating_payment_info)
    loadingAnimation = dialog?.findViewById(R.id.v_payment_waiting_animation)
    loadingAnimation?.apply {
      setFailureListener {
        logLottieFailure(it)
      }
      setAnimation(R.raw.payment_scanning_qr_code_anim)
      setVisibility(true)
      playAnimation()
    }
    infoText?.apply {
      setVisibility(false)
    }
    timerWarningText?.apply {
      setVisibility(false)
    }
    timeLeftText?.apply {
      setVisibility(false)
    }
    warningText?.apply {
      setVisibility(false)
    }
    backButton?.apply {
      setVisibility(false)
    }
  }

  /**
   * Binds the waiting state before showing, so the dialog never appears with the initiating
   * content.
   */
  fun show(paymentMethod: PaymentMode) {
    bindPaymentMethod(paymentMethod)
    dialog?.show()
  }

  fun bindPaymentMethod(paymentMethod: PaymentMode) {
    // Hides whichever animation view is current before switching the field to the other view, so
    // the two animations never show at once.
    loadingAnimation?.apply {
      setVisibility(false)
    }
    titleText?.text = context.getString(R.string.text_waiting_for_response)
    subtitleText?.text = context.getString(R.string.text_please_wait_for_response)
    loadingAnimation = dialog?.findViewById(R.id.v_animation)
    loadingAnimation?.apply {
      setFailureListener {
        logLottieLoadError(it)
      }
      setAnimation(R.raw.payment_processing_anim)
      setVisibility(true)
      repeatCount = LottieDrawable.INFINITE
      playAnimation()
    }

    infoText?.apply {
      setVisibility(true)
    }

    brandIcon?.apply {
      setVisibility(true)
    }

    // Modes not listed fall through without setting an image, so the icon keeps whatever it showed
    // before but is still made visible below.
    when (paymentMethod) {
      PaymentMode.SIMPL -> {
        paymentIcon?.setImageResource(R.drawable.simpl)
      }
      PaymentMode.LAZYPAY -> {
        paymentIcon?.setImageResource(R.drawable.lazypay)
      }
      PaymentMode.CARD -> {
        paymentIcon?.setImageResource(R.drawable.ic_payments_icons_white_220_covered_with_corner_radius)
      }
      PaymentMode.CRED -> {
        paymentIcon?.setImageResource(R.drawable.cred)
      }
      PaymentMode.UPI,
      PaymentMode.VPA_UPI -> {
        paymentIcon?.setImageResource(R.drawable.upi)
      }
      PaymentMode.GPAY,
      PaymentMode.GPAY_UPI -> {
        paymentIcon?.setImageResource(R.drawable.gpay)
      }
      PaymentMode.PAYTM,
      PaymentMode.PAYTM_UPI -> {
        paymentIcon?.setImageResource(R.drawable.paytm_upi_icon)
      }
      PaymentMode.PHONEPAY_UPI -> {
        paymentIcon?.setImageResource(R.drawable.phonepe_upi_icon)
      }
      else -> {
      }
    }
    paymentIcon?.apply {
      setVisibility(true)
    }

    val info = AppPreferences.getInstance().paymentPollingInfo
    // Without polling info the dialog shows only the animation and icons, with no countdown,
    // warnings or back button.
    if (info.isNotNull()) {
      if (info.timer.text.isNotNullAndNotEmpty()) {
        timerWarningText?.apply {
          setVisibility(true)
          text = info.timer.text
        }
      } else {
        timerWarningText?.apply {
          setVisibility(false)
        }
      }
      analyticsParams.clear()
      analyticsParams["mode"] = paymentMethod.toString()
      analyticsParams["total_timer_time"] = info.timer.totalTime.toString()
      Analytics.track("payment_verification_loader", analyticsParams)
      timeLeftText?.apply {
        setVisibility(true)
      }
      // totalTime is in seconds and the countdown in milliseconds; 300 becomes 300000.
      startCountdown(info.timer.totalTime * 1000L)
      warningText?.apply {
        setVisibility(false)
      }
      warningIndex = 0
      startWarningCycle()
      backButton?.apply {
        setVisibility(true)
        // Debounce drops clicks arriving within 400 ms of a later one, so a rapid double tap
        // yields a single cancel sheet.
        com.jakewharton.rxbinding2.view.RxView.clicks(this)
          .debounce(400L, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
            {
              analyticsParams.clear()
              analyticsParams["mode"] = paymentMethod.toString()
              analyticsParams["payment_verification_time"] =
                (info.timer.totalTime * 1000L - remainingMillis).toString()
              Analytics.track("payment_verification_back_clicked", analyticsParams)
              listener?.onBackPressed()
              // Stops both the countdown and the warning timer while the sheet is open; "Not now"
              // restarts them from remainingMillis.
              cancelCountdown()
              errorDialog = ErrorHandler.showAndReturnBottomSheetError(
                this@PaymentVerificationDialog.context,
                ServerErrorResponse.ServerError(
                  "CANCEL_PAYMENT_ON_VERIFICATION_DIALOG",
                  "Cancel Payment",
                  "If you've paid, we won’t recommend to cancel the payment. Do you want to still cancel this payment?",
                  null,
                  null,
                  null
                ),
                ActionButton(
                  "Cancel Now",
                  CancelBottomSheetAction(this@PaymentVerificationDialog, paymentMethod, info)
                ),
                ActionButton(
                  "Not now",
                  ContinueBottomSheetAction(this@PaymentVerificationDialog, paymentMethod, info)
                ),
                R.drawable.ic_payment_offer,
                false,
                null
              )
            },
            { Timber.e(it) }
          )
      }
    } else {
      timerWarningText?.apply {
        setVisibility(false)
      }
      timeLeftText?.apply {
        setVisibility(false)
      }
      warningText?.apply {
        setVisibility(false)
      }
      backButton?.apply {
        setVisibility(false)
      }
    }
  }

  /**
   * Ticks every second; the tick interval is fixed here, while the total comes from the caller.
   */
  private class VerificationCountdown(
    millis: Long,
    private val owner: PaymentVerificationDialog
  ) : CountDownTimer(millis, 1000L) {
    /**
     * When time runs out the verification dialog closes and the shared LoadingDialog is shown in
     * its place.
     */
    override fun onFinish() {
      owner.dialog?.apply {
        if (isShowing) {
          dismiss()
        }
      }
      LoadingDialog.getInstance(owner.context).show()
    }

    override fun onTick(millisUntilFinished: Long) {
      owner.remainingMillis = millisUntilFinished
      owner.formatTimeLeft(millisUntilFinished)
    }
  }

  /**
   * Splits the remaining time into minutes and seconds: 125000 ms gives 125 s, so 2 minutes and 5
   * seconds. Because the seconds are 9 or less, the second string resource is used.
   */
  fun formatTimeLeft(millisUntilFinished: Long) {
    val sec = (millisUntilFinished / 1000L)
    val minutes = sec / 60
    val seconds: Long = sec % 60

    if (seconds > 9) timeLeftText?.text =
      String.format(context.getString(R.string.verification_time_remaining), minutes, seconds)
    else timeLeftText?.text =
      String.format(context.getString(R.string.verification_time_remaining2), minutes, seconds)
  }

  /**
   * Stops the countdown and replaces the warning Timer, which cancels all pending warning tasks.
   */
  fun cancelCountdown() {
    countDownTimer?.cancel()
    resetTimer()
  }

  /**
   * A cancelled java.util.Timer accepts no new tasks, so a fresh one is created for later
   * scheduling.
   */
  fun resetTimer() {
    timer.cancel()
    timer = Timer()
  }

  /**
   * Restarts the countdown only when a value was recorded. The warning cycle restarts either way,
   * continuing from the current warningIndex.
   */
  fun resumeCountdown() {
    if (remainingMillis != 0L) {
      startCountdown(remainingMillis)
    }
    startWarningCycle()
  }

  /**
   * Any earlier countdown is cancelled first so two timers never tick against the same fields.
   */
  fun startCountdown(millis: Long) {
    countDownTimer?.cancel()
    remainingMillis = millis
    countDownTimer = VerificationCountdown(remainingMillis, this)
    countDownTimer!!.start()
  }

  private fun logLottieLoadError(it: Throwable) {
    CrashlyticsLogger.recordError(
      Throwable("failed to load lottie - $it")
    )
  }

  /**
   * Starts or restarts warning display on a fresh Timer, scheduling only the warning at
   * warningIndex; each shown warning then chains the next through scheduleWarnings.
   */
  fun startWarningCycle() {
    resetTimer()
    val info = AppPreferences.getInstance().paymentPollingInfo
    // Captured on the calling thread so a later failure inside the timer task can report where the
    // cycle was started.
    val stackTrace = Thread.currentThread().stackTrace.joinToString(separator = "\n")
    if (info.isNotNull()) {
      val warnings = info.warningInfo.orEmpty()
      if (warnings.isNotNullAndNotEmpty()) {
        if (warningIndex < warnings.size) {
          // Time left until the current warning is due, counted from the time already spent waiting
          val elapsedTime = info.timer.totalTime * 1000L - remainingMillis
          // For example, warning time 20 s with 290000 ms left of 300 s gives elapsed 10000 ms and
          // a delay of 10000 ms. A warning already overdue gets 0 and shows at once.
          var delay = (warnings[warningIndex].time * 1000L - elapsedTime).run {
            if (this < 0L) 0L
            else this
          }
          timer.schedule(
            object : TimerTask() {
              override fun run() {
                // Timer tasks run on the Timer's background thread, so view changes are posted to
                // the view's thread.
                warningText?.post {
                  try {
                    warningText?.apply {
                      setVisibility(warnings[warningIndex].warning.text.isNotEmpty())
                    }
                    warningText?.text = warnings[warningIndex].warning.text.spannedText(
                      warnings[warningIndex].warning.span
                    )
                    // Only the first warning gets the slide-in animation; later warnings replace
                    // the text in place.
                    if (warningIndex == 0) {
                      warningText?.setAnimation(
                        SlideAnimations.createSlideAnimation(
                          350L,
                          com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.BACK_IN_OUT),
                          0.15f
                        )
                      )
                    }
                    warningIndex += 1
                    scheduleWarnings(warnings)
                  } catch (e: IndexOutOfBoundsException) {
                    val logMessage = "StackTrace: " + stackTrace + "\n" +
                      " Exception: " + e + "\n" +
                      " WarningInfo:" + warnings.joinToString(separator = "\n")
                    CrashlyticsLogger.error(logMessage)
                    throw e
                  }
                }
              }
            },
            delay
          )
        }
      } else {
        warningText?.apply {
          setVisibility(false)
        }
      }
    } else {
      warningText?.apply {
        setVisibility(false)
      }
    }
  }

  /**
   * Both timers are stopped first so no tick or warning changes the views while the dialog closes.
   */
  fun dismissWithDelay(postAnimationAction: () -> Unit, withDelay: Boolean = true) {
    countDownTimer?.cancel()
    timer.cancel()
    if (withDelay) {
      // Waits 3 s on the main thread before running the action and closing both dialogs. The
      // subscription is added to compositeDisposable, so disposing that skips the pending action
      // and dismissal.
      io.reactivex.Completable.timer(3, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe {
            postAnimationAction.invoke()
            dialog?.apply {
              if (isShowing) {
                dismiss()
              }
            }
            errorDialog?.dismiss()
          }.addTo(compositeDisposable)
    } else {
      // Without delay the action still runs before the dialogs are dismissed, matching the delayed
      // path.
      postAnimationAction.invoke()
      dialog?.apply {
        if (isShowing) {
          dismiss()
        }
      }
      errorDialog?.dismiss()
    }
  }

  /**
   * Switches to the initiating content, hides both icons, and shows the dialog only if it is not
   * already visible, then closes it after the 3 s delay.
   */
  fun showWithAction(postAnimationAction: () -> Unit) {
    loadingAnimation?.apply {
      setVisibility(false)
    }
    showLoadingState()
    brandIcon?.apply {
      setVisibility(false)
    }
    paymentIcon?.apply {
      setVisibility(false)
    }
    if (dialog?.isShowing == false) {
      dialog?.show()
    }
    dismissWithDelay(postAnimationAction)
  }

  /**
   * The warning Timer is left cancelled rather than replaced, so only resetTimer or
   * startWarningCycle can make it accept tasks again.
   */
  fun release() {
    countDownTimer?.cancel()
    dialog?.apply {
      if (isShowing) {
        dismiss()
      }
    }
    errorDialog?.dismiss()
    timer.cancel()
  }

  /**
   * Shows the remaining warnings in order, each task scheduling the next after incrementing
   * warningIndex, until the index passes the list end.
   */
  fun scheduleWarnings(warnings: List<PollingWarning>) {
    if (warningIndex < warnings.size) {
      // This delay runs from when the previous warning was shown, so it is the gap between the
      // two warning times. Warning times 10 and 30 put the second warning 30 s after the cycle starts.
      val delay = (warnings[warningIndex].time * 1000L -
        (if (warningIndex > 0) warnings[warningIndex - 1].time * 1000L else 0L)).coerceAtLeast(0L)
      try {
        timer.schedule(
          object : TimerTask() {
            override fun run() {
              warningText?.post {
                warningText?.apply {
                  setVisibility(warnings[warningIndex].warning.text.isNotEmpty())
                }
                warningText?.text = warnings[warningIndex].warning.text.spannedText(
                  warnings[warningIndex].warning.span
                )
                warningIndex += 1
                scheduleWarnings(warnings)
              }
            }
          },
          delay
        )
      } catch (e: IllegalStateException) {
        // After release or dismissal the timer is cancelled and takes no new tasks.
        Timber.e(e)
      }
    }
  }

  /**
   * Failure handler for the initiating animation; it records the same message format as the one
   * for the waiting animation.
   */
  private fun logLottieFailure(it: Throwable) {
    CrashlyticsLogger.recordError(
        Throwable("failed to load lottie - $it")
      )
  }
}
