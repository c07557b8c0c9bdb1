/*
 * Shows one advertisement card with an icon, an HTML title and subtitle and a colored divider, and
 * sends taps to the home screen's event bus along with an analytics event. onFinishInflate binds
 * the child views. updateData then fills them from an AdvertisementRightIconWidget and stores the
 * position and listener. onAttachedToWindow reports that stored position each time the card is
 * attached. updateData must run after inflation, because every setter reads binding.
 */
package `in`.calteria.home.widgets.advertisement

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import app.ui.binding.AdvertisementRightIconBinding2
import app.images.ImageLoadRequest
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.AdvertisementRightIconWidget
import logging.AppLogger
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class AdvertisementRightIconWidgetLayout : ConstraintLayout {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    /**
     * Null until onFinishInflate binds the inflated children; it is read through binding, which
     * throws if that happens earlier.
     */
    private var _binding: AdvertisementRightIconBinding2? = null
    /**
     * Position and listener are set only by updateData, so an attach before the first updateData
     * sends no event because the listener is still null.
     */
    private var position: Int = 0
    private var attachListener: WidgetAttachedToWindowListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun handleAction(
        action: HomeScreenAction,
        eventMeta: Map<String, String>?,
        source: String,
        landingPage: String,
    ) {
        // Posts the action as a sticky RxBus event, then logs the click; tag, subTag, event id and
        // event type all come from that same action, while source and landingPage come from the
        // updateData call.
        RxBus.sendSticky(action)
        AnalyticsUtils.let {
            Analytics.trackHomeCurrentOrderClicked(
                eventMetaMap = eventMeta,
                tag = it.resolveTag(action),
                subTag = it.resolveSubTag(action),
                eventId = it.resolveFunnelId(action),
                eventType = it.resolveEventType(action),
                source = source,
                cardName = landingPage
            )
        }
    }

    private fun setBackgroundDrawable(backgroundColor: String) {
        // Color.parseColor throws on a string it cannot read; runCatching turns that into a logged
        // error and leaves the divider's existing background in place, so one bad color does not
        // stop the rest of the card from binding.
        runCatching { Color.parseColor(backgroundColor) }
            .fold(
                onSuccess = { color ->
                    binding.divider.setBackgroundDrawable(BorderedRoundedRectangleDrawable(color))
                },
                onFailure = {
                    AppLogger.e("Unknown 'backgroundColor' in 'ADVERTISEMENT_RIGHT_ICON': $backgroundColor")
                }
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AdvertisementRightIconBinding2.bind(this)
    }

    fun updateData(
        data: AdvertisementRightIconWidget,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        source: String,
        landingPage: String,
    ) {
        this.position = position
        this.attachListener = attachListener
        setIcon(data.imageUrl)
        setTitleText(data.titleHtml)
        setSubtitleText(data.subtitleHtml)
        setBackgroundDrawable(data.backgroundColor)
        // The listener captures this call's data, source and landingPage, so each updateData
        // replaces what a later tap will send.
        setOnClickListener {
            handleAction(
                action = data.action,
                eventMeta = data.eventMeta,
                source = source,
                landingPage = landingPage
            )
        }
        // Passes true when the widget is not enabled; this runs last, after the click listener is
        // set.
        grayOutAndDisable(!data.enabled)
    }

    val binding: AdvertisementRightIconBinding2 get() = _binding!!

    private fun setIcon(url: String) {
        ImageLoadRequest.ImageRequestBuilder(binding.iconImage, url).loadWithState()
    }

    private fun setTitleText(html: String) {
        binding.titleText.text = Html.fromHtml(html)
    }

    private fun setSubtitleText(html: String) {
        binding.subtitleText.text = Html.fromHtml(html)
    }
}
