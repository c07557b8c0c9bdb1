package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountWidgetBinding
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.home.BaseHomeAdapter
import `in`.core.model.DiscountWidget
import widget.WidgetCallback

/**
 * Lists the discount options of a DiscountWidget, one row each, in a vertical list.
 */
class DiscountWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: DiscountWidgetBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: DiscountWidgetBinding
        get() = _binding!!

    private var adapter: BaseHomeAdapter? = null

    /**
     * The adapter is made on the first bind and kept; later binds hand it the new callback and
     * options.
     */
    fun bind(model: DiscountWidget, widgetCallback: WidgetCallback) {
        val listAdapter = adapter ?: BaseHomeAdapter(
            widgetCallback,
            viewHolderFactory = WidgetViewHolderFactory()
        ).also { adapter = it }
        listAdapter.widgetCallback = widgetCallback
        binding.itemsList.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            if (adapter !== listAdapter) {
                adapter = listAdapter
            }
        }
        listAdapter.setData(model.discountOptions)
        grayOutAndDisableViewGroup(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = DiscountWidgetBinding.bind(this)
    }
}
