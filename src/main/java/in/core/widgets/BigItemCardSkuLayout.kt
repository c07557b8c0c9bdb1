/*
 * Implements CardSkuBinder by giving the CardSkuBinder2 presenter the views from
 * BigItemCardBinding, and the presenter fills them. bindItem stores the callback and position,
 * registers this view as a lifecycle observer, drops the previous item's subscriptions and binds
 * the new item. When the lifecycle stops, an analytics event is logged if the presenter reports
 * that its video is still at the start.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.BigItemCardBinding
import app.ui.binding.LinearTextBinding2
import com.calteria.multimediamodule.MultimediaViewLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.addToDispose
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.offerlabels.views.OfferLabelTextView
import oblafen.CardSkuBinder
import oblafen.CardSkuBinder2
import ui.counter.AddCountView
import widget.WidgetCallback

class BigItemCardSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver, CardSkuBinder {
    private var binding: BigItemCardBinding? = null
    private lateinit var widgetCallback: WidgetCallback
    private var position: Int = 0
    private val presenter = CardSkuBinder2(this)
    /**
     * Holds the presenter's subscription for the item currently bound.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun getBinding(): BigItemCardBinding {
        return binding!!
    }

    fun bindItem(data: CardSkuItemUiModel, widgetCallback: WidgetCallback, position: Int) {
        this.widgetCallback = widgetCallback
        this.position = position
        this.widgetCallback.lifeCycle?.addObserver(this)
        // clear disposes the previous item's subscription but leaves the composite usable. A
        // recycled view therefore stops updating for its old item before the new one is bound.
        disposables.clear()
        // The disposable returned by the presenter joins the composite, so the next bindItem can
        // cancel it.
        presenter.bind(data, widgetCallback, position).addToDispose(disposables)
    }

    /**
     * This layout has no separator, so the presenter receives null.
     */
    override fun horizontalSeparator(): View? {
        return null
    }

    override fun countHandler(): AddCountView {
        return getBinding().countItem
    }

    override fun customization(): AppCompatTextView {
        return getBinding().discountText
    }

    override fun multimediaView(): MultimediaViewLayout {
        return getBinding().mediaView
    }

    override fun offerLabelView(): OfferLabelTextView {
        return getBinding().offerLabel
    }

    override fun price(): AppCompatTextView {
        return getBinding().nameText
    }

    override fun selectedVariant(): AppCompatTextView {
        return getBinding().priceText
    }

    override fun sponsoredView(): LinearTextBinding2 {
        return getBinding().footerSection
    }

    /**
     * This layout has no sponsored title view.
     */
    override fun sponsoredTitle(): AppCompatTextView? {
        return null
    }

    override fun tagline(): AppCompatTextView {
        return getBinding().ratingText
    }

    override fun title(): AppCompatTextView {
        return getBinding().reviewCountText
    }

    override fun root(): ViewGroup {
        return getBinding().root
    }

    override fun strikedPrice(): AppCompatTextView {
        return getBinding().badgeText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BigItemCardBinding.bind(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // widgetCallback is initialised here, because the observer is only added in bindItem,
        // after the callback is set. The event carries the bound position as text.
        if (presenter.isVideoAtStart()) {
            widgetCallback.logAnalytics(
                AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value,
                mapOf("position" to position.toString())
            )
        }
    }
}
