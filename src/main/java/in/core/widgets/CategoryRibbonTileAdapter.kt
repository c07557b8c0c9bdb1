/*
 * Adapter for the ribbon's horizontal tile list. Before each bind, it gives the item view rounded
 * outline bounds from the offset_8x dimension and passes the owning layout's enabled flag to the
 * tile's sub-items. It then leaves the rest of the bind to BaseHomeAdapter.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.view.ViewGroup
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.CategoryTileAltViewFactory

class CategoryRibbonTileAdapter(
    private val layout: CategoryRibbonTileWidgetLayout,
    private val context: Context,
    factory: CategoryTileAltViewFactory
) : BaseHomeAdapter(
    viewHolderFactory = factory
) {

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        // Every dataSet entry is cast to BaseCalteriaWidget, so any other type makes this bind
        // throw.
        holder.itemView.setRoundedOutlineBounds(
            context.resources.getDimension(R.dimen.offset_8x)
        )
        (dataSet[position] as BaseCalteriaWidget).setDisabledStateForSubItems(layout.enabled)
        // This runs after the disabled state is set, so the base bind sees the updated sub-items.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

}
