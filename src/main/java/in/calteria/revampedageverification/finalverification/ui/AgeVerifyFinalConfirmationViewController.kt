/*
 * Drives one screen through three states of an age check, loading, success and error, each render
 * swapping the Lottie animation, setting title and subtitle, and showing or hiding the button row.
 * The views are looked up lazily from the given root on first use. The animation view's listeners
 * are shared state: success adds an end listener that sends a start-checkout action through
 * widgetCallback once its single pass ends, while loading and error clear all listeners first. The
 * error state also logs analytics and builds one button per action, each forwarding its action to
 * widgetCallback.
 */
package `in`.calteria.revampedageverification.finalverification.ui

import com.calteria.user.R
import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import animation.AnimatorEndListener
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.StartCheckoutPostAgeVerificationAction
import `in`.calteria.home.http.ActionButtonWidget
import logging.CrashlyticsLogger
import widget.WidgetCallback

class AgeVerifyFinalConfirmationViewController(
    private val view: ViewGroup,
    internal val widgetCallback: WidgetCallback
) : AgeVerifyFinalConfirmationView {

    /**
     * Resolved by findViewById on first access, so the root must already hold this id by the time
     * any render method runs.
     */
    private val lottieAnimationView: LottieAnimationView by lazy {
        view.findViewById(
            R.id.calteria_age_verify_lottie
        )
    }

    private val btnContainer: LinearLayout by lazy {
        view.findViewById(
            R.id.btn_container
        )
    }

    private val tvTitle: TextView by lazy {
        view.findViewById(
            R.id.tv_title
        )
    }

    private val tvSubtitle: TextView by lazy {
        view.findViewById(
            R.id.tv_subtitle
        )
    }

    override fun renderErrorState(
        title: String,
        subtitle: String,
        errorString: String,
        buttonsToRender: ActionButtonWidget,
        errorcode: Int?,
        url: String?
    ) {
        // A null errorcode is sent as the string "null", since toString on a nullable Int yields
        // that text.
        Analytics.logEvent(AnalyticsEvent.AGE_VERIFICATION_FAILED.value, mapOf("hv_error_code" to errorcode.toString()))
        Analytics.trackErrorShown(
            "SystemError",
            ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).calteriaAgeConfirmationApi,
            errorcode.toString(),
            errorTitle = title,
            errorSubtitle = subtitle,
            errorMessage = errorString,
            errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
            url = url,
            surfaceScreenName = "AgeVerifyFinalConfirmation"
        )
        lottieAnimationView.run {
            // Routes a failed animation load to Crashlytics as a non-fatal error; the same
            // listener is set in every state.
            setFailureListener {
                CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
            }
            // Drops the success state's end listener, so this animation does not start checkout.
            removeAllAnimatorListeners()
            setAnimation(R.raw.lottie_alcohol_block)
            playAnimation()
        }
        tvTitle.text = title
        tvSubtitle.text = subtitle
        btnContainer.visibility = View.VISIBLE
        // Clearing first keeps a second error render from stacking a duplicate set of buttons.
        btnContainer.removeAllViews()
        buttonsToRender.data.actionButtons.forEach { ui ->
            val cta = LayoutInflater.from(btnContainer.context)
                .inflate(R.layout.widget_layout_button, btnContainer, false)
            val button = cta.findViewById<Button>(R.id.btn)

            button.text = ui.text.text.spannedText(ui.text.span, button.context)
            // The rounded drawable goes on first, then the stroke call applies the action's
            // colours to the button.
            button.background = ContextCompat.getDrawable(
                btnContainer.context,
                R.drawable.drawable_rounded_colored
            )
            button.setBackgroundWithStroke(ui.backgroundColor, ui.borderColor)
            button.setOnClickListener(object : View.OnClickListener {
                // Each button's listener keeps its own time, so a tap on one button does not block
                // another.
                var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    // Ignores taps within 400 ms of the last handled one; e.g. handled at 1000 ms,
                    // a tap at 1300 ms is dropped and one at 1450 ms goes through.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                        return
                    }
                    CrashlyticsLogger.infoTagged(
                        "AgeVerifyFinalConfirmationViewController",
                        "BUTTON CLICKED. " + ui.action
                    )
                    widgetCallback.onItemClicked(
                        ui.action
                    )
                    // Stamped after the callback returns, so the 400 ms window counts from the end
                    // of handling.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
            btnContainer.addView(cta)
        }
    }

    override fun renderLoadingState(title: String, subtitle: String) {
        lottieAnimationView.run {
            setFailureListener {
                CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
            }
            // Drops the success state's end listener, so this animation does not start checkout.
            removeAllAnimatorListeners()
            setAnimation(R.raw.calteria_age_verify_loading)
            playAnimation()
        }
        tvTitle.text = title
        tvSubtitle.text = subtitle
        // Buttons left from an earlier error stay as children but are hidden.
        btnContainer.visibility = View.GONE
    }

    override fun renderSuccessState(title: String, subtitle: String) {
        Analytics.logEvent(AnalyticsEvent.AGE_VERIFICATION_SUCCESS.value, null)
        lottieAnimationView.run {
            setFailureListener {
                CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
            }
            setAnimation(R.raw.calteria_age_verify_success)
            // A single pass lets the animation reach its end, which the listener below needs to
            // fire.
            repeatCount = 0
            // One end listener only, so a repeated success render starts checkout once.
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Sent when the success animation finishes, carrying only the action name with
                    // every other field null.
                    widgetCallback.onItemClicked(
                        StartCheckoutPostAgeVerificationAction(
                            "START_CHECKOUT_POST_VERIFICATION",
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                }
            })
            playAnimation()
        }
        tvTitle.text = title
        tvSubtitle.text = subtitle
        btnContainer.visibility = View.GONE
    }
}
