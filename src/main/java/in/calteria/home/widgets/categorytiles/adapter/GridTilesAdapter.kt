/*
 * Supplies the ribbon tile adapter with the grid tile layout, leaving creation, binding and click
 * handling to RibbonTilesAdapter.
 */
package `in`.calteria.home.widgets.categorytiles.adapter

import com.calteria.user.R
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.ribbion.adapter.RibbonTilesAdapter

/**
 * The arguments go to the base in its own order, so the two listener parameters appear swapped
 * relative to this constructor.
 */
class GridTilesAdapter(
    list: List<CategoryTileInfo>,
    listener: HomeScreenElementClickListener?,
    tileClickListener: (HomeScreenAction) -> Unit,
    source: String,
    isPlatform: Boolean = true
) : RibbonTilesAdapter(
    list,
    tileClickListener,
    listener,
    source,
    isPlatform
) {
    override val layoutId: Int get() {
        return R.layout.view_holder_grid_tile
    }
}
