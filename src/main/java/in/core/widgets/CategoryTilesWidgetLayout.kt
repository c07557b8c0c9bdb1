/*
 * Custom LinearLayout that shows a category-tile widget: either a shimmer placeholder while it
 * asks its WidgetCallback to lazy-load data, or a title and a horizontal tile list. bind stores
 * the widget, callback and enabled flag, then takes one of these two paths. The list path copies
 * tile count and aspect ratio into fields that CategoryTilesAdapter reads back through its layout
 * reference, so these must be set before the adapter binds items. onFinishInflate must run before
 * bind, because binding throws while it is unset.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding.CategoryTilesBinding
import logging.AppLogger
import com.calteria.utils.CalteriaUtils
import home.viewholders.CategoryTileSecondaryViewFactory
import `in`.core.LazyLoadAction
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileWidgetInfo
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CategoryTilesWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: CategoryTilesBinding? = null

    /**
     * Throws a NullPointerException if read before onFinishInflate has created the binding.
     */
    val binding: CategoryTilesBinding
        get() = _binding!!

    internal val itemMargin = context.resources.getDimensionPixelSize(
        R.dimen.alphabetical_rails_layout_item_margin
    )

    /**
     * Both stay 0 until bindWidgetInfo runs with non-null tiles; the adapter divides by tileCount
     * when sizing items.
     */
    internal var tileCount = 0.0f
    internal var tileAspectRatio = 0.0f

    /**
     * Assigned in bind; the adapter reads widgetId from it on tile clicks, so reading it before
     * the first bind throws.
     */
    internal lateinit var widgetInfo: CategoryTileWidgetInfo

    internal var enabled = false

    private var callback: WidgetCallback? = null

    /**
     * A single layout manager and a lazily built adapter are kept for the life of this view and
     * reused on every bind.
     */
    private val layoutManager = ToggleScrollLayoutManager(context, HORIZONTAL, false)
    private val tilesAdapter: CategoryTilesAdapter by lazy {
        CategoryTilesAdapter(
            layout = this,
            context = context,
            baseWidgetViewFactory = CategoryTileSecondaryViewFactory()
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CategoryTilesBinding.bind(this)
    }

    fun bind(
        categoryTileWidget: CategoryTileWidgetInfo,
        widgetCallback: WidgetCallback
    ) {

        this.callback = widgetCallback
        this.enabled = categoryTileWidget.enabled()
        widgetInfo = categoryTileWidget

        tilesAdapter.widgetCallback = widgetCallback
        // The lazy-load branch hides the title and list and shows the shimmer. Both LazyLoadAction
        // fields are null when getLazyLoadData returns null.
        if (categoryTileWidget.needToLazyLoad()) {
            binding.titleText.setVisibility(false)
            binding.tilesList.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            widgetCallback.onClick(
                LazyLoadAction(
                    categoryTileWidget.getLazyLoadData()?.targetUrl,
                    categoryTileWidget.getLazyLoadData()?.reference_id
                )
            )
        } else {
            // The data-ready path stops the shimmer before rendering, so a later bind with loaded
            // data replaces the placeholder.
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()
            bindWidgetInfo(categoryTileWidget)
        }
    }

    private fun bindWidgetInfo(inputWidget: CategoryTileWidgetInfo) {
        // With null tiles the method returns early, leaving the title, list and disabled state
        // from any earlier bind untouched.
        if (inputWidget.tiles().isNull()) {
            CrashlyticsLogger.logger.error("categoryTileWidget: tiles data should not be null")
            return
        }
        this.tileCount = inputWidget.tileCount()
        this.tileAspectRatio = inputWidget.tileAspectRatio()
        this.setTitle(inputWidget.title(), inputWidget.margin())
        inputWidget.tiles()?.let {
            setTiles(it, inputWidget.margin(), inputWidget.enableScroll())
        }
        // enabled() is inverted because the helper takes a "disabled" flag.
        this.setDisabledState(!inputWidget.enabled())
    }

    private fun setTiles(tiles: List<CategoryTileInfo>, margin: Int, scrollEnabled: Boolean) {
        binding.tilesList.setVisibility(true)
        // The list is made visible before the comparison, so an unchanged tile list still shows
        // but its adapter data and layout params are not reset.
        if (tilesAdapter.dataSet.deepEqualTo(tiles)) {
            AppLogger.i("Contents are the same for CategoryTiles, not setting data.")
            return
        }
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The margin is given in dp and applied only as the list's bottom margin, converted to
        // pixels.
        params.setMargins(0, 0, 0, CalteriaUtils.dpToPx(margin, binding.tilesList.context).toInt())
        binding.tilesList.layoutParams = params
        binding.tilesList.layoutManager = layoutManager
        // Data is set on the adapter before the adapter is attached, and scrolling is toggled on
        // the shared layout manager afterwards.
        tilesAdapter.setData(tiles)
        binding.tilesList.adapter = tilesAdapter
        layoutManager.canScroll(scrollEnabled)
    }

    private fun setDisabledState(disabled: Boolean) {
        grayOutAndDisableViewGroup(disabled)
    }

    private fun setTitle(title: String?, margin: Int) {
        // The title is hidden when null or empty, though its text is still assigned.
        binding.titleText.setVisibility(title.isNotNullAndNotEmpty())
        binding.titleText.text = title
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The top margin is the widget's margin and the bottom is a fixed 16; both are dp
        // converted to px, so a margin of 8 gives an 8 dp top gap.
        params.setMargins(0, CalteriaUtils.dpToPx(margin, context).toInt(), 0, CalteriaUtils.dpToPx(16, context).toInt())
        binding.titleText.layoutParams = params
    }
}
