/*
 * Hosts the tipping sheet and exposes its child views to TippingLayoutViewRenderer through the
 * TippingView accessors, which the renderer fills with title, icon, subtitle, footer and options.
 * bindData reads the binding, so it must run after onFinishInflate. A load trace starts at
 * construction and is stopped once the renderer has bound the data.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import checkout.TippingView
import app.ui.binding.TippingSheetBinding
import `in`.calteria.checkout.pojo.Tipping
import `in`.calteria.util.performance.WidgetPerformanceLogger
import widget.WidgetCallback

class TippingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TippingView {

    private var _binding: TippingSheetBinding? = null
    val binding: TippingSheetBinding
        get() = _binding!!
    /**
     * Created before the binding exists; it only reaches views through the accessors below, which
     * read the binding when called.
     */
    private val renderer = TippingLayoutViewRenderer(this)
    private val performanceLogger = WidgetPerformanceLogger("tipping_data_widget")

    /**
     * Starting here makes the trace cover inflation through to the first data bind.
     */
    init {
        performanceLogger.startWidgetLoadTracing()
    }

    fun bindData(data: Tipping, widgetCallback: WidgetCallback) {
        renderer.bind(data, widgetCallback)
        performanceLogger.stopWidgetTracing(binding.root)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = TippingSheetBinding.bind(this)
    }

    /**
     * The footer role is filled by the heading view.
     */
    override fun footerText(): TextView = binding.heading

    override fun root(): ViewGroup = this

    override fun titleIcon(): ImageView = binding.image

    override fun subtitle(): TextView = binding.subtitle

    override fun title(): TextView = binding.label

    override fun tippingWidget(): RecyclerView = binding.recyclerView
}
