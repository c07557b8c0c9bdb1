/*
 * Maps home widget models to view types and builds the holder for each type, handing each holder
 * the pool that RecycledPools stores under its own layout id. type and create must agree: every id
 * returned by type needs a matching branch here or in WidgetViewHolderFactory. When pools is null,
 * holders receive a null pool.
 */
package home.recycling

import android.view.View
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.HomeGridMX
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import com.calteria.user.R
import json.adapters.WidgetModel
import app.viewholder.CategoryV2ViewHolder
import app.viewholder.GridWidgetViewHolder
import app.viewholder.StoreGridRowXViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ContainerViewHolder
import home.viewholders.WidgetViewHolderFactory

class HomeViewHolderFactory(private val pools: RecycledPools?) : WidgetViewHolderFactory() {

    // View types are the item layout resource ids
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        // Each branch must build a holder that fits the model type() mapped to that id.
        return when (viewType) {


            R.layout.grid_widget -> GridWidgetViewHolder(parent, pools?.getViewPool(R.layout.grid_widget))
            R.layout.category_v2 -> CategoryV2ViewHolder(parent, pools?.getViewPool(R.layout.category_v2))
            // The container holder receives the whole RecycledPools object, not a single pool.
            R.layout.container_shimmer -> ContainerViewHolder(parent, pools)


            R.layout.store_grid_row_x_widget -> StoreGridRowXViewHolder(parent, pools?.getViewPool(R.layout.store_grid_row_x_widget))
            // Both grid-row layouts use the same holder class but separate pools.
            R.layout.store_grid_row_x_widget_2 -> StoreGridRowXViewHolder(parent, pools?.getViewPool(R.layout.store_grid_row_x_widget_2))
            else -> {
                super.create(parent, viewType)
            }
        }
    }

    override fun type(item: WidgetModel): Int {
        return when {


            item is HomeGridMX -> R.layout.grid_widget
            // A noOfItems value below 3 picks the first row layout. For example, 2.5 gives
            // store_grid_row_x_widget and 3 gives store_grid_row_x_widget_2.
            item is ProductGridRowXWidget -> if (item.noOfItems < 3f) R.layout.store_grid_row_x_widget else R.layout.store_grid_row_x_widget_2
            item is ContainerWidget -> R.layout.container_shimmer
            item is CategoryWidgetUiModel -> R.layout.category_v2
            else -> {
                super.type(item)
            }
        }
    }

    companion object
}
