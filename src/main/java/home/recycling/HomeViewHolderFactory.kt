package home.recycling

import android.view.View
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.HomeGridMX
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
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


            2131558585 -> GridWidgetViewHolder(parent, pools?.getViewPool(2131558585))
            2131558596 -> CategoryV2ViewHolder(parent, pools?.getViewPool(2131558596))
            // Container holders receive the whole pool set instead of a single pool.
            2131558659 -> ContainerViewHolder(parent, pools)


            2131558930 -> StoreGridRowXViewHolder(parent, pools?.getViewPool(2131558930))
            2131558931 -> StoreGridRowXViewHolder(parent, pools?.getViewPool(2131558931))
            else -> {
                super.create(parent, viewType)
            }
        }
    }

    override fun type(item: WidgetModel): Int {
        // Checks run top to bottom and the first match wins.
        return when {


            item is HomeGridMX -> 2131558585
            // Rows with fewer than three items get their own view type, so a 2-item row and a
            // 3-item row never share holders or pools.
            item is ProductGridRowXWidget -> if (item.noOfItems < 3f) 2131558930 else 2131558931
            item is ContainerWidget -> 2131558659
            item is CategoryWidgetUiModel -> 2131558596
            else -> {
                super.type(item)
            }
        }
    }

    companion object
}
