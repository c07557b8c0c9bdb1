/*
 * Adapter that inflates one tile layout per row and binds each item through
 * PastOrderTileViewHolder. The click callbacks, source and enabled flag given at construction are
 * passed to every tile unchanged.
 */
package `in`.calteria.home.widgets.repeatordersrevamped.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import `in`.calteria.home.widgets.repeatordersrevamped.viewholder.PastOrderTileViewHolder
import com.calteria.user.R
import widget.BaseListAdapter

class PastOrdersTileAdapterRevamped(
    list: List<PastOrderWidgetTileInfo>,
    private val tileClickListener: (HomeScreenAction) -> Unit,
    private val homeScreenElementClickListener: HomeScreenElementClickListener?,
    private val source: String,
    private val enabled: Boolean
) : BaseListAdapter<PastOrderTileViewHolder>(list) {

    /**
     * dataSet holds the list given to the constructor, so each entry is cast back to the tile type
     * before it is bound.
     */
    override fun onBindViewHolder(holder: PastOrderTileViewHolder, i: Int) {
        holder.bind(
            dataSet[i] as PastOrderWidgetTileInfo,
            tileClickListener,
            homeScreenElementClickListener,
            source,
            enabled
        )
    }

    /**
     * The view type is ignored, so every row uses the same tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PastOrderTileViewHolder {
        // Layout of a single past order tile
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.past_order_tile_revamped, parent, false)
        return PastOrderTileViewHolder(view)
    }

    /**
     * The count follows dataSet, so an empty list shows no tiles.
     */
    override fun getItemCount() = dataSet.size
}
