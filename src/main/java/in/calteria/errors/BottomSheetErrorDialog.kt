/*
 * Shows an error as a bottom sheet dialog, filling a ProductBinding layout through the
 * BottomSheetErrorViewHolder setters. The binding is inflated only in onCreate, so setters must
 * not run before the dialog is created. Buttons work in one of two modes: setActionButton and
 * setNegativeActionButton use the two static buttons and hide contentLayout, while setupButtons
 * hides those buttons and builds one ButtonView per entry inside contentLayout. Each button click
 * logs analytics and then calls dismiss, which records a "dismiss" event and runs
 * dismissibleAction.
 */
package `in`.calteria.errors

import com.calteria.user.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.images.ImageLoadRequest
import app.ui.binding.ProductBinding
import androidx.core.content.ContextCompat
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider.PageContext
import com.calteria.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.core.ui.CalteriaSpan
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.buttonStyling.ButtonView
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import logging.CrashlyticsLogger

@SuppressLint("LogNotTimber")
class BottomSheetErrorDialog(
    context: Context,
    val analytics: AnalyticsExtras?,
    private val cancelable: Boolean = false,
    private val dismissibleAction: (() -> Unit)?,
    private val onDismissButtonClick: (() -> Unit)? = null,
) : BottomSheetDialog(context, R.style.DottedSquarePattern), BottomSheetErrorViewHolder {

    /**
     * Assigned in onCreate; any setter that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProductBinding

    /**
     * Margins in dp, converted to pixels in setupButtons for each generated button.
     */
    companion object {
        private const val MARGIN_HORIZONTAL = 6
        private const val MARGIN_TOP = 4
        private const val MARGIN_BOTTOM = 8
    }

    /**
     * Checkout-page errors send an extra event with dzid and errorType; the error-load click event
     * is sent for every page, even when analyticsExtras is null.
     */
    private fun logAnalytics(buttonText: String?, analyticsExtras: AnalyticsExtras?) {
        if (analyticsExtras?.pageContext == PageContext.CHECKOUT) {
            Analytics.trackCpBottomErrorAction(
                analyticsExtras.dzid,
                analyticsExtras.errorType, "clicked", buttonText
            )
        }
        Analytics.trackErrorApiLoadClicked(buttonText)
    }

    private fun setDismissButton() {
        // badgeImage serves as the close control of the sheet.
        binding.badgeImage.setOnClickListener(object : View.OnClickListener {
            // Kept per listener, so the debounce starts fresh whenever setDismissButton installs a
            // new listener.
            private var lastClickTime: Long = 0
            override fun onClick(view: View) {
                // Clicks within 400 ms of the last accepted one are ignored: a tap accepted at
                // 1000 ms sets lastClickTime to at least 1000, so a tap at 1300 ms fails the
                // check. Starting from 0 lets the first tap through, since elapsedRealtime counts
                // from boot.
                if (SystemClock.elapsedRealtime() - lastClickTime >= 400) {
                    // dismiss runs first, so dismissibleAction fires before onDismissButtonClick.
                    this@BottomSheetErrorDialog.dismiss()
                    onDismissButtonClick?.invoke()
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
        })
    }

    private fun setStaticButtonsVisibility(isVisible: Boolean) {
        binding.secondButton.setVisibility(isVisible)
        binding.actionButton.setVisibility(isVisible)
    }

    /**
     * Replaces any earlier listener on the button; a click logs, runs the caller's action, then
     * dismisses, in that order.
     */
    private fun setupActionButton(button: Button, title: String, onClick: () -> Unit) {
        button.text = title
        button.setOnClickListener {
            logAnalytics(title, analytics)
            onClick()
            dismiss()
        }
    }

    /**
     * Every call sends the "dismiss" event and runs dismissibleAction, so a button click that
     * dismisses triggers both.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.trackCpBottomErrorAction(analytics?.dzid, analytics?.errorType, "dismiss")
        dismissibleAction?.invoke()
    }

    /**
     * Also blocks back-press and outside-tap cancelling, not just the close icon.
     */
    override fun hideDismissButton() {
        setCancelable(false)
        binding.badgeImage.visibility = View.GONE
    }

    /**
     * The layout is set and the constructor's cancelable flag applied before super.onCreate; the
     * close icon is shown and its debounced listener installed on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(cancelable)
        binding.badgeImage.visibility = View.VISIBLE
        setDismissButton()
        super.onCreate(savedInstanceState)
    }

    /**
     * Switches to static-button mode: both static buttons become visible, so the negative button
     * shows its current text until it is hidden or set.
     */
    override fun setActionButton(text: String, action: () -> Unit) {
        binding.contentLayout.setVisibility(false)
        setStaticButtonsVisibility(true)
        setupActionButton(binding.actionButton, text, action)
    }

    override fun setImageRes(imageRes: Int) {
        // Cleared first so the previous image does not linger if no drawable is produced.
        binding.iconImage.setImageDrawable(null)
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
    }

    override fun setImageUrl(imageUrl: String?) {
        binding.iconImage.setImageDrawable(null)
        // A failed load falls back to error_image.
        ImageLoadRequest.ImageRequestBuilder(binding.iconImage, imageUrl)
            .setCustomHeightWidth(0, 0)
            .setFallbackResId(R.drawable.error_image)
            .loadWithState()
    }

    override fun setNegativeActionButton(text: String, action: () -> Unit) {
        setupActionButton(binding.secondButton, text, action)
    }

    override fun setSubtitle(
        subtitle: String?,
        descriptionType: String?,
        isSpannable: Boolean,
        spans: List<CalteriaSpan>?,
    ) {
        if (subtitle.isNullOrBlank()) {
            binding.labelText.visibility = View.GONE
            return
        }
        // Spannable text wins over descriptionType; only "CLEAR_CART" is parsed as HTML, any other
        // type is shown as plain text.
        if (isSpannable) {
            binding.labelText.text = spannedText(subtitle, spans, context)
        } else if (descriptionType == "CLEAR_CART") {
            binding.labelText.text = subtitle.toHtml()
        } else {
            binding.labelText.text = subtitle
        }
    }

    /**
     * The title is written into descriptionText, while the subtitle goes to labelText.
     */
    override fun setTitle(title: String, isSpannable: Boolean, spans: List<CalteriaSpan>?) {
        if (isSpannable) {
            binding.descriptionText.text = spannedText(title, spans, context)
        } else {
            binding.descriptionText.text = title
        }
    }

    override fun setupButtons(
        buttonOrientation: ButtonOrientation,
        buttons: List<BottomSheetActionButton>,
        callbacks: OthersErrorHandlerUtil.Callbacks?,
        deeplinkUrl: String?,
    ) {
        // Dynamic mode hides both static buttons.
        setStaticButtonsVisibility(false)
        val layout = binding.contentLayout
        layout.orientation = when (buttonOrientation) {
            ButtonOrientation.VERTICAL -> LinearLayout.VERTICAL
            else -> LinearLayout.HORIZONTAL
        }
        layout.visibility = View.VISIBLE
        // Clears earlier buttons so repeated calls replace rather than stack them.
        layout.removeAllViews()
        // weightSum equals the button count, e.g. 3 for three buttons, so the children's weights
        // divide the row against that total.
        layout.weightSum = buttons.size.toFloat()
        buttons.forEachIndexed { index, button ->
            layout.addView(
                ButtonView(layout.context).createActionButtonView(
                    button,
                    object : ButtonView.ButtonClick {
                        // NoAction skips the callback but the click is still logged and the dialog
                        // still dismissed.
                        override fun onClick(action: HomeScreenAction) {
                            if (action !is NoAction) {
                                callbacks?.customActionClicked(action)
                            }
                            logAnalytics(button.text.text, analytics)
                            dismiss()
                        }
                    },
                    true,
                    if (buttonOrientation == ButtonOrientation.VERTICAL) listOf(0, ViewUtils.dpToPx(layout.context, MARGIN_TOP), 0, ViewUtils.dpToPx(layout.context, MARGIN_BOTTOM)) else listOf(ViewUtils.dpToPx(layout.context, MARGIN_HORIZONTAL), ViewUtils.dpToPx(layout.context, MARGIN_TOP), ViewUtils.dpToPx(layout.context, MARGIN_HORIZONTAL), ViewUtils.dpToPx(layout.context, MARGIN_BOTTOM)),
                )
            )
        }
    }

    /**
     * Exceptions thrown while showing are logged to Crashlytics instead of propagating to the
     * caller.
     */
    override fun show() {
        try {
            super.show()
        } catch (ex: Exception) {
            CrashlyticsLogger.warnWithThrowable(BottomSheetErrorDialog::class.java.simpleName, ex)
        }
    }

    override fun hideNegativeActionButton() {
        binding.secondButton.visibility = View.GONE
    }

    /**
     * Makes the sheet cancelable by back press or outside tap.
     */
    override fun setDismissibleAction(action: (() -> Unit)?) {
        setCancelable(true)
    }
}
