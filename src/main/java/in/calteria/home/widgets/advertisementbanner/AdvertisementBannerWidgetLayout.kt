/*
 * Binds an advertisement banner from an AdvertisementBannerInfo and turns debounced taps into a
 * navigation action plus analytics events. The image, aspect ratio, padding and enabled state are
 * applied by initViews, which either updateData overload calls. The two-argument overload sends
 * taps through the callback-only handler. The longer overload also stores position, source page,
 * landing page, event meta and an attach listener, and routes taps to the map-based handler, which
 * falls back to a sticky RxBus event when no callback is set. On attach, the view logs a banner
 * load and reports its position to the attach listener.
 */
package `in`.calteria.home.widgets.advertisementbanner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.images.ImageLoadRequest
import app.ui.binding.AdvertisementBannerBinding
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.setHorizontalPadding
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.advertisementbanner.interfaces.AdvertisementBannerInfo
import timber.log.Timber
import widget.WidgetCallback
import java.util.concurrent.TimeUnit
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class AdvertisementBannerWidgetLayout : ConstraintLayout {
    @Inject lateinit var actionDispatcher: ActionDispatcher

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // This ratio is used whenever model.aspectRatio is null.
        private const val DEFAULT_ASPECT_RATIO = 0.4f
    }

    private var _binding: AdvertisementBannerBinding? = null
    /**
     * This is assigned only by updateData, and initViews and both click handlers read it, so they
     * must not run first.
     */
    private lateinit var model: AdvertisementBannerInfo
    private var attachListener: WidgetAttachedToWindowListener? = null

    private var position: Int = 0
    private var eventMeta: Map<String, String>? = null

    private var landingPage: String? = null
    private var source: String? = null
    private var widgetCallback: WidgetCallback? = null

    /**
     * Navigation goes to the callback if one exists, otherwise to a sticky RxBus event.
     * Analytics.tagClicked and trackWidgetClicked run in both cases. The final callback log uses
     * model.eventMeta rather than map.
     */
    private fun handleAction(
        action: HomeScreenAction, map: Map<String, String>?, sourcePage: String
    ) {
        if (widgetCallback != null) {
            widgetCallback!!.onItemClicked(action)
        } else {
            RxBus.sendSticky(action)
        }
        Analytics.tagClicked(map,
            AnalyticsUtils.resolveTag(action),
            AnalyticsUtils.resolveSubTag(action),
            AnalyticsUtils.resolveFunnelId(action),
            AnalyticsUtils.resolveEventType(action),
            source,
            landingPage)
        Analytics.trackWidgetClicked(sourcePage = sourcePage, landingPage = landingPage, eventMeta = map)
        widgetCallback?.logAnalytics(AnalyticsEvent.SEARCH_OTHERS_FLOW_CLICKED.value, model.eventMeta)
    }

    private fun initViews() {
        binding.bannerImage.aspectRatio = model.aspectRatio ?: DEFAULT_ASPECT_RATIO
        setIcon(model.imageUrl)
        setHorizontalPadding(isPadding = model.hasPadding())
        // The view is greyed out and disabled when model.enabled() is false.
        grayOutAndDisable(!model.enabled())
    }

    private fun logBannerLoaded() {
        // A load is logged one way only: without a callback it goes to Analytics.trackBannerLoad
        // using fields from the longer updateData, and with a callback it goes to the callback's
        // BANNER_LOAD event.
        if (widgetCallback == null) {
            Analytics.trackBannerLoad(source, landingPage, eventMeta)
        } else {
            widgetCallback?.logAnalytics(AnalyticsEvent.BANNER_LOAD.value, model.eventMeta)
        }
    }

    private fun setIcon(imageUrl: String?) {
        ImageLoadRequest.ImageRequestBuilder(binding.bannerImage, imageUrl)
            .setPageInfo(
                widgetCallback?.pageName, null, model.viewTypeForBaseAdapter
            )
            .loadWithState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logBannerLoaded()
        // position stays 0 and attachListener stays null unless the longer updateData has run.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AdvertisementBannerBinding.bind(this)
    }

    val binding: AdvertisementBannerBinding
        get() = _binding!!

    /**
     * This overload leaves position, source, landingPage, eventMeta and attachListener unchanged
     * from any earlier binding.
     */
    fun updateData(data: AdvertisementBannerInfo, widgetCallback: WidgetCallback) {
        this.model = data
        this.widgetCallback = widgetCallback
        initViews()
        // With the 400 ms debounce, a burst of taps produces one action, emitted 400 ms after the
        // last tap.
        com.jakewharton.rxbinding2.view.RxView.clicks(this).debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                { handleAction(widgetCallback) }, { Timber.e(it) }
            )
    }

    fun updateData(
        data: AdvertisementBannerInfo,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        sourcePage: String,
        widgetCallback: WidgetCallback?,
        landingPage: String
    ) {
        this.widgetCallback = widgetCallback
        this.model = data
        this.position = position
        this.attachListener = attachListener
        // This copy feeds only the load logging in logBannerLoaded.
        this.eventMeta = data.eventMeta
        this.source = sourcePage
        this.landingPage = landingPage

        initViews()
        com.jakewharton.rxbinding2.view.RxView.clicks(this).debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ handleAction(data.action, data.eventMeta, sourcePage) },
                { Timber.e(it) })
    }

    /**
     * This callback-only path has no RxBus fallback and no Analytics.tagClicked call. After
     * onItemClicked it logs three events in order: SEARCH_OTHERS_FLOW_CLICKED, BANNER_CLICKED and
     * HOME_ELEMENT_CLICKED.
     */
    private fun handleAction(widgetCallback: WidgetCallback) {
        widgetCallback.onItemClicked(model.action)
        widgetCallback.logAnalytics(AnalyticsEvent.SEARCH_OTHERS_FLOW_CLICKED.value, model.eventMeta)

        // log BANNER_CLICKED event
        widgetCallback.logAnalytics(
            AnalyticsEvent.BANNER_CLICKED.value,
            mapOf(
                "banner_url" to model.imageUrl,
                "action" to model.action.type(),
            ).addValueNullable(model.eventMeta)
        )

        // This sends the same image URL again under the key image_url, merged with
        // model.eventMeta.
        widgetCallback.logAnalytics(
            AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
            mapOf("image_url" to model.imageUrl).addValueNullable(model.eventMeta)
        )
    }
}
