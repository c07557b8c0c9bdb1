/*
 * Maps product-details widget models to view types, and view types back to view holders. type
 * picks an integer for each model class, and create must turn that same integer into the matching
 * holder, so every branch in one method has a partner in the other. Anything matched in neither
 * method falls through to the base factory.
 */
package `in`.calteria.productdetails.ui.viewholderfactory

import android.view.View
import app.checkout.viewholders.RevampedRecommendationVH
import app.home.viewholders.SpaceViewHolder
import com.calteria.pojo.sku.ProductItem
import com.calteria.user.R
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.home.http.SpaceWidget
import `in`.calteria.productdetails.model.ProductComboListWidget
import `in`.calteria.productdetails.model.ProductDescriptionWidget
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.model.ProductImportantInfoWidget
import `in`.calteria.productdetails.ui.viewholders.ProductComboListVH
import `in`.calteria.productdetails.ui.viewholders.ProductDescriptionVH
import `in`.calteria.productdetails.ui.viewholders.ProductDetailHeaderVH
import `in`.calteria.productdetails.ui.viewholders.ProductDetailsComboItemVH
import `in`.calteria.productdetails.ui.viewholders.ProductImportantInfoVH
import json.adapters.WidgetModel

class ProductDetailsViewHolderFactoryImpl : WidgetViewHolderFactory() {

    /**
     * This is called with the value returned by type. A view type added to type but not here would
     * be passed to super.create instead of reaching a product-details holder.
     */
    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            R.layout.product_details_header -> ProductDetailHeaderVH(parent)
            ProductDescriptionVH.LAYOUT -> ProductDescriptionVH(parent)
            R.layout.important_info_widget_holder -> ProductImportantInfoVH(parent)
            R.layout.combo_item_view_layout -> ProductDetailsComboItemVH(parent)
            ProductComboListVH.LAYOUT -> ProductComboListVH(parent)
            R.layout.space_widget -> SpaceViewHolder(parent)
            // This literal has no named constant, so it must stay identical to the value returned
            // for RevampedRecommendation in type.
            2131559172 -> RevampedRecommendationVH(parent)
            else -> super.create(parent, viewType)
        }
    }

    override fun type(item: WidgetModel): Int {
        return when {
            // when takes the first is-check that matches. A model that is an instance of more than
            // one listed class gets the earlier branch's view type.
            item is ProductDetailHeaderWidget -> R.layout.product_details_header
            item is ProductDescriptionWidget -> ProductDescriptionVH.LAYOUT
            item is ProductImportantInfoWidget -> R.layout.important_info_widget_holder
            item is ProductComboListWidget -> ProductComboListVH.LAYOUT
            item is ProductItem -> R.layout.combo_item_view_layout
            item is SpaceWidget -> R.layout.space_widget
            item is RevampedRecommendation -> 2131559172
            else -> super.type(item)
        }
    }
}
