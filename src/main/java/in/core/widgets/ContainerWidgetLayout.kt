package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerShimmerBinding
import home.recycling.HomeViewHolderFactory
import home.recycling.RecycledPools
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.ContainerWidget
import `in`.core.LazyLoadAction
import widget.WidgetCallback

/**
 * Shows the widgets a ContainerWidget holds, stacked in a vertical list. A container still to be
 * lazy loaded shows its shimmer and asks for its data instead.
 */
class ContainerWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: ContainerShimmerBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: ContainerShimmerBinding
        get() = _binding!!

    private var adapter: BaseHomeAdapter? = null

    /**
     * The nested widgets are built by a home view holder factory that shares the given pools, so
     * rows of the same type are recycled across containers.
     */
    fun loadWidgetData(
        model: ContainerWidget,
        widgetCallback: WidgetCallback,
        pools: RecycledPools?
    ) {
        if (model.needToLazyLoad()) {
            binding.itemList.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    model.getLazyLoadData()?.targetUrl,
                    model.getLazyLoadData()?.reference_id
                )
            )
            return
        }
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(false)
        binding.itemList.setVisibility(true)
        val listAdapter = adapter ?: BaseHomeAdapter(
            widgetCallback,
            viewHolderFactory = HomeViewHolderFactory(pools)
        ).also { adapter = it }
        listAdapter.widgetCallback = widgetCallback
        binding.itemList.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            if (adapter !== listAdapter) {
                adapter = listAdapter
            }
        }
        listAdapter.setData(model.widgets().orEmpty())
        grayOutAndDisableViewGroup(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = ContainerShimmerBinding.bind(this)
    }
}
