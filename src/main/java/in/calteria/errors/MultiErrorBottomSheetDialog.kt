/*
 * Shows an error bottom sheet with a title, subtitle, image, a list of error items and either a
 * fixed primary/secondary button pair or a row or column of buttons built at run time. Callers
 * fill it through the BottomSheetErrorViewHolder setters. Those setters use binding, which is only
 * assigned in onCreate, so they must run after the dialog has been created; Dialog.show creates it
 * on first call. Every button click logs analytics and then calls dismiss. The overridden dismiss
 * logs a dismiss event and runs dismissibleAction, so any way of closing the sheet ends in that
 * callback.
 */
package `in`.calteria.errors

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.dpToPx
import com.calteria.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ButtonLayoutBinding
import app.images.ImageLoadRequest
import `in`.core.ui.CalteriaSpan
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.buttonStyling.ButtonView
import `in`.calteria.checkout.http.ErrorItems
import `in`.calteria.errors.adapter.MultiErrorAdapter
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import logging.CrashlyticsLogger

/**
 * cancelable only takes effect in onCreate, and later setters can change it. dismissibleAction
 * runs on every dismiss, while onDismissButtonClick runs only after a tap on the badge.
 */
class MultiErrorBottomSheetDialog(
    context: Context,
    val analytics: AnalyticsExtras?,
    private val cancelable: Boolean = false,
    private val dismissibleAction: (() -> Unit)?,
    private val onDismissButtonClick: (() -> Unit)? = null,
    val callBacks: OthersErrorHandlerUtil.Callbacks?
) : BottomSheetDialog(context, R.style.BottomSheetTheme), BottomSheetErrorViewHolder {
    private lateinit var binding: ButtonLayoutBinding

    override fun setImageRes(iconResId: Int) {
        binding.image.setImageDrawable(null)
        binding.image.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }

    /**
     * A null or empty URL hides the image and moves the title and subtitle up. A URL that fails to
     * load shows the fallback drawable instead.
     */
    override fun setImageUrl(imageUrl: String?) {
        if (imageUrl.isNotNullAndNotEmpty()) {
            binding.image.setImageDrawable(null)
            ImageLoadRequest.ImageRequestBuilder(binding.image, imageUrl)
                .setCustomHeightWidth(0, 0)
                .setFallbackResId(R.drawable.multi_error_fallback)
                .loadWithState()
        } else {
            hideImageView()
        }
    }

    /**
     * Besides hiding the badge, this turns off cancelling, so back presses and outside taps cannot
     * close the sheet either.
     */
    override fun hideDismissButton() {
        setCancelable(false)
        binding.badge.setVisibility(View.GONE)
    }

    private fun hideImageView() {
        binding.image.setVisibleOrGone(false)
        // With no image above them, the title and subtitle get smaller top margins, and the title
        // keeps an end gap.
        binding.headerText.setMargin(0, TITLE_TOP_MARGIN_WITH_NO_IMAGE, TITLE_END_MARGIN, 0)
        binding.footerText.setMargin(0, SUBTITLE_TOP_MARGIN_WITH_NO_IMAGE, 0, 0)
    }

    override fun setNegativeActionButton(text: String, action: () -> Unit) {
        setupActionButton(binding.secondaryButton, text, action)
    }

    override fun setSubtitle(
        text: String?,
        pageContext: String?,
        isSpannableEnabled: Boolean,
        spans: List<CalteriaSpan>?
    ) {

        // A null or blank subtitle hides the footer and sets no text.
        if (text.isNullOrBlank()) {
            binding.footerText.setVisibility(View.GONE)
            return
        }
        if (isSpannableEnabled) {
            binding.footerText.text =
                text.spannedText(spans, context)
        } else
            binding.footerText.text =
                if (pageContext == "CLEAR_CART") text.toHtml() else text
    }

    override fun setTitle(title: String, isSpannableEnabled: Boolean, spans: List<CalteriaSpan>?) {
        if (isSpannableEnabled)
            binding.headerText.text =
                title.spannedText(spans, context)
        else binding.headerText.text = title
    }

    override fun setupButtons(
        buttonOrientation: ButtonOrientation,
        buttons: List<BottomSheetActionButton>,
        buttonActionCallback: OthersErrorHandlerUtil.Callbacks?,
        pageContext: String?
    ) {
        // The dynamic buttons replace the static pair, so the static buttons are hidden first.
        // setActionButton does the reverse.
        setStaticButtonsVisibility(false)
        val button = binding.actions
        button.apply {
            orientation = when (buttonOrientation) {
                ButtonOrientation.VERTICAL -> LinearLayout.VERTICAL
                else -> LinearLayout.HORIZONTAL
            }
            visibility = View.VISIBLE
            removeAllViews()
            // The weight sum equals the button count, so with three buttons it is 3 and each
            // button can take one share.
            weightSum = buttons.size.toFloat()
            buttons.forEachIndexed { _, bottomSheetActionButton ->
                this.addView(
                    ButtonView(this.context).createActionButtonView(
                        bottomSheetActionButton,
                        object : ButtonView.ButtonClick {
                            override fun onClick(action: HomeScreenAction) {
                                // NoAction skips the caller's callback, but the click is still
                                // logged and the sheet still dismissed.
                                if (action !is NoAction) {
                                    buttonActionCallback?.customActionClicked(action)
                                }
                                logAnalytics(
                                    bottomSheetActionButton.text.text,
                                    analytics
                                )
                                dismiss()
                            }
                        },
                        true,
                        if (buttonOrientation == ButtonOrientation.VERTICAL) listOf(
                            0,
                            button.context.dpToPx(MARGIN_TOP),
                            0,
                            button.context.dpToPx(MARGIN_BOTTOM)
                        ) else listOf(
                            button.context.dpToPx(
                                MARGIN_HORIZONTAL
                            ),
                            button.context.dpToPx(MARGIN_TOP),
                            button.context.dpToPx(MARGIN_HORIZONTAL),
                            button.context.dpToPx(MARGIN_BOTTOM)
                        )

                    )
                )
            }
        }
    }

    private fun logAnalytics(value: String, analyticsExtras: AnalyticsExtras?) {
        // Checkout pages also send the checkout-specific event. A null analyticsExtras makes this
        // comparison false, so only the generic event below is sent.
        if (analyticsExtras?.pageContext == BaseUrlProvider.PageContext.CHECKOUT) {
            Analytics.trackCpBottomErrorAction(
                analyticsExtras.dzid,
                analyticsExtras.errorType,
                "clicked",
                value
            )
        }
        Analytics.trackErrorApiLoadClicked(value)
    }

    /**
     * A null list leaves the RecyclerView untouched. Each call builds a fresh adapter and layout
     * manager.
     */
    fun setMultipleErrors(list: List<ErrorItems>?) {
        list?.let {
            val adapter = MultiErrorAdapter(it, callBacks)
            binding.list.apply {
                layoutManager = LinearLayoutManager(this@MultiErrorBottomSheetDialog.context)
                this.adapter = adapter
            }
        }
    }

    private fun setupActionButton(
        button: Button,
        buttonText: String,
        buttonAction: () -> Unit
    ) {
        button.setText(buttonText)
        // Order matters: the click is logged, then the caller's action runs, and then dismiss runs
        // dismissibleAction after it.
        button.setOnClickListener {
            logAnalytics(buttonText, analytics)
            buttonAction.invoke()
            dismiss()
        }
    }

    /**
     * Reached from the badge, from every button and from cancelling, so the dismiss event and
     * dismissibleAction follow each of these paths.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.trackBottomErrorAction(dzid = analytics?.dzid, errorType = analytics?.errorType, action = "dismiss")
        dismissibleAction?.invoke()
    }

    override fun setDismissibleAction(function: (() -> Unit)?) {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before setContentView and before any setter. The badge starts
        // visible, and cancelling follows the constructor flag.
        binding = ButtonLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(cancelable)
        binding.badge.setVisibility(View.VISIBLE)
        setDismissButton()
        super.onCreate(savedInstanceState)
    }

    private fun setDismissButton() {
        // Taps within 400 ms of the previous handled tap are ignored
        binding.badge.setOnClickListener(object : View.OnClickListener {
            // Starting at 0 lets the first tap through, since elapsedRealtime counts up from boot.
            // For example, a tap at 10,000 ms followed by one at 10,300 ms gives 300 < 400, so the
            // second tap is dropped.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 400L) {
                    return
                }
                dismiss()
                onDismissButtonClick?.invoke()
                // The time is stored only after dismiss and the callback have run.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Both static buttons are always shown or hidden together.
     */
    private fun setStaticButtonsVisibility(isVisible: Boolean) {
        binding.secondaryButton.setVisibility(isVisible)
        binding.primaryButton.setVisibility(isVisible)
    }

    override fun setActionButton(text: String, action: () -> Unit) {
        binding.actions.setVisibility(false)
        setStaticButtonsVisibility(true)
        setupActionButton(binding.primaryButton, text, action)
    }

    override fun show() {
        // A RuntimeException thrown while showing is logged as a warning instead of crashing, and
        // the sheet then stays hidden.
        try {
            super.show()
        } catch (e: RuntimeException) {
            CrashlyticsLogger.warnWithThrowable("BottomSheetErrorDialog", e)
        }
    }

    override fun hideNegativeActionButton() {
        binding.secondaryButton.setVisibility(View.GONE)
    }

    companion object {
        /**
         * The three MARGIN values are dp converted with dpToPx for the dynamic buttons. The title
         * and subtitle values are passed to setMargin without conversion.
         */
        private const val MARGIN_BOTTOM = 8
        private const val MARGIN_TOP = 4
        private const val MARGIN_HORIZONTAL = 6
        private const val TITLE_END_MARGIN = 20
        private const val SUBTITLE_TOP_MARGIN_WITH_NO_IMAGE = 8
        private const val TITLE_TOP_MARGIN_WITH_NO_IMAGE = 4
    }
}
