/*
 * A small SKU card view that implements CardSkuBinder by handing its binding's views to
 * CardSkuBinder2, which does the actual population. bind stores the callback and position,
 * observes the lifecycle and applies custom styling. It then disposes the previous item's
 * subscriptions and keeps the binder's new disposable in a CompositeDisposable. onFinishInflate
 * captures the inflated backgrounds so that styling can restore them when a recycled view shows
 * another item. On stop the view can log a media fallback event, and on destroy it disposes
 * subscriptions and stops observing.
 */
package `in`.core.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calteria.multimediamodule.MultimediaViewLayout
import ui.counter.AddCountView
import io.reactivex.disposables.CompositeDisposable
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.addToDispose
import `in`.calteria.extensions.toArgb
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.offerlabels.views.OfferLabelTextView
import oblafen.CardSkuBinder
import oblafen.CardSkuBinder2
import app.ui.binding.LinearTextBinding2
import app.ui.binding.OblaFenBinding
import widget.WidgetCallback

class SmallItemCardSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver, CardSkuBinder {
    private var _binding: OblaFenBinding? = null
    val binding get() = _binding!!
    private lateinit var widgetCallback: WidgetCallback
    private var position: Int = 0
    private val binder = CardSkuBinder2(this)
    private val disposables = CompositeDisposable()
    /**
     * Constant states are kept rather than drawables so each restore gets its own drawable from
     * newDrawable instead of sharing one instance.
     */
    private var defaultBackground: Drawable.ConstantState? = null
    private var defaultOverlayBackground: Drawable.ConstantState? = null
    fun bind(data: CardSkuItemUiModel, widgetCallback: WidgetCallback, position: Int) {
        this.widgetCallback = widgetCallback
        this.position = position
        this.widgetCallback.lifeCycle?.addObserver(this)
        // Styling is applied before the binder runs, and it first restores the inflated
        // backgrounds so a reused view does not keep the previous item's colour or gradient.
        applyStyling(data.productItem.styling)
        // Clearing before the new bind disposes subscriptions left by the previously shown item,
        // so only the current item's stream stays alive.
        disposables.clear()
        binder.bind(data, widgetCallback, position).addToDispose(disposables)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = OblaFenBinding.bind(this)
        // Captured once, right after inflation, before any styling has replaced these backgrounds.
        defaultBackground = background?.constantState
        defaultOverlayBackground = gradientOverlayView().background?.constantState
    }

    fun applyStyling(styling: CustomStyling?) {
        // The adapter styles the card's own background before bind when the item has background
        // styling, so the inflated one is restored only when it has none.
        if (styling?.background == null) background = defaultBackground?.newDrawable()
        // The overlay is always reset, so a gradient left by an earlier item disappears unless
        // this item's styling supplies a new one.
        gradientOverlayView().background = defaultOverlayBackground?.newDrawable()
        // Colour and gradient are handled independently: the colour goes on the card itself and
        // the gradient on the overlay view, so an item can show both at once.
        styling?.background?.let { backGroundStyle ->
            backGroundStyle.color?.let { setBackgroundColor(it.toArgb("#FFFFFF")) }
            backGroundStyle.gradient?.let { gradientStyle ->
                val gradientDrawable =
                    GradientDrawable(
                        gradientStyle.gradientOrientation,
                        intArrayOf(gradientStyle.startColor.toArgb(), gradientStyle.endColor.toArgb())
                    )
                // The gradient type is set after construction because the GradientDrawable
                // constructor takes only the orientation and the two colours.
                gradientDrawable.gradientType = gradientStyle.gradientType
                gradientOverlayView().background = gradientDrawable
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Logs the fallback event with the card's position only when the binder reports the video
        // as still at its start when the screen stops.
        if (binder.isVideoAtStart()) {
            widgetCallback.logAnalytics(
                AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value,
                mapOf("position" to position.toString())
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.clear()
        // Unregistering stops this owner from delivering further lifecycle events to the view once
        // it is destroyed.
        owner.lifecycle.removeObserver(this)
    }

    override fun root(): ViewGroup = this
    /**
     * This card has no tagline, customization or title view, so the binder gets null for each of
     * them.
     */
    override fun tagline(): AppCompatTextView? = null
    override fun customization(): AppCompatTextView? = null
    override fun horizontalSeparator(): View = binding.separator
    /**
     * Not part of CardSkuBinder; it returns the badge view, which is the overlay whose background
     * applyStyling resets and may replace with a gradient.
     */
    fun gradientOverlayView(): View = binding.badge
    override fun selectedVariant(): AppCompatTextView = binding.name
    override fun sponsoredView(): LinearTextBinding2 = binding.stepper
    override fun sponsoredTitle(): AppCompatTextView = binding.quantity
    override fun price(): AppCompatTextView = binding.price
    override fun strikedPrice(): AppCompatTextView = binding.unitPrice
    override fun countHandler(): AddCountView = binding.addButton
    override fun title(): AppCompatTextView? = null
    override fun offerLabelView(): OfferLabelTextView = binding.offerLabel
    override fun multimediaView(): MultimediaViewLayout = binding.media
}
