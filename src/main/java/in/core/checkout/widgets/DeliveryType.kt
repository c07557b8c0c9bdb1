/*
 * A delivery request checkbox widget that passes all binding work to DeliveryTypeBinder and
 * exposes its root, checkbox and label through DeliveryRequestView. bind passes the payload
 * together with its disabled flag, then stops the load trace that was started at construction.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import checkout.cartitem.DeliveryTypeBinder
import checkout.ui.DeliveryRequestView
import app.ui.binding.DeliveryOptionBinding
import `in`.core.checkout.model.DeliveryRequestCheck
import `in`.calteria.util.performance.WidgetPerformanceLogger
import widget.WidgetCallback

class DeliveryType @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle), DeliveryRequestView {
    private var _binding: DeliveryOptionBinding? = null
    /**
     * Throws through !! if read before onFinishInflate attaches the binding.
     */
    val binding: DeliveryOptionBinding
        get() = _binding!!

    private val presenter = DeliveryTypeBinder(this)
    private val trace = WidgetPerformanceLogger(
        "delivery_request_check_widget"
    ).also {
        it.startWidgetLoadTracing()
    }

    /**
     * The binding is bound to this view, so binding.root is this layout itself.
     */
    override fun root(): ViewGroup = binding.root
    override fun checkBox(): AppCompatCheckBox = binding.checkBox

    override fun subtitle(): TextView = binding.labelText

    fun bind(data: DeliveryRequestCheck, widgetCallback: WidgetCallback) {
        presenter.bind(data.data, widgetCallback, data.disabled)
        trace.stopWidgetTracing(binding.root)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = DeliveryOptionBinding.bind(this)
    }
}
