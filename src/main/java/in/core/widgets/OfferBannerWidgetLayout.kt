/*
 * Shows offer banners in a horizontal list and reports which discount offers the user has fully
 * seen. bind stores the callback, registers this view and a coroutine scope as lifecycle
 * observers, and loads the items. onResume starts the tracking bus and a scroll stream; each
 * scroll posts the completely visible range, whose DiscountOptions texts are added to a set and
 * reported once enough new ones pile up. onPause stops the stream, reports what was collected and
 * stops the bus. onFinishInflate must run before bind, and bind before resume, since binding and
 * widgetCallback are unusable until set.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.user.R
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.OfferBannerWidget
import `in`.calteria.home.widgets.SpacingItemDecoration
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import widget.WidgetCallback
import app.ui.binding.OfferBannerBinding2
import home.viewholders.WidgetViewHolderFactory

class OfferBannerWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Late-initialised in bind; reportShownOffers throws if it runs first.
     */
    private lateinit var widgetCallback: WidgetCallback
    private var items: List<HomeScreenWidget>? = null
    /**
     * Size of shownOffers at the last threshold-triggered report.
     */
    private var visibleOffset: Int = 0
    private var _binding: OfferBannerBinding2? = null
    /**
     * Throws until onFinishInflate has created the binding.
     */
    val binding: OfferBannerBinding2
        get() = _binding!!
    /**
     * One instance, so removeOldAndAddItemDecoration can swap it rather than stack copies.
     */
    private val spacingDecoration =
        SpacingItemDecoration(context, R.dimen.five_dp)

    private val lifeCycleScope = IOLifeCycleScope()
    private val adapter: OfferBannerAdapter = OfferBannerAdapter(context, WidgetViewHolderFactory())
    private val disposables = CompositeDisposable()
    private val schedulersProvider = DefaultSchedulersProvider

    private fun setupWidgetRecyclerView(items: List<HomeScreenWidget>) {
        // Items that compare equal by deepEqualTo are skipped, leaving the adapter and list
        // untouched.
        if (this.items == null || !items.deepEqualTo(this.items!!)) {
            this.items = items
            binding.bannerList.apply {
                layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                this@OfferBannerWidgetLayout.adapter.apply {
                    // The callback is handed to the adapter before its data is set.
                    widgetCallback = this@OfferBannerWidgetLayout.widgetCallback
                    setData(items)
                }
                this.adapter = this@OfferBannerWidgetLayout.adapter
                removeOldAndAddItemDecoration(spacingDecoration)
            }
        }
    }

    /**
     * Clamps the range to valid adapter positions: with 3 items and a range of -1..5, positions
     * 0..2 are read. With no items last becomes -1, so 0..-1 is empty and nothing is added.
     */
    private val trackingBus: RVTrackingBus = RVTrackingBus(
        onSuccess = { visibleRange: VisibleRange ->
            // Collect the texts of the discount offers that are completely visible
            var first = visibleRange.firstCompletelyVisible
            var last = visibleRange.lastCompletelyVisible
            val visibleTexts = ArrayList<String>()
            if (first < 0) first = 0
            if (last < 0) last = 0
            if (last >= adapter.itemCount) last = adapter.itemCount - 1
            for (position in first..last) {
                // Items that are not DiscountOptions are skipped.
                val options = adapter.list[position] as? DiscountOptions
                if (options != null) {
                    visibleTexts.add(options.text!!)
                }
            }
            synchronized(this@OfferBannerWidgetLayout) {
                // A set, so an offer seen on many scrolls counts once.
                shownOffers.addAll(visibleTexts)
                // With visibleOffset 0, a report fires when the set reaches 18 entries;
                // visibleOffset becomes 18, and the next fires beyond 35.
                if (shownOffers.size > visibleOffset + 17) {
                    visibleOffset = shownOffers.size
                    reportShownOffers()
                }
            }
        },
        onError = ErrorLogger
    )

    /**
     * Locks this instance, the same monitor as the block in the tracking lambda, so pause-time
     * reports and scroll-time additions never interleave.
     */
    @Synchronized
    fun reportShownOffers() {
        if (shownOffers.isEmpty()) return

        // Sends the whole set each time, not just new texts; HashSet.toString gives no fixed
        // order.
        widgetCallback.logAnalytics(
            AnalyticsEvent.SP_CAROUSEL_OFFERS_VIEWED.value,
            mapOf("offers_shown" to shownOffers.toString())
        )
    }

    /**
     * Never cleared here, so it grows for the life of the view.
     */
    private val shownOffers: HashSet<String> = HashSet()

    /**
     * doOnSubscribe posts the current range right away, so offers visible before any scroll are
     * counted; every scroll emission then posts it again.
     */
    private fun observeRecyclerScroll(scrollObservable: Observable<Int>): Disposable {
        return scrollObservable
            .subscribeOn(schedulersProvider.io)
            .doOnSubscribe { trackingBus.postFocusEvent(binding.bannerList.getCompletelyVisibleRange()) }
            .subscribe { trackingBus.postFocusEvent(binding.bannerList.getCompletelyVisibleRange()) }
    }

    /**
     * Can be called again with new data; the callback is replaced and items reload only if they
     * changed.
     */
    fun bind(data: OfferBannerWidget, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        widgetCallback.lifeCycle?.addObserver(this)
        widgetCallback.lifeCycle?.addObserver(lifeCycleScope)
        // Null items leave the current list as it is.
        data.items?.let { setupWidgetRecyclerView(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = OfferBannerBinding2.bind(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        disposables.clear()
        // Reports on the lifecycle scope rather than the caller's thread; the method's lock guards
        // the set.
        lifeCycleScope.launch { reportShownOffers() }
        trackingBus.unsubscribe()
    }

    /**
     * The bus is subscribed first, so the range posted when the scroll stream subscribes reaches
     * an active bus.
     */
    override fun onResume(owner: LifecycleOwner) {
        trackingBus.subscribe()
        subscribeScrollEvents()
    }

    private fun getScrollEvents(): Observable<Int> {
        return binding.bannerList.observeScrollEvents()
    }

    private fun subscribeScrollEvents() {
        disposables.add(observeRecyclerScroll(getScrollEvents()))
    }
}
