/*
 * Sizes category tiles as a fixed fraction of the row width, with a set aspect ratio, on top of
 * the ribbon tile adapter's creation and binding. Sizing happens only when a holder is created, so
 * recycled holders keep the size they were given.
 */
package `in`.calteria.home.widgets.categorytiles.adapter

import com.calteria.user.R
import android.view.ViewGroup
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.ribbion.adapter.RibbonTilesAdapter
import `in`.calteria.home.widgets.ribbion.viewholder.RibbonTileViewHolder

class TilesAdapter(
    list: List<CategoryTileInfo>,
    val count: Float,
    val aspectRatio: Float,
    tileClickListener: (HomeScreenAction) -> Unit,
    listener: HomeScreenElementClickListener?,
    source: String,
    isPlatform: Boolean = true,
) : RibbonTilesAdapter(
    list,
    tileClickListener,
    listener,
    source,
    isPlatform
) {
    override val layoutId: Int get() {
        return R.layout.view_holder_tile
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RibbonTileViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            it.itemView.apply {
                // The fraction is 1/count, and the padding is one tile gap per tile plus one. With
                // count 4 that gives 0.25 and five gaps. Count 3.5 gives about 0.2857 and four
                // gaps, because toInt truncates.
                setWidthPercentage(
                    1f / count,
                    context.resources.getDimensionPixelSize(R.dimen.category_grid_tile_padding) * (count.toInt() + 1)
                )
                setAspectRatio(aspectRatio)
            }
        }
    }
}
