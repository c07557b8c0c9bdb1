/*
 * Shows an error bottom sheet whose icon, two text lines and two buttons are filled in through the
 * BottomSheetErrorViewHolder setters, which write into the views of a DialogBinding inflated in
 * onCreate. Because binding is lateinit and only assigned in onCreate, a setter called before the
 * dialog is created throws instead of updating a view. Each action button logs the click, runs its
 * callback and then dismisses the sheet. The badge image also dismisses it, with a short debounce.
 * A snooze-specific analytics event is sent when the dialog is created for a SnoozeError.
 */
package `in`.calteria.errors

import com.calteria.user.R
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import logging.AppLogger as ErrorLogger
import `in`.core.ui.CalteriaSpan
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toHtml
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import app.images.ImageLoadRequest
import app.ui.binding.DialogBinding

/**
 * cancelable is applied in onCreate through setCancelable. analytics may be null, in which case
 * neither the snooze event nor the checkout error event is sent.
 */
class SnoozeBottomSheetDialog(
    context: Context,
    val analytics: AnalyticsExtras?,
    private val cancelable: Boolean = true
) : BottomSheetDialog(context, R.style.MyCustomBottomSheet), BottomSheetErrorViewHolder {

    private lateinit var binding : DialogBinding

    /**
     * Content view, cancelability and the dismiss listener are set before super.onCreate. The
     * snooze event fires on every onCreate whose analytics has errorType SnoozeError, and it sends
     * the task id and the error title as the ETA message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(cancelable)
        setDismissButton()
        super.onCreate(savedInstanceState)
        analytics?.let {
            if (it.errorType == "SnoozeError") {
                Analytics.trackEvent(
                    "snooze_pop_up_shown",
                    mapOf(
                        "task_id" to it.taskId,
                        "eta_message" to it.errorTitle
                    )
                )
            }
        }
    }

    /**
     * The click is always reported through trackButtonClick. An error event is added only when
     * extras exist and their page context is CHECKOUT; with null extras the safe-call comparison
     * is false.
     */
    private fun logAnalytics(text: String, extras: AnalyticsExtras?) {
        if (extras?.pageContext == BaseUrlProvider.PageContext.CHECKOUT) {
            Analytics.trackErrorEvent(
                extras.dzid,
                extras.errorType,
                "clicked",
                text
            )
        }
        Analytics.trackButtonClick(text)
    }

    /**
     * method to set dismiss button to dismiss the dialog
     */
    private fun setDismissButton() {
        binding.badgeImage.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click passes the check unless the device booted less than
            // 400 ms ago.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Prevents multiple clicks in short time intervals
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return
                }
                dismiss()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    override fun setImageRes(imageRes: Int) {
        // Clearing first drops the previous drawable. getDrawable resolves imageRes against the
        // dialog's context, so imageRes has to be a drawable resource id.
        binding.iconImage.setImageDrawable(null)
        binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                imageRes
            )
        )
    }

    override fun setImageUrl(url: String?) {
        // Clears the old icon before the load so a stale image is not shown while the URL loads.
        // error_dialog_icon is used both as the placeholder and as the fallback.
        binding.iconImage.setImageDrawable(null)
        ImageLoadRequest.ImageRequestBuilder(binding.iconImage, url)
            .setPlaceholder(R.drawable.error_dialog_icon)
            .setFallbackResId(R.drawable.error_dialog_icon)
            .loadWithState()
    }

    /**
     * The title text is written into subtitleText. With isHtml it is styled through spannedText
     * with the given spans; otherwise it is set as plain text.
     */
    override fun setTitle(title: String, isHtml: Boolean, list: List<CalteriaSpan>?) {
        if(isHtml){
            binding.subtitleText.text = title.spannedText(
                spans = list,
                context = context
            )
        }else{
            binding.subtitleText.text = title
        }
    }

    override fun setSubtitle(
        subtitle: String?,
        actionText: String?,
        isHtml: Boolean,
        spans: List<CalteriaSpan>?
    ) {

        // The subtitle goes into titleText. Non-HTML text is still parsed through toHtml when
        // actionText is CLEAR_CART, and a null subtitle then leaves the view with null text.
        if (isHtml) {
            binding.titleText.text = subtitle.spannedText(spans = spans, context = context)
        } else {
            if (actionText == "CLEAR_CART") {
                binding.titleText.text = subtitle?.toHtml()
            } else {
                binding.titleText.text = subtitle
            }
        }
    }

    override fun setActionButton(text: String, action: () -> Unit) {
        setupActionButton(binding.firstButton, text, action)
    }

    override fun setNegativeActionButton(text: String, action: () -> Unit) {
        setupActionButton(binding.secondButton, text, action)
    }

    /**
     * Both buttons share this handler order: analytics with the button text, then the caller's
     * action, then dismiss, so the action runs while the dialog is still showing.
     */
    private fun setupActionButton(button: Button, buttonText: String, buttonAction: () -> Unit) {
        button.let {
            it.text = buttonText
            it.setOnClickListener {
                logAnalytics(buttonText, analytics)
                buttonAction()
                dismiss()
            }
        }
    }

    override fun hideNegativeActionButton() {
        // GONE rather than INVISIBLE takes the button out of the layout so it leaves no empty
        // space.
        binding.secondButton.visibility = View.GONE
    }

    override fun hideDismissButton() {
    }

    override fun setupButtons(
        buttonOrientation: ButtonOrientation,
        buttons: List<BottomSheetActionButton>,
        callbacks: OthersErrorHandlerUtil.Callbacks?,
        deeplink: String?
    ) {
    }

    override fun setDismissibleAction(action: (() -> Unit)?) {
    }

    override fun show() {
        // Exceptions from showing the dialog are logged under TAG and are not rethrown to the
        // caller.
        try {
            super.show()
        } catch (e: Exception) {
            ErrorLogger.logError(TAG, e)
        }
    }

    companion object {
        private const val TAG = "SnoozeBottomSheetDialog"
    }
}
