/*
 * Shows one advertisement card with an image, HTML text, an optional divider color and an optional
 * tint for the arrow icon, and sends taps to the home screen's event bus with an analytics event.
 * onFinishInflate binds the child views. updateData then fills them from an AdvertisementWidget
 * and keeps the position and listener, which onAttachedToWindow uses on every attach. All setters
 * read binding, so updateData must come after inflation.
 */
package `in`.calteria.home.widgets.advertisement

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Html
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import app.ui.binding.AdvertisementBinding
import app.images.ImageLoadRequest
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.AdvertisementWidget
import logging.AppLogger
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class AdvertisementWidgetLayout : ConstraintLayout {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Null until onFinishInflate; binding throws if it is read before then.
     */
    private var _binding: AdvertisementBinding? = null
    private var position: Int = 0
    private var attachListener: WidgetAttachedToWindowListener? = null

    private fun handleAction(
        action: HomeScreenAction,
        eventMeta: Map<String, String>?,
        source: String,
        landingPage: String,
    ) {
        // The action goes out as a sticky RxBus event first, then the click is tracked with tag,
        // subTag, event id and type derived from that action plus the caller's source and
        // landingPage.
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

    private fun setArrowColor(arrowColor: String?) {
        // A null color leaves the icon's current tint untouched.
        arrowColor ?: return
        runCatching { Color.parseColor(arrowColor) }
            .fold(
                onSuccess = { color ->
                    binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                },
                onFailure = {
                    AppLogger.e("Unknown 'arrowColor' in 'ADVERTISEMENT': $arrowColor")
                }
            )
    }

    private fun setBackgroundColor(backgroundColor: String?) {
        // Null means no divider color, and the divider keeps whatever background it already has.
        backgroundColor ?: return
        runCatching { Color.parseColor(backgroundColor) }
            .fold(
                onSuccess = { color -> binding.divider.setBackgroundColor(color) },
                onFailure = {
                    AppLogger.e("Unknown 'backgroundColor' in 'ADVERTISEMENT': $backgroundColor")
                }
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("Advertisement Widget shown")
        // The listener is null until updateData runs, so attaching earlier only writes the debug
        // log.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AdvertisementBinding.bind(this)
    }

    fun updateData(
        data: AdvertisementWidget,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        source: String,
        landingPage: String,
    ) {
        this.position = position
        this.attachListener = attachListener
        setIcon(data.imageUrl)
        setAdvertisementText(data.textHtml)
        setBackgroundColor(data.backgroundColor)
        setArrowColor(data.arrowColor)
        // The listener captures this call's data, source and landingPage, so a later updateData
        // replaces what a tap sends.
        setOnClickListener {
            handleAction(
                action = data.action,
                eventMeta = data.eventMeta,
                source = source,
                landingPage = landingPage
            )
        }
        // Passes true when the widget is not enabled, after the click listener has been set.
        grayOutAndDisable(!data.enabled)
    }

    val binding: AdvertisementBinding get() = _binding!!

    private fun setIcon(url: String) {

        ImageLoadRequest.ImageRequestBuilder(binding.image, url).loadWithState()
    }

    private fun setAdvertisementText(html: String) {
        binding.title.text = Html.fromHtml(html)
    }
}
