/*
 * Lists checkout cart items in a vertical RecyclerView, together with optional left and right
 * subtitles. A single adapter, built from CheckoutWidgetFactory, lives as long as the view and is
 * attached to the list on the first bind. Later binds only refresh the callback and the data. Load
 * tracing starts at construction and stops after bindData pushes the items.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckoutCartItemsBinding
import checkout.adapter.factory.CheckoutWidgetFactory
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import `in`.calteria.util.performance.WidgetPerformanceLogger
import widget.WidgetCallback

class CheckoutCartItemsCollectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until onFinishInflate, and the methods that use it silently skip their view work while
     * it is null.
     */
    private var binding: CheckoutCartItemsBinding? = null


    private val adapter = BaseCheckoutAdapter(
        factory = CheckoutWidgetFactory()
    )

    private val performanceLogger = WidgetPerformanceLogger("cart_item_collection_widget")

    init {
        performanceLogger.startWidgetLoadTracing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CheckoutCartItemsBinding.bind(this)
    }

    private fun setSavingsTitleAndSubtitle(collection: CheckoutCartItemCollection) {
        // A missing subtitle, or one with no text, passes null to the extension. The left subtitle
        // goes to promotionText and the right one to subtitleText.
        binding?.let {
            it.promotionText.showWhenDataIsAvailableExtended(
                collection.leftSubtitle?.let { subtitle -> subtitle.text?.spannedText(subtitle.span) }
            )
            it.subtitleText.showWhenDataIsAvailableExtended(
                collection.rightSubtitle?.let { subtitle -> subtitle.text?.spannedText(subtitle.span) }
            )
        }
    }


    private fun setUpCartItemsAdapter(widgetCallback: WidgetCallback) {
        binding?.let {
            // The callback is reassigned on every bind, so the adapter always reports to the
            // latest one.
            adapter.widgetCallback = widgetCallback
            // The layout manager and adapter are set only when the list has none yet, so rebinding
            // does not replace them.
            if (it.itemsRecyclerView.adapter.isNull()) {
                it.itemsRecyclerView.layoutManager =
                    PerformanceLoggerLayoutManager(context, RecyclerView.VERTICAL, false)
                it.itemsRecyclerView.adapter = adapter
            }
        }
    }

    fun bindData(model: CheckoutCartItemCollection, widgetCallback: WidgetCallback) {
        setUpCartItemsAdapter(widgetCallback)
        setSavingsTitleAndSubtitle(model)
        updateItems(model.data)
        // Receives null if the view was never inflated.
        performanceLogger.stopWidgetTracing(binding?.itemsRecyclerView)
    }

    /**
     * Goes straight to the adapter, so it also works without a binding and can be called on its
     * own to refresh the list.
     */
    fun updateItems(list: List<Any>) {
        adapter.setData(list)
    }
}
