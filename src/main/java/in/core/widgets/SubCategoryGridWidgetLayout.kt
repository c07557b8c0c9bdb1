package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubCategoryGridBinding
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.SubCategoryGridWidget
import widget.WidgetCallback

/**
 * One row of a sub-category page: its widgets side by side, as many columns as the row has
 * widgets.
 */
class SubCategoryGridWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: SubCategoryGridBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: SubCategoryGridBinding
        get() = _binding!!

    private var adapter: BaseHomeAdapter? = null

    /**
     * Row position in the list that shows this grid, as the holder reports it (-1 when unknown).
     */
    var index: Int = RecyclerView.NO_POSITION
        private set

    /**
     * A shared pool, when given, lets rows reuse each other's item views.
     */
    fun bindWidget(
        model: SubCategoryGridWidget,
        widgetCallback: WidgetCallback,
        index: Int,
        recycledPool: RecyclerView.RecycledViewPool?
    ) {
        this.index = index
        val listAdapter = adapter ?: BaseHomeAdapter(
            widgetCallback,
            viewHolderFactory = WidgetViewHolderFactory()
        ).also { adapter = it }
        listAdapter.widgetCallback = widgetCallback
        binding.subCategoryRecycler.apply {
            recycledPool?.let { setRecycledViewPool(it) }
            layoutManager = GridLayoutManager(context, model.items.size.coerceAtLeast(1))
            if (adapter !== listAdapter) {
                adapter = listAdapter
            }
        }
        listAdapter.setData(model.items)
        grayOutAndDisableViewGroup(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SubCategoryGridBinding.bind(this)
    }
}
