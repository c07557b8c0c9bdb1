package `in`.calteria.productdetails.ui.viewholderfactory

import android.view.View
import app.checkout.viewholders.RevampedRecommendationVH
import app.home.viewholders.SpaceViewHolder
import com.calteria.pojo.sku.ProductItem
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

/**
 * The numbers used in create and type must match pair for pair, or a widget would get another
 * widget's holder or fall through to super.
 */
class ProductDetailsViewHolderFactoryImpl : WidgetViewHolderFactory() {

    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when (viewType) {
            2131559152 -> ProductDetailHeaderVH(parent)
            ProductDescriptionVH.LAYOUT -> ProductDescriptionVH(parent)
            2131559154 -> ProductImportantInfoVH(parent)
            2131559150 -> ProductDetailsComboItemVH(parent)
            ProductComboListVH.LAYOUT -> ProductComboListVH(parent)
            2131559254 -> SpaceViewHolder(parent)
            2131559172 -> RevampedRecommendationVH(parent)
            else -> super.create(parent, viewType)
        }
    }

    /**
     * Checks run top to bottom and the first match wins, so a model that is of more than one
     * listed type gets the earlier branch. Any other model is handled by super.
     */
    override fun type(item: WidgetModel): Int {
        return when {
            item is ProductDetailHeaderWidget -> 2131559152
            item is ProductDescriptionWidget -> ProductDescriptionVH.LAYOUT
            item is ProductImportantInfoWidget -> 2131559154
            item is ProductComboListWidget -> ProductComboListVH.LAYOUT
            item is ProductItem -> 2131559150
            item is SpaceWidget -> 2131559254
            item is RevampedRecommendation -> 2131559172
            else -> super.type(item)
        }
    }
}
