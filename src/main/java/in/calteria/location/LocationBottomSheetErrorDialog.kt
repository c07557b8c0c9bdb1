/*
 * Shows an error as a bottom sheet built from an action card layout, which can be cancelled only
 * when the constructor asks for it. Callers fill the sheet through the error view holder setters.
 * Those setters write into the binding created in onCreate, so they must run after the dialog has
 * been created. The primary and secondary buttons each log analytics, run their action and then
 * dismiss the sheet. The close button is wired separately with debounced clicks, setupButtons
 * ignores what it is given, and a failing show is logged instead of thrown.
 */
package `in`.calteria.location

import com.calteria.user.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.CrashlyticsLogger
import app.images.ImageLoadRequest
import app.ui.binding.ActionCardBinding
import `in`.core.ui.CalteriaSpan
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.BottomSheetErrorViewHolder
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toHtml
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

@SuppressLint("LogNotTimber")
class LocationBottomSheetErrorDialog(
    context: Context,
    val analytics: AnalyticsExtras?,
    private val cancelable: Boolean = false
) : BottomSheetDialog(context, R.style.StyleErrorBottomSheetDialog),
    BottomSheetErrorViewHolder {

    /**
     * Assigned only in onCreate, so any setter called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActionCardBinding

    private fun logAnalytics(text: String, analytics: AnalyticsExtras?) {
        // The checkout event fires only when extras exist and their page context is checkout,
        // while the generic click event below is sent every time.
        if (analytics != null && analytics.pageContext == BaseUrlProvider.PageContext.CHECKOUT) {
            Analytics.trackCpBottomErrorAction(
                analytics.dzid,
                analytics.errorType,
                "clicked",
                text
            )
        }
        Analytics.trackErrorApiLoadClicked(text)
    }

    private fun setupActionButton(button: Button, text: String, function: () -> Unit) {
        with(button) {
            this.text = text
            // Each click logs analytics with the button label, then runs the caller's action, then
            // dismisses the sheet.
            setOnClickListener {
                logAnalytics(text, analytics)
                function.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActionCardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The close button starts visible, and the sheet can be cancelled only when the
        // constructor flag is true, which it is not by default.
        binding.closeButton.visibility = View.VISIBLE
        setCancelable(cancelable)
        super.onCreate(savedInstanceState)
    }

    override fun setActionButton(text: String, action: () -> Unit) =
        setupActionButton(binding.primaryButton, text, action)

    override fun setDismissibleAction(dismissibleAction: (() -> Unit)?) {
        // Debounced clicks on the dismiss button, delivered on the main thread
        RxView.clicks(binding.closeButton)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unlike button clicks, this event is sent for any page context, and with no
                // extras the id and error type are sent as null.
                Analytics.trackCpBottomErrorAction(analytics?.dzid,
                    analytics?.errorType,
                    "dismiss")
                dismissibleAction?.invoke()
                dismiss()
            }, { Timber.e(it) })
    }

    override fun setImageRes(imageRes: Int) {
        binding.iconImage.setImageDrawable(null)
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
    }

    override fun setImageUrl(url: String?) {
        // The old image is cleared before the load starts, and ic_stack_of_boxes is set as the
        // fallback resource for this request.
        binding.iconImage.setImageDrawable(null)
        ImageLoadRequest.ImageRequestBuilder(binding.iconImage, url)
            .setFallbackResId(R.drawable.ic_stack_of_boxes)
            .loadWithState()
    }

    override fun setNegativeActionButton(text: String, action: () -> Unit) =
        setupActionButton(binding.secondaryButton, text, action)

    override fun setSubtitle(
        subtitle: String?, subtitleType: String?, isAnimated: Boolean,
        shimmerColors: List<CalteriaSpan>?
    ) {
        // Hidden when the subtitle is null or empty, and the subtitle goes into the titleText
        // view.
        binding.titleText.setVisibility(subtitle.isNotNullAndNotEmpty())
        // Animation wins, so an animated CLEAR_CART subtitle gets shimmer spans, and only a
        // non-animated CLEAR_CART subtitle is parsed as HTML.
        when {
            isAnimated -> binding.titleText.text = subtitle.spannedText(shimmerColors, context)
            subtitleType == "CLEAR_CART" -> binding.titleText.text =
                subtitle?.toHtml()
            else -> binding.titleText.text = subtitle
        }
    }

    override fun setTitle(title: String, isAnimated: Boolean, shimmerColors: List<CalteriaSpan>?) {
        // The title is written into the subtitleText view.
        if (isAnimated)
            binding.subtitleText.text = title.spannedText(shimmerColors, context)
        else
            binding.subtitleText.text = title
    }

    override fun show() {
        // An exception from showing goes to CrashlyticsLogger.warnWithThrowable and is not
        // rethrown.
        try {
            super.show()
        }catch (e:Exception){
            CrashlyticsLogger.warnWithThrowable("BottomSheetErrorDialog",e)
        }
    }

    override fun hideDismissButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the secondary
        // button.
        binding.closeButton.visibility = View.INVISIBLE
    }

    override fun hideNegativeActionButton() {
        binding.secondaryButton.visibility = View.GONE
    }

    override fun setupButtons(
        buttonOrientation: ButtonOrientation,
        buttons: List<BottomSheetActionButton>,
        callbacks: OthersErrorHandlerUtil.Callbacks?,
        taskId: String?,
    ) {
        // Every argument is ignored, so buttons come only from setActionButton and
        // setNegativeActionButton.
        return
    }
}
