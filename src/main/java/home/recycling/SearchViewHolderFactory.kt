/*
 * Maps search-screen widget models to view types and builds their holders, giving pooled holders
 * the FilteredViewPool stored under their layout id in RecycledPools. Types not matched here fall
 * through to WidgetViewHolderFactory in both methods.
 */
package home.recycling

import android.view.View
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.SearchRecommendationWidgetShimmer
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.home.http.SubCategoryGridWidget
import com.calteria.user.R
import json.adapters.WidgetModel
import app.checkout.viewholders.RevampedRecommendationVH
import app.checkout.viewholders.SearchRecommendationShimmerVH
import app.home.viewholders.HeaderWithProductGridViewHolder
import app.viewholder.StoreGridRowXViewHolder
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.SubCategoryGridViewHolder
import home.viewholders.WidgetViewHolderFactory

class SearchViewHolderFactory(private val pools: RecycledPools?) : WidgetViewHolderFactory() {

    // View types are the item layout resource ids
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        // Each numeric literal here must equal the value type returns for the matching model,
        // since RecyclerView passes back exactly the value type produced.
        return when (viewType) {

            R.layout.store_grid_row_x_widget -> StoreGridRowXViewHolder(parent, pools?.getViewPool(R.layout.store_grid_row_x_widget))
            R.layout.header_with_store_grid_row_x_widget -> HeaderWithProductGridViewHolder(parent, pools?.getViewPool(R.layout.header_with_store_grid_row_x_widget))
            R.layout.sub_category_grid -> SubCategoryGridViewHolder(parent, pools?.getViewPool(R.layout.sub_category_grid))
            // These two holders are built without any pool.
            2131559172 -> RevampedRecommendationVH(parent)
            2131559174 -> SearchRecommendationShimmerVH(parent)
            else -> super.create(parent, viewType)
        }
    }

    override fun type(item: WidgetModel): Int {
        return when {
            // HeaderWithProductGridRowXWidget is checked before ProductGridRowXWidget. If it is
            // also a ProductGridRowXWidget subtype, this order keeps it on the header layout.
            item is HeaderWithProductGridRowXWidget -> R.layout.header_with_store_grid_row_x_widget
            item is ProductGridRowXWidget -> R.layout.store_grid_row_x_widget
            item is RevampedRecommendation -> 2131559172
            item is SearchRecommendationWidgetShimmer -> 2131559174
            item is SubCategoryGridWidget -> R.layout.sub_category_grid
            // create has no branch for space_widget, so its holder comes from super.create.
            item is SpaceWidget -> R.layout.space_widget
            else -> super.type(item)
        }
    }

    companion object
}
