package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.ui.binding.BannerCarouselBinding
import home.viewholders.WidgetViewHolderFactory
import home.widget.banner.BannerCarouselWidget
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.core.LazyLoadAction
import widget.WidgetCallback

/**
 * A titled, horizontally scrolling row of banners. A carousel still to be lazy loaded shows its
 * shimmer and asks for its data instead.
 */
class BannerCarouselViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: BannerCarouselBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: BannerCarouselBinding
        get() = _binding!!

    private var adapter: BaseHomeAdapter? = null

    /**
     * Position of this carousel in its list, as the holder reports it (-1 when unknown).
     */
    var position: Int = RecyclerView.NO_POSITION
        private set

    /**
     * Each banner row logs its own views and clicks, so analyticsHelper is not used by the row
     * itself.
     */
    fun bind(
        model: BannerCarouselWidget,
        widgetCallback: WidgetCallback,
        position: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        this.position = position
        val title = model.title()
        binding.title.setVisibility(!title.isNullOrEmpty())
        binding.title.text = title
        if (model.needToLazyLoad()) {
            binding.recyclerView.setVisibility(false)
            binding.rootView1.setVisibility(true)
            binding.rootView1.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    model.getLazyLoadData()?.targetUrl,
                    model.getLazyLoadData()?.reference_id
                )
            )
            return
        }
        binding.rootView1.stopShimmer()
        binding.rootView1.setVisibility(false)
        binding.recyclerView.setVisibility(true)
        val listAdapter = adapter ?: BaseHomeAdapter(
            widgetCallback,
            viewHolderFactory = WidgetViewHolderFactory()
        ).also { adapter = it }
        listAdapter.widgetCallback = widgetCallback
        binding.recyclerView.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            if (adapter !== listAdapter) {
                adapter = listAdapter
            }
        }
        listAdapter.setData(model.items().filterNotNull())
        grayOutAndDisableViewGroup(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = BannerCarouselBinding.bind(this)
    }
}
