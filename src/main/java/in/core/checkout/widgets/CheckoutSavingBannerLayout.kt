/*
 * Renders a sticky savings banner with up to two spanned text lines and two optional icons, then
 * logs one view event per bind. bind fills the views first, because updateMargins chooses margins
 * from the visibility those steps leave behind. The view binding exists only after
 * onFinishInflate, so every view access is null-safe, and a bind before inflation changes nothing
 * on screen. Load tracing starts when the view is constructed and is stopped at the end of bind.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.ViewUtils
import app.ui.binding.CheckoutSavingBannerBinding
import app.images.ImageLoadRequest
import `in`.core.checkout.model.TextComponent
import `in`.core.ui.CalteriaSpan
import `in`.core.checkout.model.TopStickySavingBannerWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.util.performance.WidgetPerformanceLogger
import widget.WidgetCallback

class CheckoutSavingBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Null until onFinishInflate runs; other classes can read it, but only this class sets it.
     */
    var binding: CheckoutSavingBannerBinding? = null
        private set
    private val spacingLarge = ViewUtils.dpToPx(context, 8)
    private val spacingMedium = ViewUtils.dpToPx(context, 4)
    private val spacingNone = ViewUtils.dpToPx(context, 0)

    /**
     * Started at construction, so the traced span runs from view creation to the end of bind.
     */
    private val trace = WidgetPerformanceLogger("savings_banner_widget").also {
        it.startWidgetLoadTracing()
    }

    fun bind(data: TopStickySavingBannerWidget, widgetCallback: WidgetCallback) {
        // The title is drawn into the secondaryText view and the subtitle into primaryText, while
        // titleIcon goes to rightIcon and subtitleIcon to leftIcon.
        bindPrimaryText(data.data.title)
        bindSecondaryText(data.data.subtitle)
        bindTrailingIcon(data.data.titleIcon)
        bindLeadingIcon(data.data.subtitleIcon)
        // Must run after the four bind calls, since it reads the icon and text visibility they
        // set.
        updateMargins()
        logBannerViewed(data.data.title?.text, data.data.subtitle?.text, data.eventMeta, widgetCallback)
        trace.stopWidgetTracing(binding?.root)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CheckoutSavingBannerBinding.bind(this)
    }

    private fun logBannerViewed(
        primaryText: String?,
        secondaryText: String?,
        eventMeta: Map<String, String>?,
        widgetCallback: WidgetCallback
    ) {
        // saving_text joins both texts with a slash and a space, and a Kotlin string template
        // writes a null text as the word null, so a title "Save 40" with no subtitle logs "Save
        // 40/ null".
        widgetCallback.logAnalytics(
            AnalyticsEvent.SAVING_BANNER_WIDGET_VIEWED.value,
            mapOf("saving_text" to "$primaryText/ $secondaryText").addValueNullable(
                eventMeta
            )
        )
    }

    // Texts get a start margin only next to a visible icon, and a top margin only when the second line is shown.
    private fun updateMargins() {
        if (binding?.leftIcon?.visibility == View.VISIBLE) {
            binding?.primaryText?.setMargin(spacingLarge)
        } else binding?.primaryText?.setMargin(spacingNone)

        if (binding?.rightIcon?.visibility == View.VISIBLE) {
            binding?.secondaryText?.setMargin(spacingLarge)
        } else binding?.secondaryText?.setMargin(spacingNone)

        if (binding?.secondaryText?.visibility == View.VISIBLE) {
            binding?.primaryText?.setMargin(top = spacingMedium)
            binding?.leftIcon?.setMargin(top = spacingMedium)
        } else {
            binding?.primaryText?.setMargin(top = spacingNone)
            binding?.leftIcon?.setMargin(top = spacingNone)
        }
    }

    private fun bindSecondaryText(data: TextComponent?) {
        binding?.primaryText?.showWhenDataIsAvailable(
            buildSpannedText(data?.text, data?.span)
        )
    }

    private fun bindTrailingIcon(data: String?) {
        // A null or empty URL hides the icon; any other value shows it and starts a load.
        if (data.isNotNullAndNotEmpty()) {
            binding?.rightIcon?.loadIcon(data)
        } else binding?.rightIcon?.setVisibility(false)
    }

    private fun bindLeadingIcon(data: String?) {
        if (data.isNotNullAndNotEmpty()) {
            binding?.leftIcon?.loadIcon(data)
        } else binding?.leftIcon?.setVisibility(false)
    }

    private fun bindPrimaryText(data: TextComponent?) {
        binding?.secondaryText?.showWhenDataIsAvailable(
            buildSpannedText(data?.text, data?.span)
        )
    }
    /**
     * Makes the icon visible before the load is requested, so updateMargins treats it as visible
     * even while the image is still loading.
     */
    private fun ImageView.loadIcon(iconUrl: String?) {
        this.setVisibility(true)
        ImageLoadRequest.ImageRequestBuilder(this, iconUrl).loadWithState()
    }

    /**
     * Returns null for a null text without building any spans; the span list, null or not, is
     * passed on as given.
     */
    private fun buildSpannedText(
        text: String?,
        span: List<CalteriaSpan>?
    ): SpannableString? {
        return text?.let {
            spannedText(it, span, context)
        }
    }
}
