/*
 * Shows a swipeable carousel of sampling items in a ViewPager2 with a tab indicator, a title, an
 * icon and an optional exclusive label. bind() stores the callback, attaches the adapter and page
 * listener on first use, sets padding and tabs by item count, logs a loaded event, fills the
 * header, then passes the items to the adapter unless they match its data. Selecting a page logs a
 * scrolled event with that page's widget serialized. A performance trace starts when the view is
 * constructed and is stopped at the end of bind.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setHiddenIf
import com.calteria.utils.setVisibleOrGone
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import app.ui.binding.SamplingWidgetBinding
import checkout.adapter.factory.CheckoutWidgetFactory
import app.images.ImageLoadRequest
import `in`.core.checkout.model.ExclusiveText
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.checkIndexBound
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.utils.addValue
import `in`.calteria.util.performance.WidgetPerformanceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import hd.SamplingSkuItem
import widgets.DataWidget
import widget.WidgetCallback

class SamplingWidgetLayout : ConstraintLayout {

    private var _binding: SamplingWidgetBinding? = null
    val binding: SamplingWidgetBinding
        get() = _binding!!
    /**
     * Read by pageChangeListener, so bind assigns it before setupPager registers that listener.
     */
    private lateinit var widgetCallback: WidgetCallback

    private val gson = Gson()

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * An anonymous subclass that builds each page through CheckoutWidgetFactory; its callback is
     * set on every bind.
     */
    private val adapter: BaseCheckoutAdapter = object : BaseCheckoutAdapter(
        factory = CheckoutWidgetFactory()
    ) {}

    /**
     * Started once per view instance by this initializer, while stopWidgetTracing is called on
     * every bind.
     */
    private val performanceLogger = WidgetPerformanceLogger("sampling_widget").apply {
        startWidgetLoadTracing()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun bind(
        samplingWidgetData: DataWidget,
        widgetCallback: WidgetCallback
    ) {
        this.widgetCallback = widgetCallback
        adapter.widgetCallback = widgetCallback
        setupPager()
        val content = samplingWidgetData.widgetData()
        val items = content.items()
        // Uses the incoming list size, before the adapter has received those items.
        setupViewPager(items.size)
        // Logged asynchronously; with no lifecycle or scope, the loaded event is skipped.
        widgetCallback.lifeCycle?.coroutineScope?.launch(Dispatchers.Main) {
            logWidgetLoaded(items, samplingWidgetData.eventMeta(), widgetCallback)
        }
        setTitle(content.title())
        setIcon(content.iconUrl())
        // The label is only configured when exclusive data exists; otherwise titleText keeps
        // whatever state it already had.
        if (content.exclusive().isNotNull()) {
            setExclusiveLabel(content.exclusive())
        }
        updateItems(items)
        // Stopped against the container after the views and adapter data are set.
        performanceLogger.stopWidgetTracing(binding.container)

    }

    private fun setTitle(title: String?) {
        binding.subtitleText.showWhenDataIsAvailable(title)
    }

    private fun setExclusiveLabel(text: ExclusiveText?) {
        binding.titleText.run {
            setBackground(
                R.drawable.bg_widget_exclusive_label,
                text?.backgroundColor,
                CalteriaUtils.getStringRes(R.string.default_color_exclusive_label),
            )
            showWhenDataIsAvailable(text?.text)
            setTextColor(
                (text?.textColor).parseColorSafe()
            )
        }
    }

    private fun setIcon(iconUrl: String?) {
        if (iconUrl.isNotNullAndNotEmpty()) {
            ImageLoadRequest.ImageRequestBuilder(binding.iconImage, iconUrl).loadWithState()
        }
    }

    private fun setupViewPager(itemCount: Int) {
        // A single item hides the tabs and adds 20 dp bottom padding; any other count, including
        // zero, shows the tabs and clears the padding.
        if (itemCount == 1) {
            binding.tabLayout.setHiddenIf(true)
            binding.viewPager.setPadding(0,0,0, CalteriaUtils.dpToPxRounded(20, context))
        } else {
            binding.viewPager.setPadding(0,0,0,0)
            binding.tabLayout.setVisibleOrGone(true)
            // The old mediator is detached before a new one is attached, so the tab layout is
            // never linked to the pager twice across binds.
            tabLayoutMediator?.detach()
            // The empty configuration leaves every tab without text or icon.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            }.also { it.attach() }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SamplingWidgetBinding.bind(this)
    }

    private fun logWidgetLoaded(
        items: List<SamplingSkuItem>,
        meta: Map<String, String>?,
        widgetCallback: WidgetCallback
    ) {
        widgetCallback.logAnalytics(
            eventName = "cp_sample_widget_loaded",
            map = mutableMapOf("sample_item_list" to gson.toJson(items))
                .addValue(meta)
        )
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Skips positions outside dataSet. The cast throws if an element is not a
            // BaseCalteriaWidget.
            if (adapter.dataSet.checkIndexBound(position)) {
                // Serializes the selected page's widget and its index for the scrolled event.
                val currentWidget = adapter.dataSet[position] as BaseCalteriaWidget
                gson.toJson(currentWidget)?.let {
                    widgetCallback.logAnalytics(
                        eventName = "cp_sample_item_scrolled",
                        map = mutableMapOf(
                            "scrolled_item_details" to it,
                            "index_of_scrolled_item" to position.toString()
                        )
                    )
                }

            }
        }
    }

    private fun updateItems(items: List<SamplingSkuItem>) {
        // Skips resetting the adapter when the new list matches the current data, leaving a
        // breadcrumb in the crash logs.
        if (adapter.dataSet.deepEqualTo(items)) {
            CrashlyticsLogger.log("Not setting the data in adapter due to duplicate items")
            return
        }
        adapter.setData(items)
    }

    private fun setupPager() {
        // The adapter is attached only once, so later binds reuse the same adapter and listener.
        if (binding.viewPager.adapter == null) {
            // Unregister first so the callback is never registered twice.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
            binding.viewPager.adapter = adapter
        }
    }

}
