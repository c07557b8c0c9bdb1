/*
 * Sizes, shapes and wires up each category tile in a horizontal list, reading its settings (tile
 * count, aspect ratio, item margin, enabled flag, widget info) live from the owning
 * CategoryTilesWidgetLayout rather than keeping its own copies. On each bind it applies width,
 * aspect ratio, end margin and rounded corners, subscribes to debounced clicks that assemble an
 * event-meta map from the tile's action, sets the item's disabled state, and then hands off to the
 * base adapter.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.view.ViewGroup
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.CategoryTileSecondaryViewFactory
import `in`.calteria.extensions.addEndMarginForRecyclerViewItem
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import java.util.concurrent.TimeUnit

class CategoryTilesAdapter(
    private val layout: CategoryTilesWidgetLayout,
    private val context: Context,
    baseWidgetViewFactory: CategoryTileSecondaryViewFactory
) : BaseHomeAdapter(viewHolderFactory = baseWidgetViewFactory) {

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        val item = holder.itemView

        // Set width of item based on tile count and item margin.
        val widthPercent = 1.0f / layout.tileCount
        // The fraction and the pixel amount both come from tileCount: with tileCount 4 and
        // itemMargin 8 px, widthPercent is 0.25 and widthPx is (4 + 1) * 8 = 40. toInt truncates,
        // so tileCount 3.5 gives 4 margins. A tileCount of 0 makes the float division yield
        // Infinity.
        val widthPx = (layout.tileCount.toInt() + 1) * layout.itemMargin
        item.setWidthPercentage(widthPercent, widthPx)

        // Set aspect ratio of item from the widget info.
        item.setAspectRatio(layout.tileAspectRatio)

        // Set end margin of item using value of item margin.
        item.addEndMarginForRecyclerViewItem(layout.itemMargin)

        // Set corner radius of item.
        val outlineRadius = context.resources.getDimension(R.dimen.rounded_image_view_corner_radius)
        item.setRoundedOutlineBounds(outlineRadius)

        // Builds the analytics meta for the clicked tile.
        item.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(FunctionConsumer { unit ->
                val categoryItem = dataSet[position]
                // The tile is read from dataSet at click time using the position captured at bind
                // time, and the cast throws if that entry is not a CategoryTileInfo.
                val categoryTile = categoryItem as CategoryTileInfo
                val deeplink = categoryTile.action()
                val metaMap = categoryTile.eventMeta()
                // Entries from eventMeta are copied first, so the derived keys put after them
                // replace any entries of the same name; a null eventMeta just leaves the derived
                // keys.
                val resolvedMetaMap = buildMap<String, Any?> {
                    metaMap?.let { putAll(it) }
                    put("order_tag", AnalyticsUtils.resolveTag(deeplink))
                    put("order_subtag", AnalyticsUtils.resolveSubTag(deeplink))
                    put("funnel_id", AnalyticsUtils.resolveFunnelId(deeplink))
                    put("global_tag", AnalyticsUtils.resolveEventType(deeplink))
                    put("landing_page", AnalyticsUtils.resolvePageLoadEvent(deeplink))
                    put("widget_type", categoryTile.viewTypeForBaseAdapter)
                    put("widget_id", layout.widgetInfo.widgetId())
                }
            }, FunctionConsumer(ErrorLogger))

        // Set enable/disable state for tile item.
        val baseCalteriaWidget = dataSet[position] as BaseCalteriaWidget
        // layout.enabled is assigned in the layout's bind before any tiles are set, so each bind
        // here sees the current widget's flag.
        baseCalteriaWidget.setDisabledStateForSubItems(layout.enabled)

        // The base binding runs last, after sizing and state have been applied to the item view.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
