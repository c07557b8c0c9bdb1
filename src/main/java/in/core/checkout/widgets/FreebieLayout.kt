/*
 * Shows the freebie items of a Freebie model in a vertical RecyclerView, using a
 * BaseCheckoutAdapter built with CheckoutWidgetFactory. Each bind attaches the adapter and the
 * layout manager and updates the callback. It skips setData when the new items deeply equal the
 * adapter's current data set.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.adapter.factory.CheckoutWidgetFactory
import app.ui.binding.FreebieBinding
import `in`.core.checkout.model.Freebie
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.util.performance.WidgetPerformanceLogger
import logging.AppLogger
import widget.WidgetCallback

class FreebieLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    private var _binding: FreebieBinding? = null
    val binding: FreebieBinding
        get() = _binding!!

    private val layoutManager = LinearLayoutManager(context, VERTICAL, false)
    private val adapter =
        BaseCheckoutAdapter(
            factory = CheckoutWidgetFactory()
        )
    private val trace = WidgetPerformanceLogger("freebie_items_widget").also {
        it.startWidgetLoadTracing()
    }

    fun bind(data: Freebie, widgetCallback: WidgetCallback) {
        // Reattached on every bind, while the same adapter and manager instances are kept for the
        // life of the view.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Set before the duplicate check, so an unchanged item list still uses the latest
        // callback.
        adapter.widgetCallback = widgetCallback
        // When the data is equal, this early return also skips stopping the load trace.
        if (adapter.dataSet.deepEqualTo(data.data.items)) {
            AppLogger.i("Duplicate freebie items")
            return
        }
        adapter.setData(data.data.items)
        trace.stopWidgetTracing(binding.recyclerView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = FreebieBinding.bind(this)
    }
}
