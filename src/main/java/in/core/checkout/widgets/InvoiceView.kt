/*
 * Renders a checkout invoice: an optional header, the pricing rows in a RecyclerView, and the
 * total amount. bind chooses the header layout, stores the invoice and callback, dims the view
 * when it is disabled, and flattens the pricing groups into one adapter list. It skips the adapter
 * update when the list matches the current data. When the view is attached to a window after a
 * bind, it logs an analytics event built from the rows. A load trace starts when the view is
 * constructed and stops after the first data is set.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.user.R
import com.calteria.user.databinding.InvoiceViewBinding
import checkout.adapter.factory.PricingItemFactory
import app.images.ImageLoadRequest
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.InvoiceHeader
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.util.performance.WidgetPerformanceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import widget.WidgetCallback

class InvoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Reused across binds; bind hands it the callback so the rows can report through it.
     */
    private val adapter = BaseCheckoutAdapter(factory = PricingItemFactory())
    private lateinit var _widgetCallback: WidgetCallback
    private var _binding: InvoiceViewBinding? = null
    val binding: InvoiceViewBinding
        get() = _binding!!
    private var invoice : Invoice? = null

    private val performanceLogger : WidgetPerformanceLogger = WidgetPerformanceLogger("invoice_widget")

    init {
        // Paired with stopWidgetTracing at the end of bind, which is skipped when bind returns
        // early on equal data.
        performanceLogger.startWidgetLoadTracing()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = InvoiceViewBinding.bind(this)
    }

    /**
     * true shows headerViewContainer and hides headerView; false does the reverse.
     */
    private fun setCheckoutInvoiceView(isInvoiceData: Boolean) {
        binding.headerViewContainer.setVisibility(isInvoiceData)
        binding.headerView.setVisibility(!isInvoiceData)
    }

    fun setHeader(model: InvoiceHeader) {
        ImageLoadRequest.ImageRequestBuilder(binding.invoiceImage, model.iconUrl)
            .setPlaceholder(R.drawable.ic_placeholder_vertical_2)
            .loadWithState()

        val defaultTitle = resources.getString(R.string.payment_details)
        // The title falls back to the payment-details string, while the subtitle has no fallback.
        binding.title.showWhenDataIsAvailable(model.title, defaultTitle)
        binding.subtitle.showWhenDataIsAvailable(model.subtitle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Logs only if bind ran before the attach. A view bound while already attached logs
        // nothing until it is attached again, and each new attach logs again.
        if (::_widgetCallback.isInitialized && invoice != null) {
            // Nothing is logged if the callback has no lifecycle.
            _widgetCallback.lifeCycle?.coroutineScope?.launch(Dispatchers.Main) {
                val eventFields = mutableMapOf<String, String?>()
                eventFields["item_total"] = invoice!!.data.totalAmount.value.toString()
                val fieldsJson = mutableMapOf<String, String?>()
                invoice!!.data.pricing.forEach {
                    it.forEach {
                        // Rows with the same key overwrite one another. A subtitle is stored as a
                        // key with a null value.
                        fieldsJson[it.keyHtml] = it.valueHtml
                        if (it.subtitleHtml.isNotNullAndNotEmpty())
                            fieldsJson[it.subtitleHtml!!] = null
                    }
                }
                val total = invoice!!.data.totalAmount
                // Added after the rows, so the total wins over a row with the same key.
                fieldsJson[total.keyHtml] = total.valueHtml
                // Stored as the map's toString form, e.g. {Items=₹100, Total=₹100}, not as real
                // JSON.
                eventFields["fields_JSON"] = fieldsJson.toString()
                _widgetCallback.logAnalytics(AnalyticsEvent.CP_INVOICE_LOADED.value, eventFields.addValueNullable(invoice?.eventMeta))
            }
        }
    }


    fun bind(model: Invoice, widgetCallback: WidgetCallback) {

        model.data.header?.let {
            setCheckoutInvoiceView(true)
            setHeader(it)
        } ?: kotlin.run {
            setCheckoutInvoiceView(false)
        }


        invoice = model
        this._widgetCallback = widgetCallback
        adapter.widgetCallback = widgetCallback
        // Alpha 0.4 dims the whole view. The header and alpha are applied before the equality
        // check below, so they update even when the rows do not.
        if (model.disabled) {
            binding.root.alpha = .4f
        } else {
            binding.root.alpha = 1f
        }

        val list = ArrayList<Any>()
        for (group in model.data.pricing) {
            group.forEach {
                // Writes the flag onto the model's own row objects so the adapter renders them
                // disabled.
                it.disabled = model.disabled
                list.add(it)
            }
            // A spacer follows every group, the last one included. Groups [[a,b],[c]] give a, b,
            // space, c, space, total.
            list.add(SpaceWidget(null, 1, disabled = false, eventMeta = null))
        }
        list.add(model.data.totalAmount)

        // On equal data the early return skips the container setup, setData and the trace stop.
        if (adapter.dataSet.deepEqualTo(list)) {
            CrashlyticsLogger.infoTagged(TAG, "Not setting in adapter,same data")
            return
        }


        binding.container.apply {
            setVisibility(true)
            layoutManager = LinearLayoutManager(this.context, VERTICAL, false)
            this.adapter = this@InvoiceView.adapter
        }

        adapter.setData(list)

        performanceLogger.stopWidgetTracing(binding.invoiceContainer)
    }

    companion object {
        private const val TAG = "InvoiceView"
    }

}
